/*
 * Position popup with three group actions, invite, quit and manage, each forwarded to a
 * GroupOperation listener. The leader flag is read once in onCreate, so setLeader must come before
 * the popup is created.
 */
package cn.melvirio.garmerix.credit.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.PositionPopupView;

/* 群操作列表 */

public class GroupOperationPup extends PositionPopupView {

    private TextView tv_group_invite;

    private GroupOperation operation;

    private boolean isLeader;

    public GroupOperationPup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.operation_pup_layout;
    }

    @Override
    protected void onCreate() {
        LinearLayout line = findViewById(R.id.line);
        tv_group_invite = findViewById(R.id.tv_group_invite);
        // Unlike the other popups, a tap with no listener neither acts nor dismisses, so the popup
        // stays open.
        tv_group_invite.setOnClickListener(view -> {
            if (operation != null) {
                operation.group_invite();
                dismiss();
            }
        });
        findViewById(R.id.tv_quit_group).setOnClickListener(view -> {
            if (operation != null) {
                operation.group_quit();
                dismiss();
            }
        });
        findViewById(R.id.tv_ps_m).setOnClickListener(view -> {
            if (operation != null) {
                operation.group_manage();
                dismiss();
            }
        });
        // The element with id line is only ever made visible here, never hidden. For non-leaders
        // it keeps whatever visibility the layout declares.
        if(isLeader){
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public void setOperation(GroupOperation operation) {
        this.operation = operation;
    }


    public interface GroupOperation {
        void group_invite();

        void group_quit();

        void group_manage();
    }
}
