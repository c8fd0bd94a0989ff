/*
 * Position popup with two choices, join a group or create one. A tap forwards to the listener
 * given to setMume and then closes the popup. The listener is optional: if none was set, either
 * tap only dismisses.
 */
package cn.melvirio.garmerix.credit.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.PositionPopupView;

/* 加入或创建群的弹窗 */

public class AddGroupPup extends PositionPopupView {


    /**
     * Read at click time rather than in onCreate, so it can be set or replaced even after the
     * popup is shown.
     */
    private AddGroupMeme mume;

    public AddGroupPup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.add_group_item;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_add_group).setOnClickListener(view -> {
            if (mume != null) {
                mume.addGroup();
            }
            dismiss();
        });
        findViewById(R.id.tv_create_group).setOnClickListener(view -> {
            if (mume != null) {
                mume.createGroup();
            }
            dismiss();
        });

    }

    public void setMume(AddGroupMeme mume) {
        this.mume = mume;
    }

    public interface AddGroupMeme {

        void addGroup();
        void createGroup();
    }
}
