/*
 * Edits a pension review user with two fields, name and ID number, each typed in UserEdActivity
 * and returned as a MessageEvnt tagged user_pension, with index 2 for name and 5 for ID number. If
 * the intent carries isUpdate, the existing record is fetched and kept in data by onUserSuc. After
 * that, submit sends that object as an update; otherwise it sends a new map built from the view
 * texts. A successful submit closes the screen.
 */
package cn.melvirio.garmerix.userInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.UserEdActivity;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.presenter.PensionInfoPresenter;
import cn.melvirio.garmerix.userInfo.view.PensionInfoView;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PensionInfoActivity extends BaseActivity<PensionInfoPresenter, PensionInfoView> implements PensionInfoView, View.OnClickListener {

    private TextView tv_real_name;
    private TextView tv_id_card;
    private TextView tv_submit;
    /**
     * Set only by onUserSuc; when non-null, submit updates instead of adding, and field edits from
     * userInfo are mirrored into it.
     */
    private CardEvent.DataBean data;//点击提交是否为修改
    private LinearLayout line_re;
    private TextView tv_cause;

    @Override
    protected void initView(FrameLayout viewContent) {

        tv_real_name = viewContent.findViewById(R.id.tv_real_name);
        tv_id_card = viewContent.findViewById(R.id.tv_id_card);
        tv_submit = viewContent.findViewById(R.id.tv_submit);
        line_re = viewContent.findViewById(R.id.line_re);
        tv_cause = viewContent.findViewById(R.id.tv_cause);

        tv_real_name.setOnClickListener(this);
        tv_id_card.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener((v) -> {
            finish();
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.pension_info_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // The fetched record arrives later through onUserSuc; until then data stays null and
        // submit adds.
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            mPresenter.getOnlineReviewinformationById();
        }
    }

    @Override
    protected PensionInfoPresenter createPresenter() {
        return new PensionInfoPresenter();
    }

    @Override
    public void onClick(View v) {
        // The index sent to UserEdActivity must match a case in userInfo, or the returned value is
        // dropped.
        switch (v.getId()) {
            case R.id.tv_id_card:
                Intent intentCard = new Intent(this, UserEdActivity.class);
                intentCard.putExtra("title", "身份证");
                intentCard.putExtra("tag", "user_pension");
                intentCard.putExtra("index", 5);
                startActivity(intentCard);
                break;
            case R.id.tv_real_name:
                Intent intent1 = new Intent(this, UserEdActivity.class);
                intent1.putExtra("title", "姓名");
                intent1.putExtra("tag", "user_pension");
                intent1.putExtra("index", 2);
                startActivity(intent1);
                break;
            case R.id.tv_submit:
                // Name is checked before ID number, and the first empty one stops submit with a
                // prompt.
                if (TextUtils.isEmpty(tv_real_name.getText().toString())) {
                    toast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(tv_id_card.getText().toString())) {
                    toast("请输入身份证号码");
                    return;
                }

                // Used only by the add path; the update path sends data, whose fields userInfo has
                // kept in step with the views.
                Map<String, String> map = new HashMap<>();
                map.put("name", tv_real_name.getText().toString());
                map.put("indentityCardId", tv_id_card.getText().toString());
                if (data == null) {
                    mPresenter.addOnlineReviewUser(map);
                } else {
                    mPresenter.updateOnlineReviewUser(data);
                }
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfo(MessageEvnt evnt) {
        // Runs on the main thread and ignores events for other tags and unknown indexes.
        if (evnt.msg.equals("user_pension")) {
            switch (evnt.index) {
                case 2:
                    tv_real_name.setText(evnt.con);
                    if (data != null) {
                        data.setName(evnt.con);
                    }
                    break;
                case 5:
                    tv_id_card.setText(evnt.con);
                    if (data != null) {
                        data.setIdentificationCard(evnt.con);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAddsuc() {
        toast("提交成功");
        finish();
    }

    @Override
    public void onUserSuc(CardEvent.DataBean data) {
        this.data = data;
        tv_real_name.setText(data.getName());
        tv_id_card.setText(data.getIdentityCardId());
        line_re.setVisibility(View.VISIBLE);
        tv_cause.setText(data.getReviewFailCause());
    }
}
