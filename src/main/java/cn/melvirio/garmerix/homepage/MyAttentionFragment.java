/*
 * Shows a feed screen with an ad banner, a horizontal strip of followed accounts, a horizontal
 * strip of recommended accounts and a vertical list of dynamics. onBindView, and again a
 * login-success event from EventBus, sets up the three recycler views and then sends REST
 * requests. Their success callbacks fill the adapters and switch between the followed and
 * not-followed layouts. The fields listMode, page and isLoading are shared by loadK2, the refresh
 * and load-more listeners, the two load-more loaders and the follow and activity-result paths,
 * which reset page to 2 after each first-page reload. Item taps go through onItemChildClick to
 * detail screens, follow or like requests, or the share menu, whose callback shares the fields
 * captured at tap time.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;

/**
 * Serves as the child-click listener for all three adapters and as the callback for the share
 * menu, so one instance handles every tap and share choice.
 */
public class MyAttentionFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener, ShareMenu.OnitemShareType {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * re_noatt and re_att are shown one at a time: re_noatt when logged out or following nobody,
     * re_att when followed accounts exist.
     */
    @BindView(R.id.re_noatt)
    LinearLayout re_noatt;
    @BindView(R.id.re_att)
    LinearLayout re_att;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.rl_follow_user)
    RecyclerView rl_follow_user;
    @BindView(R.id.rl_follow_no_user)
    RecyclerView rl_follow_no_user;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * guanggao wraps the ad image iv_ad filled by loadData; iv_del hides it.
     */
    @BindView(R.id.guanggao)
    RelativeLayout guanggao;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    /**
     * Nothing in this class makes the banner visible again, so it stays hidden until the view is
     * rebuilt.
     */
    @OnClick(R.id.iv_del)
    void OnClickAdfin(){
        guanggao.setVisibility(View.GONE);
    }
    @OnClick(R.id.more)
    void OnClickmore(){
        Intent intent = new Intent(getActivity(), MineMoreActivity.class);
        // Request code 3 is used by every activity started here; onActivityResult reloads the
        // followed data when it sees 3 and the user is logged in.
        startActivityForResult(intent, 3);
    }
    @OnClick(R.id.tv_my_unfollow)
    void OnClick(){
          Intent intent = new Intent(getActivity(),AttenMoreActivity2.class);
        startActivityForResult(intent,3);
    }
    @BindView(R.id.iv_ad)
    RoundedImageView iv_ad;

    /**
     * The converters turn a JSON response into a list of BaseEntity items that the adapters
     * display.
     */
    private UserConverter mDataConverter;
    private UserConverter2 mDataConverter2;
    private userAdapter mAdapter;
    private userAdapter2 mAdapter2;

    private LinearLayoutManager mManager;
    private LinearLayoutManager mManager2;
    private LinearLayoutManager mManager3;
    private LinearLayoutManager manager;

    /**
     * This converter and adapter back the dynamics list in mRecyclerView3, which holds either
     * followed dynamics or public dynamics.
     */
    private DefenseConverter2 mDataConverterK2;
    private DefenseAdapter mAdapterK2;

    /**
     * Each tap sets these from the dynamics adapter, the followed-accounts adapter and the
     * recommended-accounts adapter, in that order.
     */
    private BaseEntity entity;
    private BaseEntity entity2;
    private BaseEntity entity3;

    public static MyAttentionFragment create() {
        return new MyAttentionFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_myatt;
    }

    /**
     * Order matters: each adapter is created before the request whose callback fills it, and the
     * login state decides both the hint text and which dynamics endpoint is loaded first.
     */
    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // Paired with the unregister in onDestroyView, so each view lifetime registers once and
        // receives loginEvent.
        EventBus.getDefault().register(this);
        loadData();
        initRecyclerViewK2();
        // When logged in, loadK2 falls back to public dynamics by itself if nothing is followed.
        // When logged out, the public list is loaded at once and the no-follow layout is forced.
        if(isLogin()){
            tv_hint.setText("您还没有关注账号，为您推荐热门内容");
            loadK2();
        }else{
            tv_hint.setText("登录后再关注，热门内容抢先看");
            re_noatt.setVisibility(View.VISIBLE);
            re_att.setVisibility(View.GONE);
            loadKno2();
        }
        // The account strips are always created and requested, whatever the login state;
        // loadMyAtten picks the visible layout when its response arrives.
        initUser();
        initUser2();
        loadMyAtten();
        loadMyAtten2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is stopped at once; the request callbacks call
                // finishRefresh again, which has no further visible effect.
                refreshLayout.finishRefresh();
                if(isLogin()){
                    loadK2();
                    loadMyAtten();
                    // The list is being reloaded from pageNum 1, so the next load-more must ask
                    // for page 2. Clearing isLoading also lets load-more work again if an earlier
                    // page request never cleared it.
                    page = 2;
                    isLoading = false;
                }else{
                    loadKno2();
                    page = 2;
                    isLoading = false;
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Stopped right away for the same reason as finishRefresh above; the loaders call
                // finishLoadMore again in their callbacks.
                refreshLayout.finishLoadMore();
                // The load-more path is picked by login state and listMode. When logged in and
                // listMode is "0", the next page comes from the followed-dynamic endpoint through
                // loadData4. In every other case, including logged out, it comes from the public
                // dynamic endpoint through loadDatano4. loadK2 sets listMode to "0" when followed
                // dynamics exist and back to "1" when there are none.
                if(isLogin()  && listMode.equals("0")){
                    // isLoading lets only one page request run at a time. The success and error
                    // callbacks of loadData4 and loadDatano4 clear it, so a failed request does
                    // not block later load-more attempts.
                    if(!isLoading){
                        isLoading = true;
                        loadData4(page);
                    }
                }else{
                    if(!isLoading){
                        isLoading = true;
                        loadDatano4(page);
                    }
                }

            }



        });

    }
    /**
     * Nested scrolling is off so the list scrolls along with the surrounding refresh layout
     * instead of on its own. The adapter starts on the converter's ENTITIES list and is later
     * given fresh lists through setNewData.
     */
    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new DefenseConverter2();
        mAdapterK2 = new DefenseAdapter(R.layout.defense_item, mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);

    }
    /**
     * Builds the horizontal strip of followed accounts; its items reach onItemChildClick as
     * head_image2 taps.
     */
    private void initUser() {
        mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_follow_user.setLayoutManager(mManager);

        mDataConverter = new UserConverter();
        mAdapter = new userAdapter(R.layout.follow_team_item2, mDataConverter.ENTITIES);
        rl_follow_user.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the horizontal strip of recommended accounts; its items reach onItemChildClick as
     * tv_followed and line taps.
     */
    private void initUser2() {
        mManager3= new LinearLayoutManager(getActivity());
        mManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_follow_no_user.setLayoutManager(mManager3);

        mDataConverter2 = new UserConverter2();
        // The starting list is replaced when loadMyAtten2 calls setNewData with mDataConverter2
        // output.
        mAdapter2 = new userAdapter2(R.layout.no_follow_adapter, mDataConverter.ENTITIES);
        rl_follow_no_user.setAdapter(mAdapter2);
        mAdapter2.setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops loginEvent from reaching a fragment whose bound views are gone.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Only the "loginSuccess" message is handled. It repeats the onBindView loading sequence and
     * builds new converters and adapters, so the lists reflect the new token. Other messages are
     * ignored.
     */
    @Subscribe
    public void loginEvent(LoginMessage message) {
        switch (message.loginMes) {
            case "loginSuccess":
                loadData();
                initRecyclerViewK2();
                if(isLogin()){
                    tv_hint.setText("您还没有关注账号，为您推荐热门内容");
                    loadK2();
                }else{
                    tv_hint.setText("登录后再关注，热门内容抢先看");
                    re_noatt.setVisibility(View.VISIBLE);
                    re_att.setVisibility(View.GONE);
                    loadKno2();
                }
                initUser();
                initUser2();
                loadMyAtten();
                loadMyAtten2();
                break;
        }

    }
    /**
     * Gives the base class the dynamics list.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    /**
     * Left empty, so the base class triggers no extra load through this hook.
     */
    @Override
    public void emptyLoadData() {

    }


    /**
     * One handler serves all three adapters. Each try reads the item at the tapped position from
     * every adapter, not only from the one that was tapped. An index out of range is swallowed and
     * leaves that field with its previous value. The view id then decides which of the three items
     * is used. For example, tapping position 5 in the dynamics list while the followed strip holds
     * 3 items leaves entity2 unchanged, but head_image only reads entity.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            entity = mAdapterK2.getData().get(position);
        } catch (Exception e) {

        }
        try {
            entity2 = mAdapter.getData().get(position);
        } catch (Exception e) {

        }
        try {
            entity3 = mAdapter2.getData().get(position);
        } catch (Exception e) {

        }
        // head_image, share, cb_follow, tv_praise, lin_top and tv_comment come from dynamics items
        // and use entity. head_image2 comes from the followed strip and uses entity2. tv_followed
        // and line come from the recommended strip and use entity3.
        switch (view.getId()) {
            case R.id.head_image:
                Intent header = new Intent(getActivity(), GuofangInfoActivity.class);
                // Opens the account that posted the dynamic, using its nationaldefenseId rather
                // than the dynamic's own id.
                header.putExtra("id", entity.getField("nationaldefenseId"));
                header.putExtra("type", "1");
                startActivityForResult(header, 3);
                break;
            case R.id.share:
                // The share menu later calls OnItemShareTypeClick without the item, so the fields
                // it needs are copied into instance fields now.
                id = entity.getField("id");
                title = entity.getField("title");
                coverurl = entity.getField("coverImg");
                connect = entity.getField("content");
                ShareMenu.getInstance().showMenuBottom(getActivity(), view, 1, this);
                break;
            case R.id.cb_follow:
                if (isLogin()) {
                    // Follows the posting account only when logged in; otherwise RegisterActivity
                    // opens instead.
                    loadBan(entity, position, entity.getField("nationaldefenseId"));
                } else {
                    Intent intent1 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_praise:
                // Sends a like or unlike for the dynamic; this branch has no login check.
                loadData2(entity, position, entity.getField("id"));
                break;
            case R.id.tv_followed:
                if (isLogin()) {
                    // Follows a recommended account; as with cb_follow, a logged-out user is sent
                    // to RegisterActivity.
                    loadBan2(entity3.getField("id"));
                } else {
                    Intent intent1 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.lin_top:
                Intent intent = new Intent(getActivity(), DefenseDetailActivity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("type", "14");
                startActivityForResult(intent, 3);
                break;
            case R.id.head_image2:
                // Position 0 of the followed strip opens AttenMoreActivity; every other position
                // opens that account's info page.
                if (position == 0) {
                    Intent intent5 = new Intent(getActivity(), AttenMoreActivity.class);
                    startActivityForResult(intent5, 3);
                } else {
                    Intent intent3 = new Intent(getActivity(), GuofangInfoActivity.class);
                    intent3.putExtra("id", entity2.getField("id"));
                    intent3.putExtra("type", "1");
                    startActivityForResult(intent3, 3);
                }
                break;

            case R.id.line:
                Intent intent2 = new Intent(getActivity(), GuofangInfoActivity.class);
                intent2.putExtra("id", entity3.getField("id"));
                // Same info screen as head_image, but with type "0" for a recommended account.
                intent2.putExtra("type", "0");
                startActivityForResult(intent2, 3);
                break;
            case R.id.tv_comment:
                Intent intent4 = new Intent(getActivity(), DefenseDetailActivity.class);
                intent4.putExtra("id", entity.getField("id"));
                intent4.putExtra("type", "14");
                startActivityForResult(intent4, 3);
                break;

            default:
                break;
        }
    }

    /**
     * adconnection and adid are read from the first ad row by loadData. title, id, connect and
     * coverurl are set by a share tap and read by OnItemShareTypeClick and loadshare.
     */
    private String adconnection;
    private String title;
    private String id;
    private String connect;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private float end=0;
    private int mScreenHeight;
    private int mScreenWidth;
    private float mDistanceY;
    private float mDistanceX;
    private float mOriginalX;
    private float mOriginalY;
    private int left2;
    private int top2;
    private int right2;
    private int bottom2;
    private String adid;
    private String coverurl;
    /**
     * 加载我的关注数据
     */
    private void loadMyAtten() {
        // Asks for the first 10 followed accounts. The success callback also decides which of
        // re_noatt and re_att is visible.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/getAttentionNationaldefenseList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try{
                            // No token shows the no-follow layout even if rows came back. With a
                            // token, zero rows shows the no-follow layout and one or more shows
                            // the followed layout. For example, token present and 3 rows gives
                            // re_att. A response without "rows" throws on size(); the catch leaves
                            // both the layout and the strip unchanged.
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            int len = array.size();
                            if (TextUtils.isEmpty(AccountUtil.getToken())) {
                                re_noatt.setVisibility(View.VISIBLE);
                                re_att.setVisibility(View.GONE);
                            } else {
                                if (len < 1) {
                                    re_noatt.setVisibility(View.VISIBLE);
                                    re_att.setVisibility(View.GONE);
                                } else {
                                    re_noatt.setVisibility(View.GONE);
                                    re_att.setVisibility(View.VISIBLE);
                                }
                            }
                            // Cleared before converting, as in each first-page loader here; the
                            // load-more loaders do not clear first.
                            mDataConverter.clearData();
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                        } catch (Exception e) {

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        try {
                            // A failed request only stops the refresh indicator; the strip and the
                            // layout keep their current state.
                            refreshLayout.finishRefresh();

                        } catch (Exception e) {

                        }

                    }
                })
                .build()
                .get();
    }
    /**
     * 加载我的关注动态数据
     */
    private String listMode="1";
    /**
     * Loads the first 10 followed dynamics. Their presence sets listMode to "0", and their absence
     * sets it to "1" and falls back to public dynamics. listMode starts at "1", so load-more uses
     * the public endpoint until this call finds followed dynamics.
     */
    private void loadK2() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/getAttentionDynamicList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response without "rows" returns here and leaves the list, listMode and
                        // the refresh indicator as they are.
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        if (array == null) {
                            return;
                        }
                        int len = array.size();
                        // Zero rows swaps in the public dynamics through loadKno2 rather than
                        // leaving an empty list; loadKno2 also stops the refresh indicator.
                        if(len>0){
                            try{
                                listMode = "0";
                                refreshLayout.finishRefresh();
                                mDataConverterK2.clearData();
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                            }catch (Exception e){

                            }

                        }else{
                            listMode="1";
                            loadKno2();
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        try {
                            refreshLayout.finishRefresh();
                        }catch (Exception e){

                        }

                    }
                })
                .build()
                .get();

    }
    /**
     * Holds the next pageNum for load-more. Page 1 comes from loadK2 or loadKno2, so this starts
     * at 2 and goes up only when a page returns rows. For example, after a refresh page is 2; a
     * load-more that returns 10 rows makes it 3, and one that returns 0 rows leaves it at 2.
     */
    private int page = 2;
    /**
     * true while a load-more request is in flight; see the check in onLoadMore.
     */
    private boolean isLoading= false;
    // 加载更多操作
    private void loadData4(int pages){
        // Fetches followed dynamics page pages with a loading indicator tied to the current
        // context.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/api/nationaldefense/getAttentionDynamicList";
        map.put("pageSize",10);
        map.put("pageNum",pages);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try{
                            refreshLayout.finishLoadMore();
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            int len = array.size();
                            if(len>0){
                                isLoading = false;
                                // The converter is not cleared here, unlike in the first-page
                                // loaders, before its output is handed to the adapter.
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;
                            }else{
                                isLoading = false;
                            }
                        }catch (Exception e){

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        isLoading = false;
                        try{
                            refreshLayout.finishLoadMore();
                        }catch (Exception e){

                        }
                    }
                })
                .build()
                .get();
    }
    /**
     * 加载免登陆数据
     */
    private void loadMyAtten2() {
        // Loads the first 10 recommended accounts for the second strip. There is no try block or
        // layout change, and a failed request is ignored.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/selectXxgfNationaldefenseList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mDataConverter2.clearData();
                        mAdapter2.setNewData(mDataConverter2.setJsonData(response).convert());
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
     * 关注账号数据
     */
    private void loadBan2(String id) {
        // On success, reloads only the followed strip, so loadMyAtten can switch to the followed
        // layout once the first follow exists.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("nationaldefenseId", id);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        loadMyAtten();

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

    /**
     * 点赞数据
     */
    private void loadData2(BaseEntity entity, int position, String id) {
        // The entity parameter shadows the field, so the callback changes the item captured at tap
        // time even if a later tap has changed the field.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("serviceId", id);
        map.put("type", 14);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/homepage/like";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getActivity())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Once the server accepts the request, isLike is toggled locally in pairs:
                        // "0" and "2" swap, and "1" and "3" swap. For example, "0" becomes "2",
                        // and a second successful tap returns it to "0". Any other value is left
                        // as is and the row is not redrawn.
                        if (entity.getField("isLike").equals("0")) {
                            entity.setField("isLike", "2");
                            mAdapterK2.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("2")) {
                            entity.setField("isLike", "0");
                            mAdapterK2.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("1")) {
                            entity.setField("isLike", "3");
                            mAdapterK2.notifyItemChanged(position);
                        } else if (entity.getField("isLike").equals("3")) {
                            entity.setField("isLike", "1");
                            mAdapterK2.notifyItemChanged(position);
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
     * 关注数据
     */
    private void loadBan(BaseEntity entity, int position, String id) {
        // Marks the item as followed and redraws its row at once, then reloads followed dynamics
        // and followed accounts from page 1. page and isLoading are reset because the list starts
        // over.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("nationaldefenseId", id);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        entity.setField("isAttention", "1");
                        mAdapterK2.notifyItemChanged(position);
                        loadK2();
                        loadMyAtten();
                        page = 2;
                        isLoading = false;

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

    /**
     * 广告数据
     */
    private void loadData() {
        // Fetches ads for one fixed ad space and shows the first one in iv_ad.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("advertisementspaceid", "c8cae519760b419d879019947aedd1d0");
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/advertisement/getAdvertisementBySpaceId";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try{
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            // A missing "rows" makes this call throw, and the catch leaves the
                            // banner as laid out.
                            array.size();
                            // Only the first row is used. An empty array makes getString(0) throw,
                            // so the catch also covers the no-ad case.
                            JSONObject jsonObject = JSON.parseObject(array.getString(0));
                           adconnection = jsonObject.getString("adconnection");
                           adid = jsonObject.getString("id");
                            String material = jsonObject.getString("sourcematerial");
                            // The image is loaded only when sourcematerial has a value, so an ad
                            // without one leaves iv_ad unchanged.
                            if(!TextUtils.isEmpty(material)){
                                ImageLoader.load(material,iv_ad);
                            }

                        }catch (Exception e){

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
     * 加载免登录动态数据
     */
    private void loadKno2() {
        // Loads the first 10 public dynamics. It is used when logged out and as loadK2's fallback,
        // and it never changes listMode.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/api/nationaldefense/getDynamicList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishRefresh();
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        }catch (Exception e){

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        try {
                            refreshLayout.finishRefresh();
                        }catch (Exception e){

                        }

                    }
                })
                .build()
                .get();
    }
    // 加载更多操作
    private void loadDatano4(int pages){
        // Same flow as loadData4, but pages through the public dynamics endpoint; onLoadMore picks
        // it when logged out or when listMode is not "0".
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/api/nationaldefense/getDynamicList";
        map.put("pageSize",10);
        map.put("pageNum",pages);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try{
                            refreshLayout.finishLoadMore();
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            int len = array.size();
                            if(len>0){
                                isLoading = false;
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;
                            }else{
                                isLoading = false;
                            }
                        }catch (Exception e){

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        isLoading = false;
                        try{
                            refreshLayout.finishLoadMore();
                        }catch (Exception e){

                        }
                    }
                })
                .build()
                .get();
    }

 /**
  * The result code is ignored, so any return from an activity started with code 3 reloads followed
  * data, as long as the user is logged in. When logged out nothing is reloaded.
  */
 @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 3 && isLogin()){
            loadK2();
            loadMyAtten();
            page = 2;
            isLoading = false;

        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // position is the share target chosen in the menu. The link carries the stored id with
        // type 14, and the description is the content's HTML reduced to plain text by Jsoup, or an
        // empty string when content is null.
        ShareService.sharePup(getActivity(),title,position,"http://web.share-site.example/share#/newDetail?id="+id+"&type=14",coverurl,connect == null ? "" : Jsoup.parse(connect).text());
                if(!TextUtils.isEmpty(AccountUtil.getToken())){
                    loadshare();

                }


    }
    /**
     * Sends the stored id as "videoid" with a loading indicator. It is only called when a token
     * exists, and both outcomes are ignored.
     */
    private void loadshare() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/videoHot/shareVideo";
        map.put("videoid", id);
        JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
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
