/*
 * Shows a vertically paged list of videos together with a comment dialog anchored to the bottom of
 * the screen. initViews sets up the pager list, the scroll-driven playback helper, pull-to-refresh
 * and load-more, and the comment dialog. initData fetches videos ten per page and appends them to
 * mList, which the adapter was given. Selecting a page records it in mPos; for items whose tab is
 * not 1 it calls refreshThreeItem and sends updateReadingVolume. Tapping a comment button sets
 * mPosition, which then drives comment paging and sending, while visibility changes and "video"
 * events make the adapter refresh playback at mPos.
 */
package cn.melvirio.garmerix.second.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.DialogGfCommentAdapter;
import cn.melvirio.garmerix.second.adapter.VideoGFListAdapter;
import cn.melvirio.garmerix.second.bean.GFVideoBean;
import cn.melvirio.garmerix.second.bean.MessageGFBean;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.video.MessageBean;
import cn.melvirio.garmerix.second.video.RxImageTool;
import cn.melvirio.garmerix.second.video.ScrollCalculatorHelper;
import cn.melvirio.garmerix.second.view.FragmentLazy;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.aframework.utils.AtyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.yc.pagerlib.recycler.OnPagerListener;
import com.yc.pagerlib.recycler.PagerLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the item-child click listener for its own video adapter, so taps on buttons
 * inside a page arrive at onItemChildClick.
 */
public class GFVideoFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rec_gf)
    RecyclerView recMain;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;


    Unbinder unbinder;

        /**
         * Runs on the main thread. A "video" event refreshes playback at mPos only while isVisible
         * is true; onVisible and onInvisible toggle that flag.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void postEevent(JyMessageEvent evnt) {
            if (evnt.getType().equals("video")) {
                if (isVisible) {
                   if (mAdapter != null) {
                       mAdapter.refreshVideo(mPos);
                   }
                }
            }
        }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unregisters from the default EventBus when the view is destroyed, so events stop
        // reaching this fragment.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    public static GFVideoFragment getInstance(int type) {

        GFVideoFragment gfFragment = new GFVideoFragment();
        gfFragment.type = type;
        return gfFragment;
    }

    private int type;
    private VideoGFListAdapter mAdapter;
    private List<GFVideoBean> mList;
    /**
     * Adapter index of the currently selected page, used both for playback refresh and for the
     * reading-count request.
     */
    private int mPos;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gf_video_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Order matters: initLayout creates mList and the layout manager, and the scroll listener
        // built in initScroll reads that layout manager.
        initLayout();
        initScroll();
        initSrl();
        initCommentDialog();
        return view;
    }

    private void initLayout() {
        mList = new ArrayList<>();

        // The same layout manager instance also supplies the first and last visible positions to
        // the scroll listener.
        viewPagerLayoutManager = new PagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        recMain.setLayoutManager(viewPagerLayoutManager);
        // The adapter is given mList; later code changes mList in place and then calls
        // notifyDataSetChanged to update the list.
        mAdapter = new VideoGFListAdapter(R.layout.jy_gf_item_video,
                mList);
        mAdapter.setOnItemChildClickListener(this);

        recMain.setAdapter(mAdapter);
        viewPagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {
                System.out.println("OnPagerListener---onInitComplete--初始化完成");

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("OnPagerListener---onPageRelease--" + position + "-----" + isNext);

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("OnPagerListener---onPageSelected--" + position + "-----" + isBottom );
                // The position counter tracks the selected page, including the last one.
                if (isBottom) {
                    mPos = position;
                    if (mList.get(mPos).getTab() != 1) {
                        mAdapter.refreshThreeItem(mPos);
                        httpUpdateNum(mPos);
                    }

                } else {
                    mPos = position;
                    if (mList.get(mPos).getTab() ==1) {
                    } else {
                        mAdapter.refreshThreeItem(mPos);
                        httpUpdateNum(mPos);

                    }
                }

            }
        });
    }

    private PagerLayoutManager viewPagerLayoutManager;

    private boolean isVisible;
    ScrollCalculatorHelper mscrollCalculatorHelper;
    private void initScroll() {
        // The helper's play band is the screen's vertical centre plus or minus dip2px of 180 dp.
        // For example, on a 1920 px tall screen where that call returns 540 px, the band runs from
        // 420 to 1500 px.
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //屏幕中间的播放判定区域，供滚动监听使用
        mscrollCalculatorHelper = new ScrollCalculatorHelper(R.id.gf_detail_player,
                dm.heightPixels / 2 - RxImageTool.dip2px(mContext, 180),
                dm.heightPixels / 2 + RxImageTool.dip2px(mContext, 180));
        // On each scroll the listener first stops playback that has left the visible range, then
        // lets the helper choose what to play among the visible items.
        recMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当前能看见的第一个item的位置
            int firstVisibleItem,
            //当前能看见的最后一个item的位置
            lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mscrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = viewPagerLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = viewPagerLayoutManager.findLastVisibleItemPosition();

                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoGFListAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // Playback under this adapter's tag that lies outside the visible
                            // range is released unless the player is in full-screen state. The
                            // whole list is then rebound.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                mscrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, 1);

            }
        });
    }
    private void initSrl() {
        // Refresh and load-more both end their indicator after 1500 ms regardless of when the
        // request finishes, and both turn off the progress dialog for the request they trigger.
        srlMain.setOnRefreshListener(refresh_layout -> {
            refresh_layout.finishRefresh(1500);
            refresh();

        });
        srlMain.setOnLoadMoreListener(refresh_layout -> {
            refresh_layout.finishLoadMore(1500);
            isShowDialog = false;
            // The page counter is advanced before fetching, so rows are appended after the
            // existing ones. For example, after the first page the next request sends pageNum 2
            // with pageSize 10.
            page++;
            initData();

        });
    }


    private void httpUpdateNum(int pos) {
        // The response is ignored; only the request carrying the item's id matters here.
        SubscriberOnNextListener<BaseBean> listSubscriberOnNextListener = baseBean -> {};
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(pos).getId());

            HttpMethods.getInstance().updateReadingVolume(
                    new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, false), map);
    }
    /**
     * The list is cleared and the adapter notified before page is reset to 1, so the pager is
     * empty until the first page arrives.
     */
    private void refresh() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        isShowDialog = false;
        initData();
    }
    /**
     * Comment state is created once in initCommentDialog and reused for every video; mPosition
     * tells which video it currently belongs to.
     */
    private List<MessageGFBean> mCommentList = new ArrayList<>();
    private DialogGfCommentAdapter mCommentAdapter;
    private RecyclerView mRvComment;
    private SmartRefreshLayout mSrlComment;
    private TextView mTvEvaNum;
    private ImageView mIvClose;
    private ImageView mIvNone;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private LinearLayout ll_huifu;

    Dialog mCommentDialog;
    private void initCommentDialog() {
        mCommentDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        mSrlComment = dialogView.findViewById(R.id.srl_comment);
        mRvComment = dialogView.findViewById(R.id.rec_comment);
        mTvEvaNum = dialogView.findViewById(R.id.tv_eva_num);
        mIvClose = dialogView.findViewById(R.id.iv_close);
        mIvNone = dialogView.findViewById(R.id.iv_none);
        mTvSendMessage = dialogView.findViewById(R.id.tv_send_message);
        mEtInput = dialogView.findViewById(R.id.et_input);
        ll_huifu = dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogGfCommentAdapter(R.layout.jy_item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        Window window = mCommentDialog.getWindow();
        WindowManager windowManager = mContext.getWindowManager();
        window.setGravity(Gravity.BOTTOM);//设置位置，底部
        //设置弹出动画
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        // Fixed height in pixels, so the share of the screen the dialog covers varies by device.
        lp.height = 1200;//设置高度
        window.setAttributes(lp);
        mCommentDialog.setContentView(dialogView);


        // Listeners are attached only after the dialog views have been looked up, because they
        // reference those views.
        initListener();
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
    }

    private int mPosition;
    /**
     * This flag is true until a refresh or load-more sets it false; it is passed to
     * ProgressSubscriber for each video request.
     */
    private boolean isShowDialog = true;
    private int page = 1;
    private int comment_page = 1;
    /**
     * This flag is passed to httpGetComment by the comment refresh and load-more listeners, which
     * set it false first, so those reloads neither show a progress dialog nor reshow the comment
     * dialog.
     */
    private boolean isShowCommentDialog = true;
    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            isShowCommentDialog = false;

            refreshCommentList(isShowCommentDialog);
        });
        mSrlComment.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1500);
            // Comment load-more advances comment_page and reuses mPosition, so it continues the
            // same video's comments.
            comment_page++;
            isShowCommentDialog = false;

            httpGetComment(mPosition, isShowCommentDialog);
        });
        mTvSendMessage.setOnClickListener(v -> {
            // With empty input, the field's hint is shown as a toast and nothing is sent.
            if (mEtInput.getText().toString().isEmpty()) {
                ToastUtils.showToast(mEtInput.getHint().toString());
            } else {
                httpSendMessage(mPosition);
            }

        });
        mIvClose.setOnClickListener(v -> {
            mCommentDialog.dismiss();
        });
    }

    /**
     * Resets paging to 1 and empties the list before fetching, so comments from a previously
     * opened video are not mixed in.
     */
    private void refreshCommentList(boolean isShowComment) {
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(mPosition, isShowComment);
    }
    /**
     * Requests one page of two comments for the video at position, with type 13 and the video's id
     * as serviceId. When isShowComment is true, the dialog is shown on the response rather than
     * before the request, so it appears only after the first page has loaded.
     */
    private void httpGetComment(int position, boolean isShowComment) {
        SubscriberOnNextListener<BaseBean<List<MessageGFBean>>> listSubscriberOnNextListener
                = baseBean -> {
                if (isShowComment) {
                    mCommentDialog.show();
                }

                // An empty first page shows the empty-state image. An empty later page falls to
                // the else branch, where the count text becomes 评论（0） and nothing is appended. The
                // count shown is the size of this response only, at most 2.
                if (baseBean.getRows().isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();

                } else {
                    mTvEvaNum.setText("评论（" + baseBean.getRows().size() + "）");

                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(baseBean.getRows());
                    mCommentAdapter.notifyDataSetChanged();
                }

        };

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", comment_page);
        map.put("pageSize", 2);
        map.put("type", 13);
        map.put("serviceId", mList.get((position)).getId());
        HttpMethods.getInstance().getTopCommentlist(
                new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, true), map);


    }
    /**
     * Hides the keyboard first, then posts the input text with the video's title and id. On a
     * response, the input is cleared and comments reload from page 1 without reshowing the dialog.
     */
    private void httpSendMessage(int position) {
        HideSoftInput(ll_huifu.getWindowToken());

        SubscriberOnNextListener<BaseBean<List<MessageBean>>> listSubscriberOnNextListener =
                baseBean -> {
                        ToastUtils.showToast("评论成功");

                        mEtInput.setText("");
                        refreshCommentList(false);
                };
        Map<String, Object> map = new HashMap<>();
        map.put("content", mEtInput.getText().toString());
        map.put("title", mList.get((position)).getTitle());
        map.put("serviceId", mList.get((position)).getId());
        map.put("type", 13);
        HttpMethods.getInstance().saveComment(
                new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, true), map);

    }
    /**
     * Does nothing when the token is null, which is what getWindowToken returns while ll_huifu is
     * not attached to a window.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void initData() {

            SubscriberOnNextListener<BaseBean<List<GFVideoBean>>> listSubscriberOnNextListener =
                    baseBean -> {
                        // An empty first page shows a no-data toast, and an empty later page
                        // appends nothing. Rows are always appended, so a refresh must clear mList
                        // first, as refresh does.
                        if (baseBean.getRows().isEmpty() && page == 1) {
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast("暂无数据");
                        } else {
                            mList.addAll(baseBean.getRows());
                            mAdapter.notifyDataSetChanged();
                        }

                    };

            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", page);
            map.put("pageSize", 10);
            HttpMethods.getInstance().getVedioList(
                    new ProgressSubscriber<>(listSubscriberOnNextListener, mContext, isShowDialog), map);


    }
    @Override
    protected void onVisible() {
        super.onVisible();
        Log.d(TAG, "onVisible: "  + GSYVideoManager.TAG);
        isVisible = true;
        // The null check covers onVisible arriving before initViews has created the adapter.
        if (mAdapter != null) {
            mAdapter.refreshVideo(mPos);
        }
    }

    private static final String TAG = "GFVideoFragment";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request and result codes triggers an automatic refresh of the
        // video list.
        if (requestCode == 17 && resultCode == 16) {
            srlMain.autoRefresh();
        }
    }



    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped index is recorded first, so the comment dialog, its paging and any sent
        // comment all refer to this video.
        mPosition = position;
        switch (view.getId()) {
            // Without a login, the comment and share buttons open RegisterActivity. With a login,
            // the comment button reloads comments from page 1 and shows the dialog once they
            // arrive.
            case R.id.tv_video_comment:
                // 评论
                if (!AppConfig.isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    refreshCommentList(true);

                }
                break;
            case R.id.tv_video_share:
                // 分享
                if (!AppConfig.isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                }

                break;
            // Opens the item's link in a browser through AtyUtils; this button has no login check.
            case R.id.tv_go_html:
                // 跳转H5
                AtyUtils.openBrowser(mContext, mList.get((position)).getLink());

                break;
        }

    }
}
