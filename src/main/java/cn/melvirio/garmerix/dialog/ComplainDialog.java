/*
 * A full-screen top dialog with one action: starting AddComplainActivity for a stored comment or
 * reply. showComplainDialog records id and type and then shows the dialog. A tap on
 * tv_add_complain passes both values as "id" and "type" extras.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.ui.first.activity.AddComplainActivity;

public class ComplainDialog extends BaseDialog {

    private TextView tv_add_complain;
    private TextView tv_dialog_cancel;

    private int type;// 1评论 2回复
    private String id;// 评论id|回复id

    public ComplainDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_complain, null);
        tv_add_complain = (TextView) view.findViewById(R.id.tv_add_complain);
        tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        // The root view is clickable as well, so a tap anywhere on the overlay reaches onClick and
        // closes the dialog.
        view.setOnClickListener(this);
        tv_add_complain.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
        return initDialog(view, context, Gravity.TOP, R.style.PopAnimTopIn,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0f);
    }

    public void showComplainDialog(String id,int type) {
        this.id = id;
        this.type = type;
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_complain:
                context.startActivity(new Intent(context, AddComplainActivity.class).putExtra("type", type).putExtra("id", id));
                break;
        }
        // Runs for every click, so cancel and root taps close the dialog without starting
        // anything.
        dismissDialog();
    }

}
