/*
 * Builds the home screen: on binding it registers a broadcast receiver, then starts two
 * independent requests, one for an ad banner and one for the server-defined tab list. When the tab
 * list arrives, initTab turns each tab id into a page fragment, wires the pager and tab strip, and
 * then requests the sign-in status that sets the score label. The ad banner can be dragged: a drag
 * snaps it to the nearer side through startAutoPull, and a tap records a page view and opens the
 * ad link. Results from activities started here either refresh the score label, switch pages of
 * the host activity's pager or open other screens.
 */
package cn.melvirio.garmerix.home;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.JingsaiFragment;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.activity.me.InviteFriendsActivity;
import cn.melvirio.garmerix.homepage.ArmyFragment;
import cn.melvirio.garmerix.homepage.BaseFragment;
import cn.melvirio.garmerix.homepage.DefenseFragment;
import cn.melvirio.garmerix.homepage.MilitiaFragment;
import cn.melvirio.garmerix.homepage.MyAttentionFragment;
import cn.melvirio.garmerix.homepage.RecommedFragment;
import cn.melvirio.garmerix.homepage.SearchActivity;
import cn.melvirio.garmerix.homepage.VRRedFragment;
import cn.melvirio.garmerix.homepage.VeteranFragment;
import cn.melvirio.garmerix.homepage.WeaponFragment;
import cn.melvirio.garmerix.homepage.ZiXunInfoActivity;
import cn.melvirio.garmerix.second.activity.JyMyStudyActivity;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.RestClientBuilder;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class homeFragment extends BaseFragment {
    /**
     * Tab labels, kept parallel by index to titlenum and fragmentList; the adapter reads the
     * fragment and its title at the same position, so all three lists must keep the same length.
     */
    private List<String> title;
    private List<Fragment> fragmentList;
    /**
     * Tab ids as strings from the server; each id picks the fragment class placed at the same
     * index in fragmentList.
     */
    private List<String> titlenum;
    private HomeViewPager2 adapter;

    /**
     * Looked up through the host activity's view tree rather than bound from this fragment's
     * layout; onActivityResult moves it to fixed page indexes.
     */
    private ViewPager mHomeViewPager;
    private RadioButton rb_me;
    private RadioButton rb_study;
    private RadioButton rb_video;
    private MyReceiver receiver;
    @BindView(R.id.guanggao)
    RelativeLayout guanggao;
    @BindView(R.id.iv_ad)
    RoundedImageView iv_ad;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.viewPager)
    ViewPager vp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;



    @OnClick(R.id.et_search)
    void OnClickSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_del)
    void OnClickAdfin() {
        guanggao.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_score)
    void OnClickjifen() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), ZiXunInfoActivity.class);
            intent.putExtra("url", "https://web.app.example/h5#/?token=" + AccountUtil.getToken());
            startActivityForResult(intent, 6);
        } else {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Runs only from the tab request's success callback, after title and titlenum are filled. Ids
     * "1" to "8" each map to one fragment class, and any other id falls back to MilitiaFragment.
     */
    private void initTab() {

        fragmentList = new ArrayList<>();

        for (int i = 0; i < titlenum.size(); i++) {
            if (titlenum.get(i).equals("1")) {
                fragmentList.add(MyAttentionFragment.create());
            } else if (titlenum.get(i).equals("2")) {
                fragmentList.add(RecommedFragment.create());
            } else if (titlenum.get(i).equals("3")) {
                fragmentList.add(DefenseFragment.create());
            } else if (titlenum.get(i).equals("4")) {
                fragmentList.add(JingsaiFragment.create());
            } else if (titlenum.get(i).equals("5")) {
                fragmentList.add(VRRedFragment.create());
            } else if (titlenum.get(i).equals("6")) {
                fragmentList.add(WeaponFragment.create());
            } else if (titlenum.get(i).equals("7")) {
                fragmentList.add(ArmyFragment.create());
            } else if (titlenum.get(i).equals("8")) {
                fragmentList.add(VeteranFragment.create());
            } else {
                fragmentList.add(MilitiaFragment.create());
            }
        }

        adapter = new HomeViewPager2(getChildFragmentManager());
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the labels
        // shown come from title in either case.
        for (int i = 0; i < title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(title.get(i)));
        }
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
        // cupos is the index of the row flagged isFirst: for rows flagged 0, 1, 0 it is 1, so the
        // second tab opens first; with no flagged row it stays 0.
        vp.setCurrentItem(cupos);
        // The sign-in status is first requested after the tabs are built, or when the tab request fails.
        getQiandao();
    }

    /**
     * Serves the fragment instances prebuilt in fragmentList; when the state adapter recreates a
     * page, getItem hands back the same instance from the list.
     */
    private class HomeViewPager2 extends FragmentStatePagerAdapter {

        public HomeViewPager2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            super.destroyItem(container, position, object);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.home_fragment_layout;
    }

    public static homeFragment create() {

        return new homeFragment();
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {

        //广播接收者，刷新签到状态
        receiver = new MyReceiver();
        // Registered on the activity here and unregistered in onDestroy, so the two calls must
        // stay paired; each broadcast with this action refreshes the score label.
        getActivity().registerReceiver(receiver, new IntentFilter("com.itheima.fragement.change5"));
        mHomeViewPager = getActivity().findViewById(R.id.viewPager);

        rb_me = getActivity().findViewById(R.id.rb_me);
        rb_study = getActivity().findViewById(R.id.rb_competition);
        rb_video = getActivity().findViewById(R.id.rb_video);

        // Both requests run asynchronously, so the ad and the tabs may appear in either order.
        loadData();
        getTitle();
        // Makes the ad banner draggable; returning true for every event keeps the whole gesture on
        // this view.
        guanggao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stores the screen size and the offset from the finger to the view's left
                        // and top edges, so the view follows the finger without jumping.
                        mScreenWidth = v.getResources().getDisplayMetrics().widthPixels;
                        mScreenHeight = v.getResources().getDisplayMetrics().heightPixels;
                        mOriginalX = event.getRawX();
                        mOriginalY = event.getRawY();
                        mDistanceX = event.getRawX() - v.getLeft();
                        mDistanceY = event.getRawY() - v.getTop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Keeps the view on screen: with a 1080 px wide screen, a 200 px view and
                        // the finger at 1050 with offset 20, left is 1030 and right 1230, so right
                        // is clamped to 1080 and left to 880.
                        left = (int) (event.getRawX() - mDistanceX);
                        top = (int) (event.getRawY() - mDistanceY);
                        right = left + v.getWidth();
                        bottom = top + v.getHeight();
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (right > mScreenWidth) {
                            right = mScreenWidth;
                            left = right - v.getWidth();
                        }
                        if (bottom > mScreenHeight) {
                            bottom = mScreenHeight;
                            top = bottom - v.getHeight();
                        }
                        v.layout(left, top, right, bottom);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release at the same position as the previous release counts as a tap
                        // on the ad. lastUpLeft/lastUpTop start at 0 and keep the last release position, so
                        // comparing them tells a tap from the end of a drag.
                        if (left - lastUpLeft == 0 && lastUpTop - top == 0) {
                            // The page view is recorded before the link opens; any failure in
                            // parsing or starting the activity is swallowed, so a tap can end with
                            // nothing happening.
                            if (!TextUtils.isEmpty(adconnection)) {
                                try {
                                    recordAdPageView();
                                    Uri uri = Uri.parse(adconnection);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                }

                            }

                        } else {
                            // A drag snaps the banner to a side; the cast needs the parent's
                            // layout params to support margins.
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                            startAutoPull(v, lp);
                        }
                        // Saved after both branches, so the next release is compared with this
                        // one.
                        lastUpLeft = left;
                        lastUpTop = top;
                        // Runs the view's click handling on every release, whether it was a tap or
                        // a drag.
                        v.performClick();
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Clears both lists, then fetches the tabs. On success each row of "rows" gives a name, an id
     * and an isFirst flag before initTab builds the pager. On error no tabs are built and only the
     * score label is fetched.
     */
    private void getTitle() {
        title = new ArrayList<>();
        titlenum = new ArrayList<>();
        String mUrl = "/xxgf-api/homepage/getHomeTab";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl).header(AccountUtil.getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        int size = array.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = JSONObject.parseObject(array.getString(i));
                            String name = object.getString("name");
                            String id = object.getString("id");
                            // If several rows are flagged, the last one decides cupos.
                            if (object.getString("isFirst").equals("1")) {
                                cupos = i;
                            }
                            title.add(name);
                            titlenum.add(id);
                        }
                        strings = new String[title.size()];
                        title.toArray(strings);
                        initTab();
                    }

                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        getQiandao();
                    }
                })
                .build()
                .get();
    }


    private String[] strings;

    /**
     * Index of the tab selected once the pager is built; set by getTitle.
     */
    private int cupos = 0;


    // 监听消息
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getQiandao();
        }
    }

    /**
     * Hides the soft keyboard for the window holding the given view, but only when the input
     * method manager reports that it is active.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Posts for the sign-in status and reads data.jifen and data.isQaindao. If isQaindao is "0"
     * the label shows the sign-in prompt; otherwise it shows the points. A missing field or a
     * non-numeric jifen falls into the catch and leaves the label unchanged. A request error shows
     * the prompt.
     */
    private void getQiandao() {
        String mUrl = "/xxgf-api/homepage/getIsSign";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl).header(AccountUtil.getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject objectData = JSON.parseObject(response).getJSONObject("data");
                            int score = Integer.parseInt(objectData.getString("jifen"));
                            if (objectData.getString("isQaindao").equals("0")) {//未签到
                                tv_score.setText("签到+1");
                            } else {
                                if (score > 99) {
                                    tv_score.setText("积分 " + objectData.getString("jifen"));
                                } else {
                                    tv_score.setText("积分 " + objectData.getString("jifen"));
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        tv_score.setText("签到+1");
                    }
                })
                .build()
                .post();
    }

    /**
     * activity返回值传递reslutCode
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the returning activity, not the request code. 6
        // refreshes the score label. 3 and 7 check a radio button in the host activity and move
        // its pager to page 1 or 4. 4, 5 and 8 open other screens; any other code does nothing.
        if (resultCode == 6) {
            getQiandao();
        } else if (resultCode == 3) {
            rb_video.setChecked(true);
            mHomeViewPager.setCurrentItem(1);
        } else if (resultCode == 4) {
            startActivity(new Intent(getActivity(), StartQuestionActivity.class));
        } else if (resultCode == 5) {
            startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
        } else if (resultCode == 7) {
            rb_me.setChecked(true);
            mHomeViewPager.setCurrentItem(4);
        } else if (resultCode == 8) {
            startActivity(new Intent(getActivity(), JyMyStudyActivity.class));
        }
    }

    /**
     * The banner's current position while dragging; ACTION_UP and startAutoPull read these values
     * too.
     */
    private int left, top, right, bottom; // view中四个点的坐标
    private float mOriginalX, mOriginalY; // 用于存放原始位置   坐标
    private float mDistanceX, mDistanceY; // 触摸点距离 view边界 的距离
    private int mScreenWidth, mScreenHeight;  //屏幕宽,高
    /**
     * Target x for the snap: 0 for the left side, or screen width minus view width for the right
     * side.
     */
    private float end = 0;
    /**
     * Ad link and ad id from the first ad row; the tap handler opens the link, and
     * recordAdPageView sends the id.
     */
    private String adconnection;
    private String id = "";
    private String adid;
    /**
     * Position at the previous release, starting at 0.
     */
    private int lastUpLeft;
    private int lastUpTop;
    private int right2;
    private int bottom2;


    /**
     * Chooses the side by comparing the view's centre with the screen's centre: with a 1080 px
     * screen, a 200 px view and left at 500, the centre 600 is at least 540, so end becomes 880
     * and the view goes right. The 400 ms decelerating animation does not read its animated value;
     * each frame sets margins that place the view against the chosen side, with its top margin at
     * top plus the view height.
     */
    private void startAutoPull(final View v, final ViewGroup.MarginLayoutParams lp) {
        end = 0;
        if (left + v.getWidth() / 2 >= mScreenWidth / 2) {
            end = mScreenWidth - v.getWidth();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mScreenWidth - v.getWidth(), top + v.getHeight());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // end is greater than 0 only for the right side; when the view is as wide as the
                // screen, end is 0 and the left branch runs.
                if (end > 0) {
                    lp.setMargins(mScreenWidth - v.getWidth(), top + v.getHeight(),
                            0, mScreenHeight - top - v.getHeight());
                    v.setLayoutParams(lp);
                } else {
                    lp.setMargins(0, top + v.getHeight(),
                            mScreenWidth - v.getWidth(), mScreenHeight - top - v.getHeight());
                    v.setLayoutParams(lp);
                }


            }
        });
        animator.setDuration(400);
        animator.start();
    }

    private String imagePath = "";

    /**
     * Requests the ads for one fixed space id and uses only the first row. That row's link and id
     * are stored, its image is loaded when the image path is non-empty, and the banner is shown.
     * No rows hides the banner. A parse failure or a request error leaves the banner's visibility
     * as it was.
     */
    private void loadData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("advertisementspaceid", "c8cae519760b419d879019947aedd1d0");
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/advertisement/getAdvertisementBySpaceId")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            int size = array.size();
                            if (size > 0) {
                                JSONObject object = JSON.parseObject(array.getString(0));
                                adconnection = object.getString("adconnection");
                                adid = object.getString("id");
                                String sourceMaterial = object.getString("sourcematerial");
                                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(sourceMaterial)) {
                                    ImageLoader.
                                            load(sourceMaterial, iv_ad);
                                }
                                guanggao.setVisibility(View.VISIBLE);
                            } else {
                                guanggao.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {

                        }


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .get();

    }

    /**
     * Posts the id stored by loadData, so it relies on the ad response having arrived; the
     * response and any error are ignored.
     */
    private void recordAdPageView() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", adid);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/advertisement/addAdvertisementPageView")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .post();

    }
}
