/*
 * Shows a training course and its videos and uploaded results, all keyed by the intent's id.
 * initData issues three presenter requests, and each callback fills only its own views, so none
 * depends on another. The action buttons are wired only after details arrive; taps need login and
 * loaded details, and then add or remove the course, open the result upload (only once hasStudy is
 * "1"), or start training. Coming back with RESULT_OK from upload or training reloads results or
 * details, and a LoginEvent reloads everything.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.SkillCourseResultListAdapter;
import cn.melvirio.garmerix.adapter.SkillCourseVideoListAdapter;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.SkillCourseDetails;
import cn.melvirio.garmerix.bean.SkillCourseResultList;
import cn.melvirio.garmerix.bean.SkillCourseVideoList;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.SkillCourseDetailsPresenter;
import cn.melvirio.garmerix.view.SkillCourseDetailsView;

import com.squareup.otto.Subscribe;

import java.util.List;

// 课程详情
public class SkillCourseDetailsActivity extends BaseActivity<SkillCourseDetailsPresenter> implements SkillCourseDetailsView, View.OnClickListener {

    private String id;

    private ScrollView mScrollView;
    private ImageView iv_back, iv_course_cover;
    private TextView tv_course_title, tv_course_content;
    private TextView tv_day, tv_minute, tv_count;
    private TextView tv_add_course;

    private RecyclerView rv_video;
    /**
     * Created from the first list and reused; later lists replace its data through setNewData
     * instead of making a new adapter.
     */
    private SkillCourseVideoListAdapter videoListAdapter;

    private TextView tv_add_train_result;
    private RecyclerView rv_result;
    private SkillCourseResultListAdapter resultListAdapter;

    private TextView tv_start_train;

    /**
     * Null until details load; onClick checks it, and addSkillCourseSuccess updates its hasCollect
     * flag.
     */
    private SkillCourseDetails dataBean;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_skill_course_details);
    }

    @Override
    public void initView() {
        super.initView();
        iv_course_cover = (ImageView) findViewById(R.id.iv_course_cover);
        tv_course_title = (TextView) findViewById(R.id.tv_course_title);
        tv_add_course = (TextView) findViewById(R.id.tv_add_course);
        tv_course_content = (TextView) findViewById(R.id.tv_course_content);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_count = (TextView) findViewById(R.id.tv_count);

        mScrollView = (ScrollView) findViewById(R.id.mScrollView);

        rv_video = (RecyclerView) findViewById(R.id.rv_video);
        rv_video.setLayoutManager(new LinearLayoutManager(mActivity));

        tv_add_train_result = (TextView) findViewById(R.id.tv_add_train_result);
        rv_result = (RecyclerView) findViewById(R.id.rv_result);
        rv_result.setLayoutManager(new LinearLayoutManager(mActivity));

        tv_start_train = (TextView) findViewById(R.id.tv_start_train);

        // From KitKat on, the back icon's top margin is set to the status bar height so it sits
        // below the status bar; the cast needs the icon's parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
            params.setMargins(0, AtyUtils.getStatusHeight(mActivity), 0, 0);
            iv_back.setLayoutParams(params);
        }
    }

    @Override
    public SkillCourseDetailsPresenter initPresenter() {
        return new SkillCourseDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // Three separate requests; only the details callback wires the buttons, so the lists may
        // show before any action is possible.
        mPresenter.getSkillCourseDetails(id);
        mPresenter.getSkillCourseVideoList(id);
        mPresenter.getSkillCourseResultList(id);
    }

    @Override
    public void setSkillCourseDetails(SkillCourseDetails data) {
        this.dataBean = data;
        if (dataBean != null) {
            MyApplication.imageLoader.loadImage(dataBean.img + "", iv_course_cover);
            tv_course_title.setText(dataBean.title);
            tv_course_content.setText(dataBean.content);
            // hasCollect "1" shows the added label, any other value the add-course label.
            tv_add_course.setText(TextUtils.equals(dataBean.hasCollect, "1") ? "已添加" : "添加课程");
            // Each stat is the number followed by its unit, built with 0.7 proportion and darker
            // gray set on the builder; a needDays of 3 becomes "3天", and a null field prints
            // "null".
            tv_day.setText(SpannableStringUtils.getBuilder(dataBean.needDays + "").append("天")
                    .setProportion(0.7f).setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTextDarkerGray)).create());
            tv_minute.setText(SpannableStringUtils.getBuilder(dataBean.needTime + "").append("分钟")
                    .setProportion(0.7f).setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTextDarkerGray)).create());
            tv_count.setText(SpannableStringUtils.getBuilder(dataBean.needMans + "").append("人")
                    .setProportion(0.7f).setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTextDarkerGray)).create());

            // Listeners are attached here, not in initView, so taps do nothing before details
            // exist; a later reload sets the same listener again.
            tv_add_course.setOnClickListener(this);
            tv_add_train_result.setOnClickListener(this);
            tv_start_train.setOnClickListener(this);
        }
    }

    @Override
    public void setSkillCourseVideoList(List<SkillCourseVideoList> datas) {
        if (videoListAdapter == null) {
            videoListAdapter = new SkillCourseVideoListAdapter(0, datas);
            rv_video.setAdapter(videoListAdapter);
        } else {
            videoListAdapter.setNewData(datas);
        }
    }

    @Override
    public void setSkillCourseResultList(List<SkillCourseResultList> datas) {
        if (resultListAdapter == null) {
            resultListAdapter = new SkillCourseResultListAdapter(0, datas);
            rv_result.setAdapter(resultListAdapter);
        } else {
            resultListAdapter.setNewData(datas);
        }
    }

    @Override
    public void addSkillCourseSuccess(String id, boolean isAdd) {
        // Updates the flag and label straight from isAdd without fetching the details again.
        dataBean.hasCollect = isAdd ? "1" : "0";
        tv_add_course.setText(TextUtils.equals(dataBean.hasCollect, "1") ? "已添加" : "添加课程");
    }


    @Override
    public void onClick(View v) {
        // Login is checked first, so a logged-out tap goes to login even before details load.
        if (isLogin()) {
            if (dataBean != null) {
                switch (v.getId()) {
                    case R.id.tv_add_course:
                        // Sends the opposite of the current state: hasCollect "1" asks for
                        // removal, anything else for adding.
                        mPresenter.addSkillCourse(dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
                        break;
                    case R.id.tv_add_train_result:// 上传训练成果
                        // Upload is allowed only when hasStudy is "1"; otherwise a short toast
                        // explains that training must be finished first.
                        if (TextUtils.equals(dataBean.hasStudy, "1")) {
                            // Request code 11 is matched in onActivityResult to reload the result
                            // list.
                            startActivityForResult(new Intent(mActivity, AddTrainResultActivity.class).putExtra("id", dataBean.id), 11);
                        } else {
                            AtyUtils.showShort(mActivity, "训练完毕才能上传训练成果", false);
                        }
                        break;
                    case R.id.tv_start_train:
                        // Request code 12; the training screen gets the course id, title, cover
                        // image and video.
                        startActivityForResult(new Intent(mActivity, StartTrainActivity.class)
                                .putExtra("id", dataBean.id)
                                .putExtra("title", dataBean.title)
                                .putExtra("video_img", dataBean.img)
                                .putExtra("video", dataBean.video), 12);
                        break;
                }
            }
        } else {
            toLoginActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a RESULT_OK code and a non-null data intent are required, so a cancelled or
        // data-less return refreshes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 11:// 新增训练成果
                    mPresenter.getSkillCourseResultList(id);
                    break;
                case 12:// 开始训练
                    // Only the details are reloaded after training, not the video or result lists.
                    mPresenter.getSkillCourseDetails(id);

                    break;
            }
        }
    }

    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        // Reruns all three requests after login so per-user fields are fetched again.
        this.initData();
    }

}
