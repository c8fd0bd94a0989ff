/*
 * Shows the names from R.array.main_category_names in a 4-column grid inside a full-screen top
 * dialog and reports which one is picked. initDialog builds the grid once. showMainCategoryDialog
 * marks the current index on the adapter and shows the dialog. Tapping an item calls back with
 * (-1, position, MainCategory) and closes; tapping the top area, bottom area or title only closes.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.MainCategoryAdapter;
import cn.melvirio.garmerix.bean.MainCategory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainCategoryDialog extends BaseDialog {

    private View view_top;
    private TextView tv_category;
    private RecyclerView rv_category;
    private View view_bottom;

    private List<MainCategory> datas;
    private MainCategoryAdapter adapter;

    public MainCategoryDialog(Context context, OnCallbackListener onCallbackListener) {
        super(context, onCallbackListener);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_main_category, null);
        view_top = view.findViewById(R.id.view_top);
        tv_category = (TextView) view.findViewById(R.id.tv_category);
        rv_category = (RecyclerView) view.findViewById(R.id.rv_category);
        view_bottom = view.findViewById(R.id.view_bottom);
        view_top.setOnClickListener(this);
        view_bottom.setOnClickListener(this);
        tv_category.setOnClickListener(this);
        getMainCategory();
        return initDialog(view, context, Gravity.TOP, R.style.PopAnimTopIn,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0f);
    }

    @Override
    public void onClick(View v) {
        // view_top, view_bottom and tv_category all route here, so any of them closes the dialog
        // after the base handling.
        super.onClick(v);
        dismissDialog();
    }

    private void getMainCategory() {
        datas = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.main_category_names);
        for (int i = 0; i < names.length; i++) {
            // IDs are 1-based strings because i + 1 is computed before the "" concatenation, so
            // index 2 gives "3", not "21".
            datas.add(new MainCategory(i + 1 + "", names[i]));
        }
        rv_category.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter shows the plain names, and datas holds the matching MainCategory objects in
        // the same order. A position from the adapter therefore indexes datas directly.
        adapter = new MainCategoryAdapter(Arrays.asList(names));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainCategory data = datas.get(position);
                if (onCallbackListener != null) {
                    onCallbackListener.onCallback(-1, position, data);
                }
                dismissDialog();
            }
        });
        rv_category.setAdapter(adapter);
    }

    public void showMainCategoryDialog(int index) {
        // adapter is null until initDialog has run; in that case the index is not applied.
        if (adapter != null) {
            adapter.setIndex(index);
        }
        showDialog();
    }
}
