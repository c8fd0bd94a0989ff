/*
 * Lists saved items and supports an edit mode with a checkbox on each row. The isChoose flag gives
 * the default checked state, and rowChoices keeps per-row overrides, keyed by the row object.
 * Every checkbox change is recorded in the map and reported to chooseCollect with the row's layout
 * position. Tapping a row opens a detail screen chosen from the item's numeric type.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.CollectEvent;
import cn.melvirio.garmerix.homepage.DefenseDetailActivity;
import cn.melvirio.garmerix.homepage.DynamicVideoDetailActivity;
import cn.melvirio.garmerix.homepage.VideoDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectContentAdapter extends BaseQuickAdapter<CollectEvent.RowsBean, BaseViewHolder> {
    public CollectContentAdapter(@Nullable List<CollectEvent.RowsBean> data, Activity activity, chooseCollect collect) {
        super(R.layout.collect_adapter, data);
        this.activity = activity;
        this.collect = collect;
    }

    private chooseCollect collect;
    private boolean isEdit = false;
    private boolean isChoose = false;
    private Activity activity;
    /**
     * Entries survive rebinding, so a row scrolled off screen and back keeps its own state rather
     * than the global default. Only setChoose clears them.
     */
    private final Map<CollectEvent.RowsBean, Boolean> rowChoices = new HashMap<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectEvent.RowsBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, "收藏时间：" + Timeformat.formattingTime(item.getCreateTime()));
        helper.getView(R.id.line_item).setOnClickListener(view -> initActivity(activity,item.getServiceId(),item.getType()));
        // Visibility is read from isEdit when the row is bound, so setEdit only shows or hides the
        // checkboxes on rows bound after it is called.
        helper.getView(R.id.line_check).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        CheckBox box = helper.getView(R.id.check);
        // The listener from an earlier bind is detached first, so setting the state here does not
        // report to the callback.
        box.setOnCheckedChangeListener(null);
        Boolean rowChoice = rowChoices.get(item);
        box.setChecked(rowChoice != null ? rowChoice : isChoose);
        // Toggling the box here fires the listener set below, so a tap on the surrounding area is
        // recorded and reported just like a tap on the box itself.
        helper.getView(R.id.line_check).setOnClickListener(view -> {
            box.setChecked(!box.isChecked());
        });
        box.setOnCheckedChangeListener((compoundButton, b) -> {
            rowChoices.put(item, b);
            collect.onChooseCollect(helper.getLayoutPosition(), b);
        });
    }

    /**
     * Replaces every per-row override with one state for all rows. For example, passing true
     * selects every row, including any row the user had unticked. The checkboxes change on screen
     * only when their rows are bound again.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
        rowChoices.clear();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isChoose(){
        return isChoose;
    }

    /**
     * A null or non-numeric type leaves key at -1, and nothing opens. Numbers outside 1 to 14 also
     * fall through the switch. Types 1 to 12 share one detail screen, while 13 and 14 each have
     * their own. Each screen receives the id and the original type string, and is started from the
     * adapter's mContext rather than from the context argument.
     */
    private void initActivity(Context context, String id, String type) {
        int key =-1;
        try {
            key = Integer.parseInt(type);
        } catch (Exception e) {
        }
        if(key!=-1){
            Log.i(TAG, "initActivity: "+key);
            Log.i(TAG, "initActivity: "+id);
            switch (key) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    mContext.startActivity(new Intent(mContext,DynamicVideoDetailActivity.class).putExtra("id",id).putExtra("type",type));
                    break;
                case 13:
                    mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("id",id).putExtra("type",type));
                    break;
                case 14:
                    mContext.startActivity(new Intent(mContext, DefenseDetailActivity.class).putExtra("id",id).putExtra("type",type));
                    break;
            }
        }
    }

    public interface chooseCollect {
        void onChooseCollect(int position, boolean isChoose);
    }
}
