/*
 * Collects a student's real name, student number and school, then submits them as a new record or
 * updates a stored one. Name and number are edited in UserEdActivity and the school is chosen in
 * SearchActivity; their results come back as EventBus events, handled by the two userInfo methods
 * on the main thread. When the isUpdate flag is set, the stored record is loaded into data. Later
 * edits are written into that record, so submit sends it instead of building new values.
 */
package cn.melvirio.garmerix.userInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SearchActivity;
import cn.melvirio.garmerix.activity.UserEdActivity;
import cn.melvirio.garmerix.entity.SearchEvent;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.presenter.StudentInfoPresenter;
import cn.melvirio.garmerix.userInfo.view.StudentInfoView;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentInfoActivity extends BaseActivity<StudentInfoPresenter, StudentInfoView> implements StudentInfoView, View.OnClickListener {

  private TextView tv_real_name;
  private TextView tv_id_student;
  private TextView tv_school;
  private TextView tv_submit;
  private TextView tv_cause;
  private LinearLayout line_re;
  private HashMap map;

  @Override
  protected void initView(FrameLayout viewContent) {
    tv_real_name = viewContent.findViewById(R.id.tv_real_name);
    tv_id_student = viewContent.findViewById(R.id.tv_id_student);
    tv_school = viewContent.findViewById(R.id.tv_school);
    tv_cause = viewContent.findViewById(R.id.tv_cause);
    tv_submit = viewContent.findViewById(R.id.tv_submit);
    line_re = viewContent.findViewById(R.id.line_re);
    viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    tv_real_name.setOnClickListener(this);
    tv_school.setOnClickListener(this);
    tv_id_student.setOnClickListener(this);
    tv_submit.setOnClickListener(this);
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.student_info_activity;
  }

  @Override
  protected void initInjector() {

  }

  @Override
  protected void doDoes() {
    boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
    if (isUpdate) {
      mPresenter.informationByUser();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userInfo(MessageEvnt evnt) {
    // Tag user_xx with index 1 or 8 matches the extras this screen passes to UserEdActivity, so
    // only those edits are applied.
    if (evnt.msg.equals("user_xx")) {
      switch (evnt.index) {
        case 1// 姓名
            :
          if (data != null) {
            data.setName(evnt.con);
          }
          tv_real_name.setText(evnt.con);
          break;
        case 8// 学号
            :
          if (data != null) {
            data.setStudentNumber(evnt.con);
          }
          tv_id_student.setText(evnt.con);
          break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void userInfo(SearchEvent.DataBean item) {
    tv_school.setText(item.getTitle());
    if (data != null) {
      data.setSchoolName(item.getTitle());
      data.setSchool(item.getId());
    }
    // schoolID is set only here; the create path sends it together with the school name.
    schoolID = item.getId();
  }

  @Override
  protected StudentInfoPresenter createPresenter() {
    return new StudentInfoPresenter();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_id_student:
        startActivity(new Intent(this, UserEdActivity.class)
            .putExtra("title", "学号")
            .putExtra("tag", "user_xx")
            .putExtra("index", 8));
        break;
      case R.id.tv_real_name:
        startActivity(new Intent(this, UserEdActivity.class)
            .putExtra("title", "姓名")
            .putExtra("tag", "user_xx")
            .putExtra("index", 1));
        break;
      case R.id.tv_school:
        startActivity(new Intent(this, SearchActivity.class)
            .putExtra("school", true)
            .putExtra("item", "100"));
        break;
      case R.id.tv_submit:
        // Checks run in the order school, name, number and stop at the first empty field.
        if (TextUtils.isEmpty(tv_school.getText().toString())) {
          toast("请选择学校名称");
          return;
        }
        if (TextUtils.isEmpty(tv_real_name.getText().toString())) {
          toast("请输入姓名");
          return;
        }
        if (TextUtils.isEmpty(tv_id_student.getText().toString())) {
          toast("请输入学号");
          return;
        }
        // Without a loaded record, a new submission is built from the field values; otherwise the
        // edited record is sent as an update.
        if (data == null) {
          mPresenter.submitInfo(tv_school.getText().toString(), tv_real_name.getText().toString(),
            tv_id_student.getText().toString(), schoolID);
        } else {
          mPresenter.updateInformation(data);
        }
        break;
    }
  }

  private String schoolID;

  @Override
  public void onSubmitSuc() {
    toast("提交成功");
    finish();
  }

  @Override
  public void onSubError() {
    toast("提交失败,请稍后重试");
  }

  private CardEvent.DataBean data;

  @Override
  public void onCardEventSuc(CardEvent.DataBean data) {
    this.data = data;
    tv_real_name.setText(data.getName());
    tv_school.setText(data.getSchoolName());
    tv_id_student.setText(data.getStudentNumber());
    // The review row becomes visible only when a stored record is loaded, and it shows that
    // record's failure reason.
    line_re.setVisibility(View.VISIBLE);
    tv_cause.setText(data.getReviewFailCause());
  }
}
