/*
 * Shows a positioned popup menu with add, edit and member-management entries and forwards each tap
 * to a GroupManagerMeme callback. The leader flag is fixed at construction and read once in
 * onCreate to show or hide the management entry, while the callback is set separately through
 * setMume and may be absent.
 */
package cn.melvirio.garmerix.second.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.PositionPopupView;

public class GroupManagerPup extends PositionPopupView {
    private boolean isLeader;
    /**
     * Receiver of menu taps; while it is null, a tap only dismisses the popup.
     */
    private GroupManagerMeme mume;

    public GroupManagerPup(@NonNull Context context, boolean isLeader) {
        super(context);
        this.isLeader = isLeader;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.jy_group_manager;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Only leaders see the management entry; for others it is GONE, so its click listener
        // below cannot fire.
        if (isLeader) {
            findViewById(R.id.tv_group_manager).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_group_manager).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_add_group).setOnClickListener(view -> {
            if (mume != null) {
                mume.addGroup();
            }
            dismiss();
        });
        findViewById(R.id.tv_group_edit).setOnClickListener(view -> {
            if (mume != null) {
                mume.editGroup();
            }
            dismiss();
        });
        findViewById(R.id.tv_group_manager).setOnClickListener(view -> {
            if (mume != null) {
                mume.peopleManager();
            }
            dismiss();
        });
    }

    public void setMume(GroupManagerMeme mume) {
        this.mume = mume;
    }

    public interface GroupManagerMeme {
        void addGroup();

        void editGroup();

        void peopleManager();

    }


}
