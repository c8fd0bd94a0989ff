/*
 * Shows a drop-down popup listing home categories in a four-column grid and reports the picked
 * name and position to a caller-supplied callback. initDialog must run first: it inflates the
 * layout, builds the popup and fills the list through getMainCategory, which reads names from the
 * DataServer. showDialog then anchors the popup below a given view. Picking an item or tapping
 * tv_category closes it.
 */
package cn.melvirio.garmerix.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.MainCategoryAdapter;

import com.garmeRix.baselibrary.entity.ModelItemEvent;
import com.garmeRix.baselibrary.service.DataServer;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryDialog implements View.OnClickListener {
    private Activity activity;

    private PopupWindow popupWindow;

    private AlertDialog alertDialog;

    private View view_top, view_bottom;

    private TextView tv_category;

    private RecyclerView rv_category;

    private List<String> datas;

    private MainCategoryAdapter adapter;

    private DialogOnClickBack onCallbackListener;

    private DataServer server;

    public void initDialog(Activity activity,DataServer server, DialogOnClickBack onCallbackListener) {
        this.activity = activity;
        this.server = server;
        this.onCallbackListener = onCallbackListener;
        View view = activity.getLayoutInflater().inflate(R.layout.main_tab_list, null);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Touches outside the popup do not close it; closing goes through tv_category, an item
        // pick or dismissDialog.
        popupWindow.setOutsideTouchable(false);

        tv_category = view.findViewById(R.id.tv_category);

        rv_category = view.findViewById(R.id.rv_category);

        view_bottom = view.findViewById(R.id.view_bottom);


        popupWindow.setAnimationStyle(R.style.PopAnimTopIn);
        getMainCategory();

        view_bottom.setOnClickListener(this);
        tv_category.setOnClickListener(this);
    }

    /**
     * 初始化首页分类
     */
    private void getMainCategory() {
        // Reuses the existing list when present, so a reload starts empty instead of appending to
        // old names.
        if (datas != null) {
            datas.clear();
        } else {
            datas = new ArrayList<>();
        }

        List<ModelItemEvent.DataBean> dataList = server.getModelNames();
        // Only items whose isShow is true are listed; if all are hidden the grid stays empty,
        // since the fallback runs only for a null or empty server list.
        if (dataList != null && dataList.size() > 0) {
            for (ModelItemEvent.DataBean item : dataList) {
                if (item.isShow()) {
                    datas.add(item.name);
                }
            }
        }else {
            // With no model items, the list is replaced by the server's default tab names.
            datas = server.tabListName();
        }

        rv_category.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new MainCategoryAdapter(datas);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position comes from the adapter, so it indexes datas directly; position 5 in the
            // four-column grid is the second cell of the second row.
            String data = datas.get(position);
            if (onCallbackListener != null) {
                onCallbackListener.onCallback(data, position);
            }
            dismissDialog();
        });
        rv_category.setAdapter(adapter);

    }

    public interface DialogOnClickBack {
        void onCallback(String item,int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_category:
                popupWindow.dismiss();
                break;
        }
    }

    public void showDialog(View view) {
        // Guards against showing twice, and needs initDialog first because popupWindow is created
        // there.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }

    public void dismissDialog() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
