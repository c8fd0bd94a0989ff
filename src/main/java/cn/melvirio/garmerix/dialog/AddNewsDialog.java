/*
 * Offers three kinds of post from a bottom dialog and starts AddNewsActivity with type 1, 2 or 3
 * under request code 666. Types 1 and 2 start at once. Type 3 depends on the user type and review
 * state read through SpUtils under Constant keys; otherwise a DefaultHintDialog is shown that can
 * lead to CompleteUserInfoActivity. Every click, including the close icon, ends by dismissing this
 * dialog.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.constant.Constant;
import cn.melvirio.garmerix.ui.third.activity.AddNewsActivity;
import cn.melvirio.garmerix.ui.user.CompleteUserInfoActivity;

public class AddNewsDialog extends BaseDialog {
    private ImageView iv_close_dialog;
    private TextView tv_add_army_collect,tv_add_study_race,tv_add_forever_soldier;

    public AddNewsDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View rootView = View.inflate(context, R.layout.dialog_add_news, null);
        tv_add_army_collect= (TextView) rootView.findViewById(R.id.tv_add_army_collect);
        tv_add_study_race= (TextView) rootView.findViewById(R.id.tv_add_study_race);
        tv_add_forever_soldier = (TextView) rootView.findViewById(R.id.tv_add_forever_soldier);
        iv_close_dialog= (ImageView) rootView.findViewById(R.id.iv_close_dialog);
        tv_add_army_collect.setOnClickListener(this);
        tv_add_study_race.setOnClickListener(this);
        tv_add_forever_soldier.setOnClickListener(this);
        iv_close_dialog.setOnClickListener(this);
        return initBottomInputMethodDialog(rootView, context);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the dialog to be built with an Activity context, because
        // startActivityForResult is called on it. Any other Context throws ClassCastException on
        // the first click.
        final Activity mActivity= (Activity) context;
        switch (v.getId()){
            case R.id.tv_add_army_collect:
                // All three types share request code 666, so the result handler receives the same
                // code whichever type was added.
                mActivity.startActivityForResult(new Intent(mActivity, AddNewsActivity.class).putExtra("type",1),666);
                break;
            case R.id.tv_add_study_race:
                mActivity.startActivityForResult(new Intent(mActivity, AddNewsActivity.class).putExtra("type",2),666);
                break;
            case R.id.tv_add_forever_soldier:
                // With no stored value the default "3" is used, which fails the "2" check below
                // and takes the else branch.
                String user_type= (String) SpUtils.getData(context, Constant.USER_TYPE, "3");
                if (TextUtils.equals(user_type,"2")){
                    //2  /3需要分类  未填写资料与审核中不同
                    int examine_state = (int) SpUtils.getData(context, Constant.USER_EXAMINE_STATE, 0);
                    // Values outside 0 to 3 match no case, so nothing is shown and the dialog is
                    // simply dismissed at the end.
                    switch (examine_state){
                        case 0:
                            //0：未认证
                            new DefaultHintDialog(mActivity).showHintDialog2("取消", "去认证", "提示", "只有军人身份才能发布，请先进行资料填写，平台将于3天内对您提交的信息进行身份验证。",
                                    new ConfirmHintDialogListener() {
                                        @Override
                                        public void clickConfirmButton() {
                                            context.startActivity(new Intent(context,CompleteUserInfoActivity.class));
                                        }
                                    });
                            break;
                        case 1:
                            //1  //待审核  - 直接提示，不可点击跳转，显示待审核状态
                            new DefaultHintDialog(mActivity).showHintDialog1("您的资料正在审核中，请等待审核通过；通过后，您将可以进行发布。",
                                    new ConfirmHintDialogListener() {
                                        @Override
                                        public void clickConfirmButton() {
                                        }
                                    });
                            break;
                        case 2:
                            //2 直接跳转添加页面
                            mActivity.startActivityForResult(new Intent(mActivity, AddNewsActivity.class).putExtra("type",3),666);
                            break;
                            //3 ->审核未通过   -显示未有认证状态->类似第一次进入
                        case 3:
                            // Same two-button flow as case 0 but with its own text, so a rejected
                            // user is sent back to the info form.
                            new DefaultHintDialog(mActivity).showHintDialog2("取消", "去认证", "提示", "您所提交的资料，未通关平台审核，请重新提交资料；平台将于3日内对您提交的材料进行审核。",
                                    new ConfirmHintDialogListener() {
                                        @Override
                                        public void clickConfirmButton() {
                                            context.startActivity(new Intent(context,CompleteUserInfoActivity.class));
                                        }
                                    });
                            break;
                    }


                }else{
                    // Any user type other than "2" gets both a short message and the same
                    // two-button hint as case 0.
                    AtyUtils.showShort(mActivity,"退役军人才能发布永远的兵", false);
                    new DefaultHintDialog(mActivity).showHintDialog2("取消", "去认证", "提示", "只有军人身份才能发布，请先进行资料填写，平台将于3天内对您提交的信息进行身份验证。",
                            new ConfirmHintDialogListener() {
                                @Override
                                public void clickConfirmButton() {
                                    context.startActivity(new Intent(context,CompleteUserInfoActivity.class));
                                }
                            });
                }
                break;

        }
        // Runs after the switch for every view, so the hint dialogs above appear while this one
        // closes.
        dismissDialog();
    }
}
