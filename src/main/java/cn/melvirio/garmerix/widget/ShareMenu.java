/*
 * Shows a bottom share menu as a five-column grid of items loaded by menu type from
 * MainDataService, and reports the tapped item's position to a callback. One lazily created
 * instance serves all callers. Both showMenuBottom overloads build a fresh popup into the shared
 * popupWindow field, dim the activity to half opacity and restore it when the popup closes. They
 * differ in the callback interface they take and the extra leading int.
 */
package cn.melvirio.garmerix.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.MenuAdapter;
import cn.melvirio.garmerix.entity.MenuItem;
import cn.melvirio.garmerix.service.MainDataService;

import java.util.List;

public class ShareMenu {

    /**
     * Created on the first getInstance call and returned to every later one.
     */
    private static ShareMenu mSingleton = null;

    /**
     * 构造方法私有化
     */
    private ShareMenu() {

    }

    /**
     * 获得该实例对象
     */
    public static ShareMenu getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from creating a second one.
        if (mSingleton == null) {
            synchronized (ShareMenu.class) {
                if (mSingleton == null) {
                    mSingleton = new ShareMenu();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Holds the popup from the latest showMenuBottom call; the item and cancel handlers read this
     * field when clicked.
     */
    private PopupWindow popupWindow;

    public void showMenuBottom(final Activity activity, View view, int type ,final OnitemShareType shareType) {

        View inflate = activity.getLayoutInflater().inflate(R.layout.menu_layout, null);

        RecyclerView rlItem=inflate.findViewById(R.id.rl_menu_item);

        TextView tv_cancel=inflate.findViewById(R.id.tv_cancel);

        rlItem.setLayoutManager(new GridLayoutManager(activity,5));

        MainDataService server=new MainDataService();

        // type selects which item list MainDataService returns; the positions passed to callbacks
        // index into this list.
        List<MenuItem> menuItemList = server.getMenuItemData(type);

        // The lambda reads popupWindow only when an item is tapped, which is after the field is
        // assigned below.
        MenuAdapter menuAdapter=new MenuAdapter(menuItemList,position -> {
            if(popupWindow!=null){
                popupWindow.dismiss();
            }

            shareType.OnItemShareTypeClick(position);
        });

        rlItem.setAdapter(menuAdapter);

        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // Dims the activity before showing; closing by item tap, cancel or outside touch runs the
        // dismiss listener, which restores opacity 1.
        setAlpha(0.5f, activity);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.share_pop_admin);
        // Anchored at the bottom of the root view of the given view, with no offset.
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);

        //设置Popupwindow显示位置（从底部弹出）

        popupWindow.setOnDismissListener(() -> setAlpha(1f, activity));

        tv_cancel.setOnClickListener(v -> popupWindow.dismiss());

    }

    /**
     * 返回点击角标
     */
    public interface OnitemShareType {
        void OnItemShareTypeClick(int position);
    }

    public void showMenuBottom(int st,final Activity activity, View view, int type ,final OnItemShareTypePosition shareType) {

        View inflate = activity.getLayoutInflater().inflate(R.layout.menu_layout, null);

        RecyclerView rlItem=inflate.findViewById(R.id.rl_menu_item);

        TextView tv_cancel=inflate.findViewById(R.id.tv_cancel);

        rlItem.setLayoutManager(new GridLayoutManager(activity,5));

        MainDataService server=new MainDataService();

        List<MenuItem> menuItemList = server.getMenuItemData(type);

        // Same flow as the other overload: close the popup, then pass the tapped position on.
        MenuAdapter menuAdapter=new MenuAdapter(menuItemList,position -> {

            popupWindow.dismiss();
            shareType.OnItemShareTypeClickBack(position);
        });

        rlItem.setAdapter(menuAdapter);

        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        setAlpha(0.5f, activity);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.share_pop_admin);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);

        //设置Popupwindow显示位置（从底部弹出）

        popupWindow.setOnDismissListener(() -> setAlpha(1f, activity));

        tv_cancel.setOnClickListener(v -> popupWindow.dismiss());

    }

    public interface OnItemShareTypePosition {
        void OnItemShareTypeClickBack(int position);
    }

    /**
     * 设置Activity的透明度
     *
     * @param alpha
     */
    private void setAlpha(float alpha, Activity activity) {
        // Changes the alpha of the activity's whole window, so everything behind the popup fades
        // too.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
