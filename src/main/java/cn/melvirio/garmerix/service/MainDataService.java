/*
 * Holds the four share-target menu entries, built once and then reused, and a model-name list that
 * another class sets and later reads back.
 */
package cn.melvirio.garmerix.service;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.MenuItem;

import com.garmeRix.baselibrary.entity.ModelItemEvent;

import java.util.ArrayList;
import java.util.List;

public class MainDataService {

    private List<MenuItem> items;

    /**
     * The list is created on the first call, and the same list is returned after that whatever num
     * is passed.
     */
    public List<MenuItem> getMenuItemData(int num) {
        if (items == null) {
            items = new ArrayList<>();
            items.add(new MenuItem(R.mipmap.btn_weixin, "微信"));
            items.add(new MenuItem(R.mipmap.btn_pengyouquan, "朋友圈"));
            items.add(new MenuItem(R.mipmap.btn_qq, "QQ"));
            items.add(new MenuItem(R.mipmap.btn_kongjian, "空间"));
        }
        return items;
    }

    private List<ModelItemEvent.DataBean> modelNames;
    public List<ModelItemEvent.DataBean> getModelNames() {
        return modelNames;
    }

    public void setModelNames(List<ModelItemEvent.DataBean> modelNames) {
        this.modelNames = modelNames;
    }
}
