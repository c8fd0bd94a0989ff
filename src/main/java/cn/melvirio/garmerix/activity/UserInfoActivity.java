/*
 * Shows the user's profile and lets the user edit it, loading it through the injected presenter
 * and keeping the loaded data object as the working copy that every edit changes. Edits arrive
 * through three routes: the EventBus subscriber for nick, name and age; the city and sex pop-up
 * callbacks; and the gallery result for the avatar. Edits other than the avatar set edited, which
 * stops onResume from reloading over them. The title-bar menu submits the profile. If a new avatar
 * was picked it is uploaded first and its URL is stored before the JSON of data is sent. A success
 * callback from the presenter then closes the screen.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.second.bean.UploadBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.userInfo.IDCardChooseActivity;
import cn.melvirio.garmerix.userInfo.RealNameActivity;
import cn.melvirio.garmerix.view.UserInfoView;
import cn.melvirio.garmerix.widget.CityChoosePupWindow;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoView, CityChoosePupWindow.chooseCityItem {

    private CircleImageView iv_user_avatar;
    private TextView tv_nick,tv_name,tv_area,tv_sex;
    private TextView tvRealName;
    private EditText  et_name;
    private TextView tv_nl;
    /**
     * Local path of the cropped image picked in the gallery. A non-null value makes the next
     * submit upload it first, and a successful upload overwrites it with the URL the server
     * returns.
     */
    private String cutPath;
    private TextView tv_grade;
    private DefaultTitlebar titlebar;
    private LinearLayout user_choose,line_identity;
    /**
     * Working copy from the last profile load, serialized as the request body on submit. It stays
     * null until a load returns, so edit callbacks ignore input before then.
     */
    private UserInfoEvent.DataBean data;
    /**
     * Set by every field edit and never cleared, so the reload in onResume cannot replace data and
     * drop unsaved changes.
     */
    private boolean edited;
    @Inject
    UserInfoPresenter mPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initInjector() {
        // mPresenter stays null until this injection runs. The component depends on the one held
        // by MainActivity.
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);

    }

    @Override
    protected void doDoes() {
        // The first load passes 1, while later loads from onResume pass 2.
        mPresenter.getUserInfo(1);

    }

    @Override
    protected void initView(FrameLayout viewContent) {
        // Attaching here lets the presenter's results reach userInfoSuccess and the save callbacks
        // of this activity.
        mPresenter.attachView(this);
          iv_user_avatar = viewContent.findViewById(R.id.iv_user_avatar);
          titlebar = viewContent.findViewById(R.id.titleBar);
          user_choose = viewContent.findViewById(R.id.user_choose);
          line_identity = viewContent.findViewById(R.id.line_identity);
          tvRealName = viewContent.findViewById(R.id.tv_real_name);
        tv_grade = viewContent.findViewById(R.id.tv_grade);
        tv_nick = viewContent.findViewById(R.id.tv_nick);
        tv_sex = viewContent.findViewById(R.id.tv_sex);
        tv_area = viewContent.findViewById(R.id.tv_area);
        tv_nl = viewContent.findViewById(R.id.tv_nl);
        tv_name = viewContent.findViewById(R.id.tv_name);
        iv_user_avatar.setOnClickListener(this);
        tv_nick.setOnClickListener(this);
        user_choose.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_nl.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_grade.setOnClickListener(this);

        // Only the length of the age text is checked: "99" passes, while "100" is rejected with a
        // toast and nothing is sent.
        titlebar.setOnClickMenuListener(v->{
            Log.i("RESULT_OK", "initView: RESULT_OK");
            if (tv_nl.getText().toString().length()>2){
                ToastUtils.showToast("请填写100岁以下");
                return;
            }
            submitUserInfo();
        });

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return mPresenter;
    }



    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Must match the request code passed to forResult when opening the gallery.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                     // Only the first item is read because maxSelectNum is 1. The cropped path is
                     // used because cropping is enabled. The image is only shown here and is
                     // uploaded on submit.
                     cutPath = selectList.get(0).getCutPath();
                    Log.i("RESULT_OK", "onActivityResult: "+cutPath);
                    ImageLoader.load(cutPath, iv_user_avatar);
                    break;
                default:
                    break;
            }
        }
    }
    //提交用户信息
    public void submitUserInfo() {
        // A picked avatar sends the save through uploadImg, which sends the same JSON body once
        // the upload succeeds.
        if (cutPath!= null) {
            uploadImg();
        } else {
            Gson gson = new Gson();
            String s = gson.toJson(data, UserInfoEvent.DataBean.class);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
            mPresenter.setRoleInfo1(requestBody);
        }

    }

    @Override
    public void onClick(View v) {
        //头像
        if (v.getId() == R.id.iv_user_avatar){
            // The avatar id is not a case in the switch below, so that switch does nothing for
            // this click.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .enableCrop(true)
                    .withAspectRatio(1,1).freeStyleCropEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
        switch (v.getId()){
            case R.id.tv_area:
                // The chosen area comes back through onCityItem, and the sex choice through
                // onGraItem.
                CityChoosePupWindow.getInstance().showPupView(this,tv_area,this);
                break;
            case R.id.tv_grade:
                CityChoosePupWindow.getInstance().showPupViewGra(this,tv_grade,this);
                break;
            case R.id.tv_name:
                // The index marks the field being edited. The result is expected back as a
                // MessageEvnt with msg "user" and the same index, which userInfo maps as 1 nick, 2
                // name and 3 age.
                Intent intent = new Intent(this, UserEdActivity.class);
                intent.putExtra("title", "姓名");
                intent.putExtra("tag", "user");
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.tv_nick:
                Intent intent1 = new Intent(this, UserEdActivity.class);
                intent1.putExtra("title", "昵称");
                intent1.putExtra("tag", "user");
                intent1.putExtra("index", 1);
                startActivity(intent1);
                break;
            case R.id.tv_nl:
                Intent intent2 = new Intent(this, UserEdActivity.class);
                intent2.putExtra("title", "年龄");
                intent2.putExtra("tag", "user");
                intent2.putExtra("index", 3);
                startActivity(intent2);
                break;
            case R.id.user_choose:
                startActivity(new Intent(this, IDCardChooseActivity.class));
                break;
        }
        }

    /**
     * Reloads the profile when the screen returns, which also runs right after the first
     * load from doDoes, unless data holds edits that have not been submitted yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter!=null && !edited){
            mPresenter.getUserInfo(2);
        }
    }

    @Override
    public void userInfoSuccess(UserInfoEvent userInfoEvent) {
        Log.i("userInfoSuccess", "userInfoSuccess: "+userInfoEvent);
        // Replaces any earlier copy, which is why onResume skips the reload once edited is set.
        data = userInfoEvent.getData();
        if (data!=null){
            tv_nick.setText(data.getNick());
            tv_name.setText(data.getName());
            tv_nl.setText(data.getAge());
            tv_area.setText(data.getArea());
            // Only "1" shows 男; any other value, including null, shows 女. onGraItem writes "1" or
            // "2" to match.
            if ("1".equals(data.getSex())){
                tv_grade.setText("男");
            }else {
                tv_grade.setText("女");
            }
            String realnameStatus = data.getRealnameStatus();
            Log.i("realnameStatus", "userInfoSuccess: "+realnameStatus);

            // The listener is only attached while the user is not real-named. Otherwise tapping
            // the view does nothing.
            if (!data.isRealName()) {
                tvRealName.setOnClickListener(view -> {
                    startActivity(new Intent(this, RealNameActivity.class));
                });
            }
            // With no avatar URL, a default icon is picked by the same sex test: "1" gets
            // icon_head_image1 and anything else gets icon_head_image2.
            if (TextUtils.isEmpty(data.getAvatar())){
                if (!"1".equals(data.getSex())){
                    ImageLoader.load(R.mipmap.icon_head_image2,iv_user_avatar);
                }else {
                    ImageLoader.load(R.mipmap.icon_head_image1,iv_user_avatar);
                }
            }else {
                ImageLoader.load(data.getAvatar(),iv_user_avatar);
            }
        }
    }

    @Override
    public void OnImagePath(String url) {
    }

    @Override
    public void OnImageFailure() {
        // Shows a failure toast and leaves the screen open, so the user can submit again.
        toast("提交失败");
    }

    @Override
    public void saveSuccess() {
        ToastUtils.showToast("提交成功");
        // Closing the screen after a save means onResume does not reload over the saved values.
        finish();
    }

    @Override
    public void OnRealName(UserInfoEvent body) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfo(MessageEvnt evnt){
        // Events with any other msg are ignored.
        if (evnt.msg.equals("user")){
            if (data == null) {
                return;
            }
            edited = true;
            // An index outside 1 to 3 still sets edited but changes no field.
            switch (evnt.index){
                case 1:
                    Log.i("onEdContext", "userInfo: "+evnt.con);
                    // data is only set by a profile load, so an event that arrives before the
                    // first load returns is ignored above.
                    data.setNick(evnt.con);
                    tv_nick.setText(evnt.con);
                    break;
                case 2:
                    data.setName(evnt.con);
                    tv_name.setText(evnt.con);
                    break;
                case 3:
                    Log.i("onEdContext", "userInfo: "+evnt.con);
                    data.setAge(evnt.con);
                    tv_nl.setText(evnt.con);
                    break;
            }
        }

    }
    //图片上传
    private void uploadImg() {
        // Runs when the upload response arrives. With code 200 the returned URL becomes the avatar
        // in data and the profile is sent exactly as in submitUserInfo. With any other code a
        // toast is shown and the profile is not sent.
        SubscriberOnNextListener<BaseBean<UploadBean>> onNextListener = baseBean -> {
            if (200 == baseBean.getCode()){
                cutPath =baseBean.getData().getUrl();
                data.setAvatar(cutPath);

                Gson gson = new Gson();
                String s = gson.toJson(data, UserInfoEvent.DataBean.class);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
                mPresenter.setRoleInfo1(requestBody);
            }else {
                ToastUtils.showToast("接口错误");
            }


        };
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(cutPath);//图片地址
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        params.put("file\"; filename=\"" + file.getName(), imageBody);
        Log.i("----------params1",file.getAbsolutePath());
        // The upload response is delivered to onNextListener above.
        HttpMethods.getInstance().upload(new ProgressSubscriber<>(onNextListener, this, true), params);

    }

    @Override
    public void onCityItem(String code0,String code1,String code2,String area) {
        if (data == null) {
            return;
        }
        edited = true;
        tv_area.setText(area);
        data.setProvinceId(code0);
        data.setCityId(code1);
        data.setAreaId(code2);
        data.setArea(area);
    }

    @Override
    public void onGraItem(int index) {
          if (data == null) {
              return;
          }
          edited = true;
          // Index 0 stores "1" and shows 男. Any other index stores "2" and shows 女.
          if (index == 0){
              data.setSex("1");
              tv_grade.setText("男");
              return;
          }
        data.setSex("2");
        tv_grade.setText("女");
    }
}
