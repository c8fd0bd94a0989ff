/*
 * Shows a vertically paged feed of videos in which one shared player view is moved into whichever
 * page is current, plus a bottom dialog for reading and posting comments on a video. initViews
 * binds the views and then sets up the pager, pull-to-refresh, player options and comment dialog,
 * in that order. initData builds a page of ten items and passes it to onVideoListUpdate, which
 * replaces or appends depending on isLoadMoreData. PagerLayoutManager callbacks drive playback:
 * onPageInitComplete starts the first visible page, onPageRelease stops the current one, and
 * onPageSelected starts a newly reached page. The comment dialog pages through comments for the
 * item at mPosition, using comment_page.
 */
package cn.melvirio.garmerix.second.video2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.video.DTBean;
import cn.melvirio.garmerix.second.video.DialogCommentAdapter;
import cn.melvirio.garmerix.second.video.MessageBean;
import cn.melvirio.garmerix.second.video.ScrollCalculatorHelper;
import cn.melvirio.garmerix.second.view.FragmentLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotVideoFragment extends FragmentLazy implements PagerLayoutManager.OnPageChangedListener {
    private static final String TAG = "HotVideoFragment";

    /**
     * Threshold compared in onPageSelected with the number of items from the selected page to the
     * end of the list.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 3;
    PagerLayoutManager viewPagerLayoutManager;
    /**
     * The single player view, created once in initVideo, that startPlay re-parents into the
     * current page's container.
     */
    private LittleVideoView mVideoView;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;
    private VideoList2Adapter mAdapter;
    /**
     * Index of the page that is playing now; onVisible restarts playback here.
     */
    private int mCurrentPosition;
    /**
     * Page last stopped by onPageRelease, or -1 after onPageInitComplete; lets onPageSelected tell
     * a page that is still playing from one that was released and then selected again.
     */
    private int mLastStopPosition;
    /**
     * Running total of items received across all pages passed to onVideoListUpdate.
     */
    private int mLastProductIndex;
    /**
     * Created in initLayout; after the first setNewData it is the same list object the adapter
     * displays.
     */
    private List<DTBean> mList;
    /**
     * Index into mList of the video whose comments are loaded and posted.
     */
    private int mPosition;
    /**
     * Set by getInstance; picks which of two video URLs initData uses.
     */
    private int type;
    ScrollCalculatorHelper mscrollCalculatorHelper;
    private TextView mTvEvaNum;
    private SmartRefreshLayout mSrlComment;
    /**
     * True when the last page was null or held fewer than ten items.
     */
    private boolean isEnd;
    private RecyclerView mRvComment;
    private DialogCommentAdapter mCommentAdapter;
    Dialog mCommentDialog;
    private LinearLayout ll_huifu;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private ImageView mIvClose;
    private ImageView mIvNone;

    /**
     * Sets type directly on the new instance instead of through an arguments Bundle.
     */
    public static HotVideoFragment getInstance(int type) {
        HotVideoFragment videoFragment = new HotVideoFragment();
        videoFragment.type = type;
        return videoFragment;
    }

    private List<MessageBean.VideoCommentListBean> mCommentList = new ArrayList<>();
    /**
     * Set to false by refresh and load-more.
     */
    private boolean isShowDialog = true;
    /**
     * Video pages are counted from 1; refresh resets this to 1 and load-more increments it.
     */
    private int page = 1;
    private int comment_page = 1;
    private boolean isLoadMoreData = false;
    /**
     * Passed as the third ProgressSubscriber argument in httpGetComment; pull-to-refresh and
     * load-more in the dialog set it to false.
     */
    private boolean isShowCommentDialog = true;
    Unbinder unbinder;
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_layout, null, false);
        // Must run before the init calls below, because initLayout and initSrl use recMain and
        // srlMain, which are only filled in by this binding.
        unbinder = ButterKnife.bind(this, view);

        initLayout();
        initSrl();
        initVideo();
        initCommentDialog();
        return view;
    }

    public void onVideoListUpdate(List<DTBean> list) {
        // Ten items give false and seven give true, but the replace branch below sets it back to
        // false, so only appended pages can end the list.
        isEnd = list == null || list.size() < 10;
        isLoadingData = false;
        if (null != list) {
            mLastProductIndex += list.size();
            // addData appends to the adapter's list, which is mList after the first setNewData, so
            // mList grows in step with the adapter.
            if (isLoadMoreData) {
                if (null != mAdapter) {
                    mAdapter.addData(list);
                }
            } else {
                isEnd = false;
                // Copies the page into mList and hands mList to the adapter, so both stay the
                // same list.
                mList.clear();
                mList.addAll(list);
                mAdapter.setNewData(mList);
            }
        }
    }

    private void initSrl() {

        // finishRefresh(1500) closes the refresh header after 1500 ms, whether or not the data has
        // arrived by then.
        srlMain.setOnRefreshListener(refresh_layout -> {
            refresh_layout.finishRefresh(1500);
            refresh();
        });

        srlMain.setOnLoadMoreListener(refresh_layout -> {
            refresh_layout.finishLoadMore(1500);
            isShowDialog = false;
            // Increments the page before loading. isLoadMoreData makes the result go through the
            // append branch of onVideoListUpdate.
            isLoadMoreData = true;
            page++;
            initData();
        });
    }

    /**
     * Resets paging to page 1 and clears isLoadMoreData so that onVideoListUpdate replaces the
     * list instead of appending to it.
     */
    private void refresh() {

        // Clears mList, which is also the adapter's list once the first page has been set.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        isLoadMoreData = false;
        isShowDialog = false;
        initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // mAdapter is null until initViews has run, so this check keeps playback from starting
        // before the views exist.
        if (mAdapter != null) startPlay(mCurrentPosition);
    }

    private void initLayout() {
        mList = new ArrayList<>();
        // The pager layout manager reports page changes to this fragment through the
        // OnPageChangedListener callbacks below.
        viewPagerLayoutManager = new PagerLayoutManager(getActivity());
        viewPagerLayoutManager.setOnPageChangedListener(this);
        recMain.setLayoutManager(viewPagerLayoutManager);
        mAdapter = new VideoList2Adapter(getActivity());
        recMain.setAdapter(mAdapter);

    }

    private boolean isLoadingData = false;

    /**
     * Posts the item's id and the user id to videoBrowse without a progress dialog, using an empty
     * string when no user id is stored; the reply is ignored.
     */
    private void httpUpdateNum(int pos) {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {

            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(pos).getId());
        map.put("userid", AccountUtil.getUserID() == null ? "" : AccountUtil.getUserID());

        HttpMethods.getInstance().videoBrowse(new ProgressSubscriber(onNextListener, getActivity(), false), map);

    }

    /**
     * The options are built once here and applied again in startPlay with each page's URL;
     * setPlayPosition takes mCurrentPosition as it is now, which is 0.
     */
    private void initVideo() {
        mVideoView = new LittleVideoView(getActivity());
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        mGsySmallVideoHelperBuilder.setIsTouchWiget(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowPauseCover(true)
                .setLooping(true)
                .setNeedShowWifiTip(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(mCurrentPosition)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                });
    }

    /**
     * Builds the comment dialog once; it only appears when httpGetComment is called with
     * isShowComment set to true.
     */
    private void initCommentDialog() {

        mCommentDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comment, null);

        mSrlComment = (SmartRefreshLayout) dialogView.findViewById(R.id.srl_comment);
        mRvComment = (RecyclerView) dialogView.findViewById(R.id.rec_comment);
        mTvEvaNum = (TextView) dialogView.findViewById(R.id.tv_eva_num);
        mIvClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        mIvNone = (ImageView) dialogView.findViewById(R.id.iv_none);
        mTvSendMessage = (TextView) dialogView.findViewById(R.id.tv_send_message);
        mEtInput = (EditText) dialogView.findViewById(R.id.et_input);
        ll_huifu = (LinearLayout) dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogCommentAdapter(R.layout.jy_item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        Window win = mCommentDialog.getWindow();
        getActivity().getWindowManager();
        win.setGravity(Gravity.BOTTOM); // 必须设置！不然就是中间了
        win.setWindowAnimations(R.style.dialogStyle); // 添加动画
        win.getDecorView().setPadding(0, 0, 0, 0); // 消除内边距
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        // The height is a fixed 1200 pixels, whatever the screen size.
        lp.height = 1200; // 设置高度
        win.setAttributes(lp);

        mCommentDialog.setContentView(dialogView);
        // initListener uses the views looked up above, so it has to run after them.
        initListener();
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initListener() {

        // Pull-to-refresh reloads comments from page 1 without showing the dialog again.
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            isShowCommentDialog = false;
            refreshCommentList(false);
        });

        // Load-more requests the next comment page; the new rows are appended to mCommentList in
        // httpGetComment.
        mSrlComment.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1500);
            comment_page++;
            isShowCommentDialog = false;
            httpGetComment(mPosition, false);
        });

        mTvSendMessage.setOnClickListener(view -> {
            // With empty input, the field's hint is shown as a toast and nothing is sent.
            if (mEtInput.getText().toString().isEmpty()) {

                ToastUtils.showToast(mEtInput.getHint().toString());

            } else {
                httpSendMessage(mPosition);
            }

        });
        mIvClose.setOnClickListener(view -> {
            mCommentDialog.dismiss();
        });

    }

    /**
     * Clears the list and notifies the adapter before the request, so old comments disappear right
     * away rather than when the reply arrives.
     */
    private void refreshCommentList(boolean isShowComment) {

        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(mPosition, isShowComment);
    }

    /**
     * Reads only the first row's comment list. The count label shows the size of that page, not a
     * total: a second page of 4 comments shows 4.
     */
    private void httpGetComment(int pos, boolean isShowComment) {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> bean) {
                // Takes the isShowComment parameter, while the progress dialog below uses the
                // isShowCommentDialog field instead.
                if (isShowComment) {
                    mCommentDialog.show();
                }
                // Only an empty first page shows the "none" image. An empty later page changes
                // nothing.
                if (bean.getRows().isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                } else if (!bean.getRows().isEmpty()) {
                    mTvEvaNum.setText("评论（" + bean.getRows().get(0).getVideoCommentList().size() + "）");
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(bean.getRows().get(0).getVideoCommentList());
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        // pageNum comes from comment_page, which is 1 after refreshCommentList and goes up by one
        // on each load-more.
        map.put("pageNum", comment_page);
        map.put("pageSize", 10);
        map.put("videoid", mList.get(pos).getId());

        HttpMethods.getInstance().getMyComment(new ProgressSubscriber<>(onNextListener, getActivity(), isShowCommentDialog), map);
    }

    /**
     * Hides the keyboard first, then posts the input text with empty reply and recipient fields;
     * on success it clears the input and reloads comments from page 1.
     */
    private void httpSendMessage(int pos) {

        HideSoftInput(ll_huifu.getWindowToken());

        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> bean) {

                ToastUtils.showToast("评论成功");
                mEtInput.setText("");
                refreshCommentList(false);
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The content is read here, before the success callback clears the input.
        map.put("content", mEtInput.getText().toString());
        map.put("userid", AccountUtil.getUserID() == null ? "" : AccountUtil.getUserID());
        map.put("videoid", mList.get(pos).getId());
        map.put("replycomment", "");
        map.put("touserid", "");

        HttpMethods.getInstance().videoCommentReply(new ProgressSubscriber<>(onNextListener, getActivity(), true), map);

    }

    //隐藏虚拟键盘
    private void HideSoftInput(IBinder token) {

        // The token is null while ll_huifu is not attached to a window; in that case nothing is
        // hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds ten items locally with one fixed URL chosen by type, so each page has exactly ten
     * items and isEnd stays false.
     */
    @Override
    protected void initData() {
        List<DTBean> list_dt = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DTBean dtBean = new DTBean();
            if (type == 0) {
                dtBean.setVideopic("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
            } else {
                dtBean.setVideopic("https://media.w3.org/2010/05/sintel/trailer.mp4");
            }

            list_dt.add(dtBean);
        }
        onVideoListUpdate(list_dt);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact request and result code pair triggers autoRefresh, which opens the
        // refresh header and runs the listener set in initSrl.
        if (requestCode == 17 && resultCode == 16) {
            srlMain.autoRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * On success, toggles the like flag and adjusts the count: flag 0 and count 5 become flag 1
     * and count 6, and the reverse undoes it. Only that one item is redrawn.
     */
    private void httpLike(int pos) {

        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                Log.d(TAG, "onNext: " + bean.toString());

                if (mList.get(pos).getIsGiveTheThumbsup() == 0) {
                    mList.get(pos).setIsGiveTheThumbsup(1);
                    mList.get(pos).setGivethethumbsup(mList.get(pos).getGivethethumbsup() + 1);
                } else {
                    mList.get(pos).setIsGiveTheThumbsup(0);
                    mList.get(pos).setGivethethumbsup(mList.get(pos).getGivethethumbsup() - 1);
                }
                mAdapter.refreshPartItem(pos);

            }

        };
    }

    @Override
    public void onPageInitComplete() {
        // findFirstVisibleItemPosition returns -1 when no item is visible; the earlier
        // mCurrentPosition is kept in that case.
        int position = viewPagerLayoutManager.findFirstVisibleItemPosition();
        if (position != -1) {
            mCurrentPosition = position;// 获取第一个显示并播放的视频

        }
        int itemCount = mAdapter.getItemCount();

        startPlay(mCurrentPosition);
        // Setting -1 here means a following onPageSelected for the same page is ignored, because
        // that page is already playing.
        mLastStopPosition = -1;
    }

    private void startPlay(final int position) {
        // Out-of-range positions, including any position while the list is empty, do nothing.
        if (position >= 0 && position < mAdapter.getData().size()) {

            VideoList2Adapter.ShortVdHolder holder = (VideoList2Adapter.ShortVdHolder) recMain.findViewHolderForLayoutPosition(position);
            // A view can have only one parent, so the player is detached from its previous page
            // before addView; otherwise addView throws IllegalStateException.
            ViewParent viewParent = mVideoView.getParent();
            if (viewParent instanceof FrameLayout) {
                ((ViewGroup) viewParent).removeView(mVideoView);
            }
            // The holder is null when that position is not laid out yet; the player then stays
            // detached and nothing plays.
            if (holder != null) {
                FrameLayout mVideoContent = holder.flContentItem;

                // Inserting at index 0 places the player beneath the page's other children, which
                // draw on top of it.
                mVideoContent.addView(mVideoView, 0);
                mGsySmallVideoHelperBuilder.setUrl(mAdapter.getData().get(position).getVideopic());
                mGsySmallVideoHelperBuilder.build(mVideoView);
                mVideoView.startPlayLogic();

            }
        }
    }


    @Override
    public void onPageRelease(int position, boolean isNext) {

        if (mCurrentPosition == position) {
            mLastStopPosition = position;
            stopPlay();
        }
    }

    /**
     * Releases playback first, then detaches the player so startPlay can attach it to another
     * page.
     */
    private void stopPlay() {

        mVideoView.release();
        ViewParent viewParent = mVideoView.getParent();
        if (viewParent instanceof FrameLayout) {
            FrameLayout mVideoContent = (FrameLayout) viewParent;
            mVideoContent.removeView(mVideoView);
        }
    }

    @Override
    public void onPageSelected(final int position, boolean isBottom) {
        // Trace: page 0 playing, swipe back and forth. onPageRelease(0) sets mLastStopPosition to
        // 0 and stops playback, so onPageSelected(0) goes to the else branch and restarts. A
        // repeated select without a release matches the first test and is ignored.
        if (mCurrentPosition == position && mLastStopPosition != position){
        }else{
            int itemCount = mAdapter.getItemCount();
            if (itemCount - position < DEFAULT_PRELOAD_NUMBER) {
                if (!isLoadingData && !isEnd) {
                }
            }
            if (itemCount == position + 1) {
                if (isEnd) {
                }
            }
            // mCurrentPosition is updated after startPlay; startPlay only uses its position
            // argument.
            startPlay(position);
            mCurrentPosition = position;
        }
    }
}
