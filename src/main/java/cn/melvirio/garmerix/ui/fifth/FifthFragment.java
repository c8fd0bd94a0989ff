/*
 * Builds the user-centre tab: a header with avatar, name and identity label, four shortcut tiles,
 * and a seven-row list. Each tap in onClick and onItemClick first checks isLogin and opens the
 * login screen when that fails. initData asks UserInfoPresenter for the user and resets the header
 * to its logged-out state; a delivered user fills it in through setUserInfo. The Otto subscribers
 * at the end refresh or clear the header when login or user events are posted.
 */
package cn.melvirio.garmerix.ui.fifth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.widget.image.SuperImageView;
import cn.melvirio.aframework.widget.layout.RatioRelativeLayout;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.UserCenterListAdapter;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseFragment;
import cn.melvirio.garmerix.bean.UserCenter;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.event.UserEvent;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.ui.fifth.activity.AboutUsActivity;
import cn.melvirio.garmerix.ui.fifth.activity.InviteFriendsActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyCollectActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyCommentActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyCreditsActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyIssueActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MyMessageActivity;
import cn.melvirio.garmerix.ui.fifth.activity.ServiceActivity;
import cn.melvirio.garmerix.ui.fifth.activity.SettingActivity;
import cn.melvirio.garmerix.ui.fifth.activity.SignActivity;
import cn.melvirio.garmerix.ui.fifth.activity.UserInfoActivity;
import cn.melvirio.garmerix.ui.fifth.activity.UserTrainActivity;
import cn.melvirio.garmerix.ui.view.UserInfoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 第五模块
 */
public class FifthFragment extends BaseFragment<UserInfoPresenter> implements
        UserInfoView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These views are bound in initView; setUserInfo writes to them, so initView must run before
     * it.
     */
    private TextView tv_name;
    private SuperImageView iv_user_avatar;
    private RatioRelativeLayout rl_user_header_img;
    private TextView tv_user_intro;
    private RatioRelativeLayout rl_sign;
    private RelativeLayout rl_train_data;
    private RelativeLayout rl_my_collector;
    private RelativeLayout rl_my_issue;
    private RecyclerView rv_user_list;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(mActivity, R.layout.fragment_fifth, null);
    }

    @Override
    public void initView(View view) {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        iv_user_avatar = (SuperImageView) view.findViewById(R.id.iv_user_avatar);
        rl_user_header_img = (RatioRelativeLayout) view.findViewById(R.id.rl_user_header_img);
        rl_user_header_img.setOnClickListener(this);
        tv_user_intro = (TextView) view.findViewById(R.id.tv_user_intro);
        // onClick has no case for this id, so a logged-in tap does nothing and a logged-out tap
        // opens the login screen.
        tv_user_intro.setOnClickListener(this);
        rl_sign = (RatioRelativeLayout) view.findViewById(R.id.rl_sign);
        rl_sign.setOnClickListener(this);
        rl_train_data = (RelativeLayout) view.findViewById(R.id.rl_train_data);
        rl_train_data.setOnClickListener(this);
        rl_my_collector = (RelativeLayout) view.findViewById(R.id.rl_my_collector);
        rl_my_collector.setOnClickListener(this);
        rl_my_issue = (RelativeLayout) view.findViewById(R.id.rl_my_issue);
        rl_my_issue.setOnClickListener(this);
        rv_user_list = (RecyclerView) view.findViewById(R.id.rv_user_list);
        rv_user_list.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the fixed rows from getUserCenterList; onItemClick relies on their
        // order, so the two must be changed together.
        UserCenterListAdapter adapter = new UserCenterListAdapter(R.layout.item_user_center_list, getUserCenterList());
        adapter.setOnItemClickListener(this);
        rv_user_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The login check comes before the id switch, so every registered view leads to login when
        // logged out.
        if (isLogin()) {
            switch (v.getId()) {
                case R.id.rl_user_header_img:
                    // 个人信息
                    startActivity(new Intent(mActivity, UserInfoActivity.class));
                    break;
                case R.id.rl_sign:
                    startActivity(new Intent(mActivity, SignActivity.class));
                    break;
                case R.id.rl_train_data:
                    // 训练数据
                    startActivity(new Intent(mActivity, UserTrainActivity.class));
                    break;
                case R.id.rl_my_collector:
                    // 我的收藏
                    startActivity(new Intent(mActivity, MyCollectActivity.class));
                    break;
                case R.id.rl_my_issue:
                    // Passes type 1 to MyIssueActivity; that screen decides what the value
                    // selects.
                    startActivity(new Intent(mActivity, MyIssueActivity.class).putExtra("type", 1));
                    break;
            }
        } else {
            toLoginActivity();
        }
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // The header is reset right after the request is sent, so it shows the user only if the
        // result arrives after this reset.
        mPresenter.getUserInfo(mActivity);
        setUserInfo(null);
    }

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isLogin()) {
            // Position is the row index from getUserCenterList, for example position 3 is the
            // fourth row and opens AboutUsActivity. Even that row needs a login here, and
            // positions above 6 do nothing.
            switch (position) {
                case 0:
                    startActivity(new Intent(mActivity, MyCommentActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(mActivity, MyMessageActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mActivity, MyCreditsActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(mActivity, AboutUsActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(mActivity, InviteFriendsActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(mActivity, ServiceActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(mActivity, SettingActivity.class));
                    break;
            }
        } else {
            toLoginActivity();
        }
    }

    /**
     * The list holds seven rows in a fixed order; only the fourth has true as its third argument,
     * and UserCenterListAdapter decides how that flag is used.
     */
    private List<UserCenter> getUserCenterList() {
        List<UserCenter> datas = new ArrayList<>();
        datas.add(new UserCenter(R.drawable.fifth4, "我的评论", false));
        datas.add(new UserCenter(R.drawable.fifth5, "我的消息", false));
        datas.add(new UserCenter(R.drawable.fifth6, "我的学分", false));
        datas.add(new UserCenter(R.drawable.fifth7, "关于我们", true));
        datas.add(new UserCenter(R.drawable.fifth8, "邀请好友", false));
        datas.add(new UserCenter(R.drawable.fifth9, "联系客服", false));
        datas.add(new UserCenter(R.drawable.fifth10, "系统设置", false));
        return datas;
    }

    @Override
    public void setUserInfo(UserInfo user) {
        // Defaults are set first, so a null user shows the placeholder name, hidden intro and
        // default avatar, and no data from an earlier user remains.
        tv_name.setText("请登录");
        tv_user_intro.setVisibility(View.GONE);
        iv_user_avatar.setImageResource(R.drawable.default_avatar);
        if (user != null) {
            // Appending "" turns a null icon into the string "null" rather than passing null; the
            // default avatar is given as the fallback image.
            MyApplication.imageLoader.loadImage(user.icon + "", iv_user_avatar, R.drawable.default_avatar);
            tv_user_intro.setVisibility(View.VISIBLE);
            tv_name.setText(user.account);
            // Identity "1", "2" and "3" map to three labels, and any other value leaves the text
            // empty; equals is called on identity itself, so it must be non-null.
            tv_user_intro.setText(user.identity.equals("1") ? "学生" : user.identity.equals("2") ? "退伍军人" : user.identity.equals("3") ? "普通用户" : "");
        }
    }

    /**
     * Otto calls this for each posted LoginEvent while this fragment is registered on the bus.
     */
    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        // Type 1 fetches the user again and type 2 resets the header to logged out; any other type
        // is ignored.
        if (event.type == 1) {
            mPresenter.getUserInfo(mActivity);
        } else if (event.type == 2) {
            setUserInfo(null);
        }
    }

    @Subscribe
    public void updateUserEvent(UserEvent event) {
        // Only type 1 triggers a new fetch; any other UserEvent type leaves the header unchanged.
        if (event.type == 1) {
            mPresenter.getUserInfo(mActivity);
        }
    }
}
