/*
 * Binds each timetable entry's time and name into a row. Tapping a row opens AddTableActivity in
 * edit mode with the entry's id, name, time and server day number. It also passes this list's
 * weekday index, so the picker starts on that day.
 */
package cn.melvirio.garmerix.activity.table;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter<TableEvent.DataBean,BaseViewHolder>{
    private Activity activity;
    /**
     * Weekday index 0–6 of the list this adapter serves, forwarded as the "index" extra.
     */
    private int week;

    public TableAdapter(@Nullable List<TableEvent.DataBean> data,Activity activity,int week) {
        super(R.layout.table_adapter, data);
        this.activity = activity;
        this.week = week;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TableEvent.DataBean item) {
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_name,item.getName());
        helper.getView(R.id.line_item).setOnClickListener(view -> {
        Intent intent = new Intent(activity,AddTableActivity.class);
        intent.putExtra("tableId",item.getId());
        intent.putExtra("index",week);
        intent.putExtra("tableName",item.getName());
        intent.putExtra("tableTime",item.getTime());
        // Sent as a string because AddTableActivity reads it with getStringExtra and parses it.
        intent.putExtra("tableDay",""+item.getDay());
        activity.startActivity(intent);
        });

    }
}
