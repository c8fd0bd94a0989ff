/*
 * Shows a vertically paging list of short videos fetched five per page, plays whichever item snaps
 * fully into view, and loads the next page when the second-to-last item becomes current. Playback
 * goes through the adapter's start, pause and stop calls, driven by scroll idle, visibility hints,
 * host lifecycle callbacks and EventBus events. A bottom dialog built once in onCreateView lists
 * and posts paged comments for the video at mPosition. The list view and its adapter exist only
 * after the first page arrives, so every playback hook checks the adapter for null first.
 * mItemList, mCurrentPosition, page and isShowDialog are shared by the loading, refresh and
 * playback paths.
 */
package cn.melvirio.garmerix.second.video3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.fragment.VideoFragment;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.video.DTBean;
import cn.melvirio.garmerix.second.video.DialogCommentAdapter;
import cn.melvirio.garmerix.second.video.MessageBean;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being a Fragment, it takes host lifecycle callbacks through FragmentLifecycle and
 * receives the chosen share channel from ShareMenu through OnItemShareTypeClick.
 */
public class ShortVideoListFragment extends Fragment implements FragmentLifecycle, ShareMenu.OnitemShareType {

    private RecyclerView mVideoList;

    private volatile boolean mShouldPlay = true;
    /**
     * -1 means no item is current yet. Any real visible position then differs from it, so
     * startCurVideoView starts playback; refresh resets it to -1 for the same reason.
     */
    private int mCurrentPosition = -1;
    /**
     * 1-based page number sent as pageNum. loadMore increments it and pull-to-refresh resets it to
     * 1.
     */
    private int page = 1;

    private SmartRefreshLayout srl_main;
    private ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * Created in onCreateView before the first request so the response handler can append to it;
     * refresh clears it in place.
     */
    private List<DTBean> mItemList;
    /**
     * True only for the very first load. It is passed to ProgressSubscriber as the show-progress
     * flag and selects which branch of the initData callback runs; loadMore and refresh set it
     * false and nothing sets it back.
     */
    private boolean isShowDialog = true;
    private Handler mHandler = new Handler();
    private int type;
    /**
     * Index of the item whose comment dialog or share menu was opened last. The comment requests
     * and OnItemShareTypeClick all read it rather than taking their own index.
     */
    private int mPosition;
    Dialog mCommentDialog;
    private DialogCommentAdapter mCommentAdapter;
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private ImageView mIvClose;
    private ImageView mIvNone;
    private TextView mTvEvaNum;
    private TextView mTvSendMessage;
    private EditText mEtInput;
    private LinearLayout ll_huifu;

    /**
     * The type is stored directly on the new instance; a type of 0 makes initView auto-play the
     * first visible item once the list is laid out.
     */
    public static ShortVideoListFragment getInstance(int type) {
        ShortVideoListFragment sf = new ShortVideoListFragment();
        sf.type = type;
        return sf;
    }

    @Override
    public void OnItemShareTypeClick(int pos) {
        httpShareNum(mPosition);
        if (mItemList.get(mPosition).getTab() == 1) {
            ShareService.sharePup(getActivity(), "热门视频", pos, "http://web.share.example/share#/videoDetail?id=" + mItemList.get(mPosition).getId() + "&type=1", "http://static.share.example/logo/logo.png", mItemList.get(mPosition).getVideotitle());
        } else {
            ShareService.sharePup(getActivity(), mItemList.get(mPosition).getVideotitle(), pos, "http://web.share.example/share#/videoDetail?id=" + mItemList.get(mPosition).getId() + "&type=1", mItemList.get(mPosition).getVideophotopic(), mItemList.get(mPosition).getVideosource());
        }

    }

    /**
     * The response is ignored and no progress dialog is shown, so a failed count has no visible
     * effect on sharing.
     */
    private void httpShareNum(int mPosition) {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean shareModel) {

            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("videoid", mItemList.get(mPosition).getId());
        HttpMethods.getInstance().shareVideo(new ProgressSubscriber(onNextListener, getActivity(), false), map);
    }

    /**
     * Requests page `page` with five rows. The callback chooses how to merge the rows: an empty
     * first page only shows a toast and leaves the list empty, and an empty later page adds
     * nothing.
     */
    private void initData(View view) {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> onNextListener = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> listBaseBean) {
                if (listBaseBean.getRows().isEmpty() && page == 1) {//无数据
                    ToastUtils.showToast("暂无数据");
                } else {
                    // isShowDialog is false after any refresh or loadMore, so this branch covers
                    // every load except the first.
                    if (!isShowDialog) {
                        if (mItemList.size() == 0) {
                            mCurrentPosition = -1;
                            mItemList.addAll(listBaseBean.getRows());
                            // Appending to an empty list after a pull-to-refresh: the list view is
                            // built if no earlier load created it, otherwise only the data is reset.
                            // The 1500 ms delay lets the RecyclerView lay out the new rows before
                            // startCurVideoView looks for a completely visible item.
                            if (mShortVideoListAdapter == null) {
                                initView(view);
                            } else {
                                mShortVideoListAdapter.notifyDataSetChanged();
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startCurVideoView();
                                }
                            }, 1500);

                        } else {
                            // For example, with 5 rows loaded and 5 more arriving, start is 5 and
                            // rows 5 to 9 are reported as inserted.
                            int start = mItemList.size();
                            mItemList.addAll(listBaseBean.getRows());
                            // Passes the old item count as the insert position, which after addAll
                            // is the index of the first new row, and reports every appended row.
                            mShortVideoListAdapter.notifyItemRangeInserted(start, listBaseBean.getRows().size());
                        }
                    } else {
                        // First load: the list view is built only now, once there are rows to
                        // show.
                        if (mItemList.size() == 0) {
                            mItemList.addAll(listBaseBean.getRows());
                            initView(view);
                        } else {
                            mItemList.addAll(listBaseBean.getRows());
                            mShortVideoListAdapter.notifyItemInserted(mShortVideoListAdapter.getItemCount());
                        }
                    }
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", 5);
        HttpMethods.getInstance().getVideos(new ProgressSubscriber(onNextListener, getActivity(), isShowDialog), map);
    }

    private void loadMore() {
        page++;
        isShowDialog = false;
        initData(getView());
    }

    /**
     * Pull-to-refresh closes its header after 1.5 seconds whether or not the response has arrived,
     * then restarts loading from page 1 without a progress dialog.
     */
    private void initSrl(View view) {
        srl_main.setRefreshHeader(new MaterialHeader(getActivity()));
        srl_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(1500);
                // Emptying the list first sends the response into the size-0 branch of initData,
                // which rebuilds or resets the view and schedules the delayed auto-play.
                mItemList.clear();
                if (mShortVideoListAdapter != null) {
                    // The adapter is still null if no page has loaded yet, so the notify is
                    // skipped then.
                    mShortVideoListAdapter.notifyDataSetChanged();
                }
                mCurrentPosition = -1;
                page = 1;
                isShowDialog = false;
                initData(view);

            }
        });

    }

    /**
     * 接收视频暂停/播放事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        if (evnt.getType().equals("video_puse") && getUserVisibleHint()) {
            if (mShortVideoListAdapter != null) {
                mShortVideoListAdapter.pauseCurVideoView();
            }
        }
        if (evnt.getType().equals("video_start") && getUserVisibleHint()) {
            if (mShortVideoListAdapter != null) {
                mShortVideoListAdapter.startCurVideoView();
            }
        }
    }

    /**
     * Runs once, on the first loaded page. The vertical LinearLayoutManager with a PagerSnapHelper
     * makes one video fill the screen and snap into place, and each click listener reads its row
     * from mItemList by position.
     */
    private void initView(View mRoot) {
        mVideoList = mRoot.findViewById(R.id.video_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(linearLayoutManager);
        mVideoList.setHasFixedSize(true);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mVideoList);


        mShortVideoListAdapter = new ShortVideoListAdapter(mItemList, getActivity());
        ((SimpleItemAnimator) mVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mVideoList.setAdapter(mShortVideoListAdapter);
        mVideoList.addOnScrollListener(mOnScrollListener);
        // Comments require login, otherwise the register screen opens. refreshCommentList(true)
        // resets the comment list and opens the dialog only once the first page of comments has
        // arrived.
        mShortVideoListAdapter.setOnItemClickListener((view, position) -> {
            //判断是否登录
            if (!AppConfig.isLogin()) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            } else {
                mPosition = position;
                isShowCommentDialog = true;
                refreshCommentList(true);
            }
        });
        // The click is recorded as type 2 before the item's link opens in the browser.
        mShortVideoListAdapter.setOnItemGoClickListener((view, position) -> {
            httpUpdateAdd(position, 2);
            AtyUtils.openBrowser(getActivity(), mItemList.get(position).getLink());
        });
        // Only the position is stored here; sharing itself happens in OnItemShareTypeClick once
        // the user picks a channel.
        mShortVideoListAdapter.setOnItemShareClickListener((view, position) -> {
            mPosition = position;
            ShareMenu.getInstance().showMenuBottom(getActivity(), mVideoList, 1, this);
        });
        // Shows a data-usage warning when the mobile network is connected; it does not stop
        // playback.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            ToastUtils.showToast("当前是非WIFI环境下播放，请注意流量消耗");
        }

        if (type == 0) {
            // Posting to the RecyclerView defers the call until after its layout pass, so
            // findLastCompletelyVisibleItemPosition can see laid-out children.
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("TAG", "---------7--initView ");
                    startCurVideoView();
                    mShouldPlay = false;
                }
            });
        }
        Log.d("TAG", "---------5--initView ");
    }

    /**
     * With no network it only shows a toast. Otherwise both buttons set VideoFragment.isVisible
     * and broadcast a start or pause event, which postEevent handles in each registered fragment
     * that is user-visible.
     */
    private void showWifiDialog(Context context) {
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(context.getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                VideoFragment.isVisible = true;
                EventBus.getDefault().post(new JyMessageEvent("video_start"));


            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialp, int which) {
                dialp.dismiss();
                VideoFragment.isVisible = true;
                EventBus.getDefault().post(new JyMessageEvent("video_puse"));

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Reacting only to the idle state switches videos once the snap has settled, not at
            // every frame of a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.d("TAG", "---------fragment 22--startCurVideoView ");
                startCurVideoView();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (mShortVideoListAdapter != null) {
                mShortVideoListAdapter.startCurVideoView();
            }
        } else {
            if (mShortVideoListAdapter != null) {
                mShortVideoListAdapter.pauseCurVideoView();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the bus is registered and mItemList created before initData, whose
        // asynchronous callback appends to the list and calls initView after this method has
        // returned.
        View rootView = inflater.inflate(R.layout.fragment_short_video_list, container, false);
        //注册eventbus
        EventBus.getDefault().register(this);
        srl_main = rootView.findViewById(R.id.srl_amin);
        mItemList = new ArrayList<>();
        initSrl(rootView);
        initData(rootView);
        initCommentDialog();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * 多个fragment 切换回调接口
     */
    @Override
    public void onFragmentPause() {
        if (mShortVideoListAdapter != null) {
            Log.d("TAG", "-----------onFragmentPause ");
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        Log.d("TAG", "--------1---onFragmentResume ");
        if (mShortVideoListAdapter != null) {
            Log.d("TAG", "---------Resume--onFragmentResume ");
            mShortVideoListAdapter.startCurVideoView();


        } else {
            Log.d("TAG", "-------2--Resume---mShouldPlay ");
            mShouldPlay = true;
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * activity的生命周期的回调方法 嵌套activity回调
     */
    @Override
    public void onActivityPause() {
        Log.d("TAG", "---------05--onActivityPause ");
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
        Log.d("TAG", "-----------onActivityResume ");
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    /**
     * Picks the last completely visible item, which with the snap helper is the snapped page. Only
     * when it differs from mCurrentPosition does it stop the old video, bind the row's holder as
     * the adapter's current holder, start it and send one view count.
     */
    private void startCurVideoView() {
        Log.d("TAG", "-------8--fragment--startCurVideoView ");
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoList.getLayoutManager();
        int visibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        // The position is -1 while no item is fully visible, for example mid-scroll, and then the
        // current video keeps playing.
        if ((visibleItemPosition >= 0) && (mCurrentPosition != visibleItemPosition)) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = visibleItemPosition;
            // Rows are looked up by a view tag equal to their position. If no such view is found,
            // playback is skipped but the view count is still sent.
            View holderView = mVideoList.findViewWithTag(mCurrentPosition);
            if (holderView != null) {
                ShortVideoListAdapter.ViewHolder viewHolder = (ShortVideoListAdapter.ViewHolder) mVideoList.getChildViewHolder(holderView);
                mShortVideoListAdapter.setCurViewHolder(viewHolder);
                mShortVideoListAdapter.startFirstCurVideoView();
            }
            // Tab 1 items are counted as advertisement views (type 1), all others as video
            // browses.
            if (mItemList.get(mCurrentPosition).getTab() == 1) {
                httpUpdateAdd(mCurrentPosition, 1);
            } else {
                httpUpdateNum(mCurrentPosition);
            }
        }
        // 滑到倒数第二个时加载下一页
        if (mCurrentPosition == mItemList.size() - 2) {
            loadMore();
        }
    }

    /**
     * 记录广告的浏览/点击次数
     */
    private void httpUpdateAdd(int pos, final int type) {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean videoBean) {
                if (HttpMethods.SUCCESS_CODE != videoBean.getCode()) {
                    ToastUtils.showToast("接口错误");
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("advertisementId", mItemList.get(pos).getId());
        map.put("type", type);
        HttpMethods.getInstance().addAdvertisementPageView(new ProgressSubscriber(onNextListener, getActivity(), false), map);
    }

    /**
     * 从第一个视频开始播放
     */
    private void startrefreshCurVideoView() {
        // Unlike startCurVideoView it forces position 0 without checking what is visible, and
        // always sends a browse count rather than an advertisement count.
        Log.d("TAG", "-------8--fragment--startCurVideoView ");
        mCurrentPosition = 0;
        View holderView = mVideoList.findViewWithTag(mCurrentPosition);
        if (holderView != null) {
            ShortVideoListAdapter.ViewHolder viewHolder = (ShortVideoListAdapter.ViewHolder) mVideoList.getChildViewHolder(holderView);
            mShortVideoListAdapter.setCurViewHolder(viewHolder);
            mShortVideoListAdapter.startFirstCurVideoView();
        }
        httpUpdateNum(mCurrentPosition);
    }

    /**
     * 浏览量  + 1
     */
    private void httpUpdateNum(int pos) {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean videoBean) {

            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", mItemList.get(pos).getId());
        map.put("userid", AccountUtil.getUserID() == null ? "" : AccountUtil.getUserID());
        HttpMethods.getInstance().videoBrowse(new ProgressSubscriber<>(onNextListener, getActivity(), false), map);
    }

    /**
     * 评论分页
     */
    private int comment_page = 1;
    /**
     * Progress flag for comment requests. It is true after an item's comment button and false
     * after a pull or load-more in the dialog. Sending a comment does not change it.
     */
    private boolean isShowCommentDialog = true;

    /**
     * The dialog is built once and reused for every video. mCommentList, though declared further
     * down, is an instance field initialized at construction, so it already exists when the
     * adapter is created here.
     */
    private void initCommentDialog() {
        mCommentDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comment, null);
        mSrlComment = dialogView.findViewById(R.id.srl_comment);
        mRvComment = dialogView.findViewById(R.id.rec_comment);
        mTvEvaNum = dialogView.findViewById(R.id.tv_eva_num);
        mIvClose = dialogView.findViewById(R.id.iv_close);
        mIvNone = dialogView.findViewById(R.id.iv_none);
        mTvSendMessage = dialogView.findViewById(R.id.tv_send_message);
        mEtInput = dialogView.findViewById(R.id.et_input);
        ll_huifu = (LinearLayout) dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvComment.setLayoutManager(layoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogCommentAdapter(R.layout.jy_item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        //获取Dialog所在的窗体
        Window dialogWindow = mCommentDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getActivity().getWindowManager();
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed window height that does not depend on the screen size, while the width fills the
        // window.
        lp.height = 1200;
        dialogWindow.setAttributes(lp);
        mCommentDialog.setContentView(dialogView);
        initListener();
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Wires the dialog's controls to the shared comment state. Refresh reloads page 1, load-more
     * fetches the next page for mPosition and appends, send posts the input, and close only
     * dismisses.
     */
    private void initListener() {
        //刷新
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            isShowCommentDialog = false;
            refreshCommentList(false);
        });
        //加载
        mSrlComment.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(500);
            comment_page++;
            isShowCommentDialog = false;
            httpGetComment(mPosition, false);
        });
        //发送评论
        mTvSendMessage.setOnClickListener((view) -> {
            // An empty input shows the field's hint text as a toast instead of sending.
            if (mEtInput.getText().toString().isEmpty()) {
                ToastUtils.showToast(mEtInput.getHint().toString());

            } else {
                httpSendMessage(mPosition);
            }
        });
        mIvClose.setOnClickListener((view) -> {
            mCommentDialog.dismiss();

        });
    }

    /**
     * Resets to comment page 1 and clears the list before fetching, so responses append onto an
     * empty list. The flag isShowComment decides whether the dialog is opened when the data
     * arrives.
     */
    private void refreshCommentList(boolean isShowComment) {
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(mPosition, isShowComment);
    }

    /**
     * 评论列表
     */
    private List<MessageBean.VideoCommentListBean> mCommentList = new ArrayList<>();

    /**
     * The dialog is shown in the response handler, so it appears only after the server answers.
     * Only the first MessageBean's comment list is appended, and the heading counts loaded
     * comments: after two full pages of 10 it shows 20.
     */
    private void httpGetComment(final int pos, boolean isshowcomment) {
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> onNextListener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> listBaseBean) {
                if (isshowcomment) {
                    mCommentDialog.show();
                }
                // An empty later page matches neither branch and leaves the list and the empty
                // image as they were.
                if (listBaseBean.getRows().isEmpty() && comment_page == 1) {
                    mIvNone.setVisibility(View.VISIBLE);
                    mCommentAdapter.notifyDataSetChanged();
                } else if (!listBaseBean.getRows().isEmpty()) {
                    mIvNone.setVisibility(View.INVISIBLE);
                    mCommentList.addAll(listBaseBean.getRows().get(0).getVideoCommentList());
                    mTvEvaNum.setText("评论（" + mCommentList.size() + "）");
                    mCommentAdapter.notifyDataSetChanged();
                }

            }
        };
        //注意  视频的评论
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", comment_page);
        map.put("pageSize", 10);
        map.put("videoid", mItemList.get(pos).getId());
        HttpMethods.getInstance().getMyComment(new ProgressSubscriber(onNextListener, getActivity(), isShowCommentDialog), map);
    }

    /**
     * 发送评论
     */
    private void httpSendMessage(final int pos) {
        // The keyboard is hidden before the request starts, using the reply bar's window token.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> listSubscriberOnNextListener = new SubscriberOnNextListener<BaseBean<List<MessageBean>>>() {
            @Override
            public void onNext(BaseBean<List<MessageBean>> messageBean) {
                ToastUtils.showToast("评论成功");
                mEtInput.setText("");
                // After a response the input is cleared, the adapter refreshes the video's row,
                // and comments reload from page 1 without reopening the dialog.
                mShortVideoListAdapter.refreshThreeItem(pos);
                refreshCommentList(false);


            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("content", mEtInput.getText().toString());
        map.put("userid", AccountUtil.getUserID() == null ? "" : AccountUtil.getUserID());
        //注意  视频的评论
        map.put("videoid", mItemList.get(pos).getId());
        // Empty reply fields post the text as a top-level comment on the video rather than a
        // reply.
        map.put("replycomment", "");
        map.put("touserid", "");
        HttpMethods.getInstance().videoCommentReply(new ProgressSubscriber(listSubscriberOnNextListener, getActivity(), true), map);
    }
    private void HideSoftInput(IBinder token) {
        // The token is null while the reply bar is not attached to a window, and then nothing is
        // hidden.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
