/*
 * Shows one competition's details and turns the main button into a sign-up, vote or answer action,
 * depending on the competition type. doDoes reads the competition ID from the launching Intent. It
 * then asks the injected presenter for the details, user info and group info. The presenter
 * answers through the ApplyDetailsView callbacks, such as DetailsData, setApplyStatus and
 * voteState. DetailsData stores the received bean in dataBean, which the button handlers,
 * setStartAnswer, voteState and callTimeBack all read afterwards, so none of them may run before
 * it arrives. DetailsData also starts a Timeformat time request, whose answer comes back through
 * callTimeBack and updates the status label.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.ApplyDetails;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.presenter.ApplyDetailsPresenter;
import cn.melvirio.garmerix.view.ApplyDetailsView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

import javax.inject.Inject;

public class ApplyDetailsActivity extends BaseActivity<ApplyDetailsPresenter, ApplyDetailsView> implements ApplyDetailsView, Timeformat.TimeBack {
    @Inject
    ApplyDetailsPresenter mPresenter;
    public static final int apply_upfile = 10113;
    private int state = apply_upfile;
    private boolean isPersonage = false;
    /**
     * Whether the sign-up must include an image; set from isImage "0" or "1" in DetailsData and
     * passed to ApplySubmit in setApplyStatus, while any other value keeps the previous setting.
     */
    private Boolean isImage = false;
    private String competitionID;
    private String startTime, endTime;
    private TextView apply_name;
    private RoundedImageView image_banner;
    private TextView apply_time;
    private TextView tv_pe_count;
    private TextView tv_info;
    private Button btnSubmit;
    private ImageView ib_back;
    private TextView apply_type;
    private TextView apply_limit;
    private TextView iv_collect, competition_type;
    private TextView tv3, tv4;
    /**
     * Time in milliseconds of the last accepted press, shared by all three button handlers to drop
     * presses that come within 2000 ms of it.
     */
    private long lastClickTime;
    private int type;
    /**
     * Competition details from the latest DetailsData call; null until the presenter first
     * answers.
     */
    private ApplyDetails.DataBean dataBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_apply_details;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from a new LearningModule and the app-wide component from
        // MainActivity, then fills mPresenter; initView calls mPresenter.attachView, so injection
        // must already have happened.
        DaggerLearningComponent.builder().learningModule(new LearningModule())
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        mPresenter.attachView(this);
        btnSubmit = (Button) viewContent.findViewById(R.id.btn_apply_submit);
        apply_name = (TextView) viewContent.findViewById(R.id.apply_name);
        apply_time = (TextView) viewContent.findViewById(R.id.apply_time);
        image_banner = (RoundedImageView) viewContent.findViewById(R.id.image_banner);
        tv_pe_count = (TextView) viewContent.findViewById(R.id.tv_pe_count);
        tv_info = (TextView) viewContent.findViewById(R.id.tv_info);
        ib_back = (ImageView) viewContent.findViewById(R.id.ib_back);
        apply_type = (TextView) viewContent.findViewById(R.id.apply_type);
        apply_limit = (TextView) viewContent.findViewById(R.id.apply_limit);
        iv_collect = viewContent.findViewById(R.id.iv_collect);
        competition_type = viewContent.findViewById(R.id.competition_type);
        tv3 = viewContent.findViewById(R.id.tv3);
        tv4 = viewContent.findViewById(R.id.tv4);
        ib_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void doDoes() {
        // The ID from the "competitionID" extra is kept and reused later by requestVote and
        // ApplySubmit.
        competitionID = getIntent().getStringExtra("competitionID");
        String details = getIntent().getStringExtra("details");
        mPresenter.getDetailsData(competitionID);
        mPresenter.getUserInfo(competitionID);
        mPresenter.getGroupInfo();
    }

    @Override
    protected ApplyDetailsPresenter createPresenter() {
        // Returns the injected instance, so the base class and this activity work with one and the
        // same presenter.
        return mPresenter;
    }

    @Override
    public void DetailsData(ApplyDetails.DataBean datas) {
        Log.i("DetailsData", "DetailsData: " + datas);
        //大赛详情信息
        dataBean = datas;
        if (dataBean.getImgCoverUrl() == null || !"".equals(dataBean.getImgCoverUrl())) {
            ImageLoader.load(dataBean.getImgCoverUrl(), image_banner);
        }
        apply_name.setText(dataBean.getName());
        String startTime = Timeformat.formattingTime(dataBean.getStartTime());
        String endTime = Timeformat.formattingTime(dataBean.getEndTime());
        // The label reads start-end, each side formatted by Timeformat.formattingTime.
        apply_time.setText(startTime + "-" + endTime);

        Log.i("isImage", "setApplyDetails: " + dataBean.getImgCoverUrl());

        String isImage = dataBean.getIsImage();
        //是否上传图片 0无需上传
        if ("0".equals(isImage)) {
            this.isImage = false;
        }
        //是否上传图片 1需要上传
        if ("1".equals(isImage)) {
            this.isImage = true;
        }

        //后台接口的参与类型  竞赛类型 （1: 个人赛 2: 团队赛）
        int participantType = dataBean.getParticipantType();
        Log.i("111", "setApplyDetails: " + participantType);
        // Only types 1 and 2 set a label; any other value leaves apply_type as the layout defines
        // it.
        if (participantType == 1) {
            apply_type.setText("个人赛");
        }
        if (participantType == 2) {
            apply_type.setText("团队赛");
        }

        //赛事资格
        if (dataBean.getRestrict() != null && !"".equals(dataBean.getRestrict())) {
            apply_limit.setText(dataBean.getRestrict());
        }
        tv_pe_count.setText(dataBean.getParticipantCount() + "");
        tv_info.setText(dataBean.getSynopsis());

        // Starts the time request whose result arrives in callTimeBack; it runs after dataBean is
        // set because callTimeBack reads dataBean's start and end times.
        Timeformat.getTimeforURL(this);
        //1:报名赛2:投票赛3:答题赛
        type = dataBean.getType();
        // Each case replaces the button's listener, so a repeated DetailsData call keeps only the
        // handler for the newest type; a type outside 1 to 3 leaves the button text and listener
        // untouched.
        switch (type) {
            case 1:
                btnSubmit.setText("去报名");
                btnSubmit.setOnClickListener(view -> {
                    // Debounce example: a press at 10000 ms is accepted, one at 11500 ms is
                    // dropped because 1500 is not above 2000, and one at 12100 ms passes.
                    if (System.currentTimeMillis() - lastClickTime > 2000) {
                        lastClickTime = System.currentTimeMillis();
                        mPresenter.verifyApply(this, dataBean.getId(), isLogin());
                    }
                });
                break;
            case 2:
                btnSubmit.setText("去投票");
                btnSubmit.setOnClickListener(view -> {
                    if (System.currentTimeMillis() - lastClickTime > 2000) {
                        lastClickTime = System.currentTimeMillis();
                        //进行投票操作
                        mPresenter.requestVote(competitionID);
                    }
                });
                break;
            case 3:
                btnSubmit.setText("去答题");
                btnSubmit.setOnClickListener(view -> {
                    if (System.currentTimeMillis() - lastClickTime > 2000) {
                        lastClickTime = System.currentTimeMillis();
                        setStartAnswer();
                    }
                });
                break;
        }
    }

    private void setStartAnswer() {
        // Passes the notice as "ruleData", the rule as "explainData" and the competition ID as
        // "answerID"; the answer screen has to read these same keys.
        Intent intent = new Intent(this, ApplyAnswerActivity.class);
        intent.putExtra("ruleData", dataBean.getNotice());
        intent.putExtra("explainData", dataBean.getRule());
        intent.putExtra("answerID", dataBean.getId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> sList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item's cropped path is sent to the presenter; get(0)
                    // needs the picker to return at least one item.
                    String cutPath = sList.get(0).getCutPath();
                    Log.i("RESULT_OK", "onActivityResult: " + cutPath);
                    mPresenter.setImageHead(cutPath);
            }
        }
    }

    @Override
    public void setApplyStatus() {
        Log.i("setApplyStatus", "setApplyStatus: ");
        // Submits with the image requirement taken from DetailsData and the ID taken from the
        // Intent.
        mPresenter.ApplySubmit(this, isImage, competitionID);
    }

    @Override
    public void voteState() {
        Intent intent = new Intent(this, VoteDetailsActivity.class);
        // Uses the ID from dataBean, not the Intent's competitionID.
        intent.putExtra("id", dataBean.getId());
        startActivity(intent);
    }

    @Override
    public void applySuccess() {
        toast("报名成功");
    }

    @Override
    public void OnImagePath(String imageUrl) {

    }

    @Override
    public void OnImageFailure() {

    }

    @Override
    public void callTimeBack(long Timer) {
        // Compares Timer with the start and end times; 1 is shown as not started, 2 as ended and 3
        // as in progress, while any other result leaves the label unchanged.
        int applyforTime = Timeformat.isApplyforTime(dataBean.getStartTime(), dataBean.getEndTime(), Timer);
        // View changes are posted with runOnUiThread because this callback may arrive off the main
        // thread.
        runOnUiThread(() -> {
            if (applyforTime == 1) {
                competition_type.setText("未开始");
            }
            if (applyforTime == 2) {
                competition_type.setText("已结束");
            }
            if (applyforTime == 3) {
                competition_type.setText("进行中");
                //进行中  作品集不为空
                if (dataBean.getIsWorksImage() != null) {
                    //作品集开关开启
                    if (("1".equals(dataBean.getIsWorksImage()) || "1".equals(dataBean.getIsWorksVideo()))) {
                        if (dataBean.getType() == 2) {
                            if (dataBean.getStatus().equals("2")) {
                                iv_collect.setVisibility(View.VISIBLE);
                                iv_collect.setOnClickListener(view -> {
                                    Intent intent = new Intent(this, SpecialEventsActivity.class);
                                    intent.putExtra("id", dataBean.getId());
                                    startActivity(intent);
                                });
                            }
                        }
                    }
                }
            }
        });
    }
}
