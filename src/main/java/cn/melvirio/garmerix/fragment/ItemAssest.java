/*
 * Builds two icon lists on first request and caches them, so later calls return the same list
 * instances. Each entry pairs a text label with a mipmap drawable.
 */
package cn.melvirio.garmerix.fragment;

import android.app.Activity;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.FunctionIcon;

import java.util.ArrayList;
import java.util.List;

public class ItemAssest  {
   private List<FunctionIcon> icons_top;
   private List<FunctionIcon> icons_item;


    public List<FunctionIcon> getIconItem(final Activity context){
        // The list is built only while null, so any change a caller makes to the returned list
        // persists between calls.
        if (icons_top==null){
            icons_top = new ArrayList<>();
            icons_top.add(new FunctionIcon("民兵乘车码", R.mipmap.ic_mb_zxing));
            icons_top.add(new FunctionIcon("实名认证", R.mipmap.ic_real_verify));
            icons_top.add(new FunctionIcon("入驻国防号", R.mipmap.ic_gf_num));

        }
        return icons_top;
    }
    public List<FunctionIcon> getIcons_item(Activity context){
        // Holds seven entries, kept in insertion order.
        if (icons_item==null){
            icons_item = new ArrayList<>();
            icons_item.add(new FunctionIcon("我的学习", R.mipmap.ic_me_study));
            icons_item.add(new FunctionIcon("活动中心", R.mipmap.ic_me_activity_center));
            icons_item.add(new FunctionIcon("国防教育成员", R.mipmap.ic_zhengzhou_gf));
            icons_item.add(new FunctionIcon("民兵中心", R.mipmap.ic_mb_center));
            icons_item.add(new FunctionIcon("网评员", R.mipmap.ic_wpy));
            icons_item.add(new FunctionIcon("邀请好友", R.mipmap.ic_inivate_friends));
            icons_item.add(new FunctionIcon("设置", R.mipmap.ic_set));

        }
        return icons_item;
    }
}
