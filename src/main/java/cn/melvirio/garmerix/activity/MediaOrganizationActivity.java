/*
 * Shows one media account's profile page with its article and video tabs. doDoes reads the "id"
 * intent extra and asks the injected presenter for the account. onWeMediaUserInfo then fills the
 * header, builds an article fragment and a video fragment that share the account id, and binds
 * both to a tabbed pager. The follow CheckBox checks for a login and then sends a follow or
 * unfollow request through the presenter. Sharing takes two steps: OnItemShareTypeClick records
 * the chosen share type and requests share details, and onShare later uses that stored type to
 * open the share popup.
 */
package cn.melvirio.garmerix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.MediaUserWZFragment;
import cn.melvirio.garmerix.fragment.MediaVideoFragment;
import cn.melvirio.garmerix.fragment.event.MediaEvent;
import cn.melvirio.garmerix.fragment.event.MediaUserEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.MediaOrganizationPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.MediaOrganizationView;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 自媒体组织
 */
public class MediaOrganizationActivity extends BaseActivity<MediaOrganizationPresenter, MediaOrganizationView> implements MediaOrganizationView, ShareMenu.OnitemShareType {

    /**
     * Tab titles. getPageTitle reads this list at the same position the pager uses for fragments,
     * so both lists must hold their entries in the same order, article first and video second.
     */
    List<String> tabNames;
    List<Fragment> fragments;
    /**
     * Package-visible so the injector in this package can assign it. createPresenter hands this
     * same instance to the base class, so injection must have happened before then.
     */
    @Inject
    MediaOrganizationPresenter mPresenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageButton ibMenu;
    private TextView tv_fubu,
            tv_focus,
            info,
            tv_praise,
            tv_title;
    private CheckBox cb_follow;
    private CircleImageView head_image;
    /**
     * Account id taken from the intent. It is sent with the profile request and reused by
     * OnItemShareTypeClick for the share request.
     */
    private String _id;
    private MediaEvent.DataBean bean;
    /**
     * Kept as a field so the follow click listener can still read the account id after
     * onWeMediaUserInfo returns.
     */
    MediaUserEvent.DataBean dataBean;

    @Override
    protected void initView(FrameLayout viewContent) {
        tabLayout = viewContent.findViewById(R.id.tabLayout);
        viewPager = viewContent.findViewById(R.id.viewPager);
        ibMenu = viewContent.findViewById(R.id.menu_item);
        tv_fubu = viewContent.findViewById(R.id.tv_fubu);
        tv_focus = viewContent.findViewById(R.id.tv_focus);
        info = viewContent.findViewById(R.id.info);
        tv_praise = viewContent.findViewById(R.id.tv_praise);
        cb_follow = viewContent.findViewById(R.id.cb_follow);
        head_image = viewContent.findViewById(R.id.head_image);
        tv_title = viewContent.findViewById(R.id.tv_title);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());

        ibMenu.setOnClickListener(view -> {
            ShareMenu.getInstance().showMenuBottom(this, ibMenu, 1, MediaOrganizationActivity.this);
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.media_organization_activity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().myCentModule(new MyCentModule()).mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        mSwipeBackLayout.setEnableGesture(false);
        _id = getIntent().getStringExtra("id");
        // onWeMediaUserInfo appends to fragments, so the list created below must exist by the time
        // the presenter delivers the result.
        mPresenter.getWeMediaUserInfo(_id);
        tabNames = new ArrayList<>();
        tabNames.add("文章");
        tabNames.add("视频");
        fragments = new ArrayList<>();
    }

    @Override
    protected MediaOrganizationPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onWeMediaUserInfo(MediaUserEvent.DataBean data) {
        dataBean = data;
        tv_fubu.setText(data.getFocusNumber());
        info.setText(data.getIntro());
        tv_focus.setText(data.getFocusNumber());
        tv_praise.setText(data.getLikeNumber());
        ImageLoader.load(data.getLogoUrl(),head_image);
        tv_title.setText(data.getName());
        // Only "1" counts as followed; any other value, including null, shows the unfollowed
        // state. The label is set by hand here because the checked-change listener is registered
        // only later in this method.
        if ("1".equals(data.getIsFocus())){
            cb_follow.setChecked(true);
            cb_follow.setText("已关注");
        }else {
            cb_follow.setChecked(false);
            cb_follow.setText("关注");
        }
        // Both fragments receive the same Bundle, with "bean_id" holding the account id, so each
        // one loads content for this account.
        Bundle bundle = new Bundle();
        bundle.putString("bean_id",data.getId());
        MediaUserWZFragment mediaUserWZFragment = new MediaUserWZFragment();
        mediaUserWZFragment.setArguments(bundle);
        fragments.add(mediaUserWZFragment);
        MediaVideoFragment mediaVideoFragment = new MediaVideoFragment();
        mediaVideoFragment.setArguments(bundle);
        fragments.add(mediaVideoFragment);
        // setupWithViewPager builds the tabs from getPageTitle: position 0 gets the article title
        // and position 1 the video title.
        MediaOrganizationActivity.MediaOrganizationPager pager = new MediaOrganizationActivity.MediaOrganizationPager(getSupportFragmentManager());
        viewPager.setAdapter(pager);
        tabLayout.setupWithViewPager(viewPager);

        cb_follow.setOnClickListener(view -> {
            // CompoundButton toggles its checked state before it runs the click listener. For a
            // logged-out user this line flips the box back to its previous state and then opens
            // the login screen.
            if (!isLogin()){
                cb_follow.setChecked(!cb_follow.isChecked());
                toLogin();
                return;
            }
            // For a logged-in user the toggle stays, and the checked-change listener below updates
            // the label while the presenter is asked to switch the follow state for this account.
            mPresenter.doFocusOrDelete(dataBean.getId());
        });

        // Keeps the label matched to every later checked change, whether it comes from the user's
        // tap or from the revert above.
        cb_follow.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                cb_follow.setText("已关注");
            }else {
                cb_follow.setText("关注");
            }
        });

    }

    @Override
    public void onDoFocusOrDelete(boolean b) {
    }

    //分享信息
    private int share_poisition = -1;

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        // -1 means no share type has been picked yet, so share details that arrive before any menu
        // choice are ignored.
        if (share_poisition!=-1){
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this,data.getTitle(),share_poisition,data.getShareUrl(),data.getLogoUrl(),data.getSynopsis());
        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Stored before the request so that onShare can pass the same type to ShareService when
        // the details arrive.
        share_poisition = position;
        mPresenter.shareDetail(_id,29,position);
    }

    /**
     * Reads straight from the activity's fragments and tabNames lists. The count follows
     * fragments.size(), so the pager shows no pages until onWeMediaUserInfo has added the two
     * fragments.
     */
    private class MediaOrganizationPager extends FragmentPagerAdapter {

        MediaOrganizationPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }
    }

}
