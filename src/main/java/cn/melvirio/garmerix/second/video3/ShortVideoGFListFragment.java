/*
 * Shows a vertical list of videos, one screen per item, fetched five at a time. It plays whichever
 * item settles fully on screen, and it loads the next page when the second-to-last item is
 * reached. onCreateView registers with EventBus, wires pull-to-refresh, requests page 1 and builds
 * the comment dialog; the RecyclerView and its adapter are created only once a non-empty page
 * arrives, so most playback hooks check the adapter for null first. Playback is started and paused
 * through the adapter from scroll-idle events, visibility hints, lifecycle and FragmentLifecycle
 * callbacks, and bus messages. The comment dialog, sending a comment and the share menu all act on
 * mPosition, which records the item the user last tapped.
 */
package cn.melvirio.garmerix.second.video3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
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

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.DialogGfCommentAdapter;
import cn.melvirio.garmerix.second.bean.GFVideoBean;
import cn.melvirio.garmerix.second.bean.MessageGFBean;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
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
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoGFListFragment extends Fragment implements FragmentLifecycle, ShareMenu.OnitemShareType {
    /**
     * Set to true by onFragmentResume while no adapter exists yet, and cleared once initView has
     * started the first item for type 0.
     */
    private volatile boolean mShouldPlay = true;
    /**
     * Adapter position of the item now playing. The value -1 means none, so the first idle check
     * at position 0 counts as a change and starts playback; a refresh resets it to -1 for the same
     * reason.
     */
    private int mCurrentPosition = -1;
    /**
     * One-based page of the video list. loadMore increments it and pull-to-refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Set only through getInstance, never through the arguments Bundle, so a fragment the system
     * recreates with the no-argument constructor has 0 here.
     */
    private int type;
    /**
     * True only for the first request from onCreateView: refresh and loadMore set it to false, and
     * nothing shown sets it back. initData passes it to ProgressSubscriber and also uses it to
     * choose how to merge the rows.
     */
    private boolean isShowDialog = true;
    private SmartRefreshLayout srl_main;

    /**
     * With PagerSnapHelper attached, scrolling comes to rest only after snapping, so the idle
     * state is the point at which one item is fully visible and can be played.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.d("TAG", "---------fragment 22--startCurVideoView ");
                startCurVideoView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    private RecyclerView mVideoList;
    private ShortVideoGFListAdapter mShortVideoListAdapter;


    /**
     * Created in onCreateView, filled page by page and cleared on refresh. Adapter positions are
     * used as indices into it, so it must stay in adapter order.
     */
    private List<GFVideoBean> mItemList;
    /**
     * Index of the item whose comment or share control was last tapped. Loading comments, sending
     * and sharing all read it, so a later tap retargets all three.
     */
    private int mPosition;

    /**
     * 分享
     */
    private void httpShareNum(int pos) {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBearListBean -> {
        };
        Map<String, Object> map = new HashMap<>();
        map.put("videoid", mItemList.get(pos).getId());
        HttpMethods.getInstance().shareVideo(new ProgressSubscriber<>(onNextListener, getActivity(), false), map);
    }

    public static ShortVideoGFListFragment getInstance(int type) {

        ShortVideoGFListFragment videoListFragment = new ShortVideoGFListFragment();
        videoListFragment.type = type;

        return videoListFragment;
    }

    /**
     * Requests page `page` with five rows, and the handler decides how to merge them. On first
     * launch the list is empty and isShowDialog is true, so the rows are added and initView builds
     * the adapter. After a refresh the list is empty and the flag is false, so the adapter is
     * reused and playback starts later. On load more with five rows already held, start is 5 and
     * notifyItemRangeInserted(5, 5) is sent.
     */
    private void initData(final View rootView) {
        SubscriberOnNextListener<BaseBean<List<GFVideoBean>>> onNextListener = baseBearListBean -> {

            // An empty first page only shows a toast and leaves the list alone. An empty later
            // page falls through to an append of nothing, a range insert of zero items.
            if (baseBearListBean.getRows().isEmpty() && page == 1) {
                ToastUtils.showToast("暂无数据");
            } else {
                if (!isShowDialog) {
                    // With the flag false, the list can be empty here only after pull-to-refresh
                    // has cleared it.
                    if (mItemList.size() == 0) {
                        // Reset so that startCurVideoView treats the top item as new, even if
                        // index 0 was already playing before the refresh.
                        mCurrentPosition = -1;
                        mItemList.addAll(baseBearListBean.getRows());
                        // If the first load returned no rows the adapter was never built, so a
                        // refresh can be the first call to create it.
                        if (mShortVideoListAdapter == null) {
                            initView(rootView);
                        } else {
                            mShortVideoListAdapter.notifyDataSetChanged();
                        }
                        // startCurVideoView looks up laid-out child views by tag, so it runs 1500
                        // ms later rather than before the new rows are laid out.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startCurVideoView();
                            }
                        }, 1500);
                    } else {
                        int start = mItemList.size();
                        mItemList.addAll(baseBearListBean.getRows());
                        // The appended rows are announced as one range starting at the old count.
                        mShortVideoListAdapter.notifyItemRangeInserted(start, baseBearListBean.getRows().size());
                    }

                } else if (mItemList.size() == 0) {
                    // Reached only by the first request, whose flag is still true.
                    mItemList.addAll(baseBearListBean.getRows());
                    initView(rootView);
                } else {
                    int start = mItemList.size();
                    mItemList.addAll(baseBearListBean.getRows());
                    mShortVideoListAdapter.notifyItemRangeInserted(start, baseBearListBean.getRows().size());
                }
            }

        };
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        // Combined with preloading at the second-to-last item, each page of five is requested
        // while one unseen item is still left.
        map.put("pageSize", 5);
        HttpMethods.getInstance().getVedioList(new ProgressSubscriber<>(onNextListener, getActivity(), isShowDialog), map);
    }

    private void initSrl(final View rootView) {
        // Pull-to-refresh closes its indicator after 500 ms whatever the request does. It empties
        // the list and notifies the adapter before asking for page 1 again.
        srl_main.setRefreshHeader(new MaterialHeader(getActivity()));
        srl_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                // Must come before initData, because its handler branches on whether the list is
                // empty.
                mItemList.clear();
                if (mShortVideoListAdapter != null) {
                    mShortVideoListAdapter.notifyDataSetChanged();
                }
                page = 1;
                isShowDialog = false;
                initData(rootView);
            }
        });
    }

    /**
     * Runs on the main thread. Only the "video_puse" and "video_start" types act, and only while
     * this page is the visible one, so hidden pages in a pager are not resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        if (evnt.getType().equals("video_puse")) {
            if (getUserVisibleHint() && mShortVideoListAdapter != null) {
                mShortVideoListAdapter.pauseCurVideoView();
            }
        }
        if (evnt.getType().equals("video_start")) {
            if (getUserVisibleHint() && mShortVideoListAdapter != null) {
                mShortVideoListAdapter.startCurVideoView();
            }
        }
    }

    /**
     * Created with the fragment and used only to delay playback after a refresh.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs once, when the first non-empty page arrives. PagerSnapHelper stops every fling on a
     * single item, so findLastCompletelyVisibleItemPosition names the one item to play.
     */
    private void initView(final View rootView) {
        mVideoList = rootView.findViewById(R.id.video_list);
        //设置竖直布局
        LinearLayoutManager gridlayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(gridlayoutManager);
        mVideoList.setHasFixedSize(true);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mVideoList);
        mShortVideoListAdapter = new ShortVideoGFListAdapter(mItemList, getActivity());
        mVideoList.setAdapter(mShortVideoListAdapter);
        mVideoList.addOnScrollListener(mOnScrollListener);

        // Users who are not logged in are sent to registration. Otherwise the comments are
        // reloaded from page 1 with the show flag set, so the dialog opens when the response
        // arrives.
        mShortVideoListAdapter.setOnItemClickListener((view, position) -> {
            if (!AppConfig.isLogin()) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            } else {
                mPosition = position;
                // 显示评论
                isShowCommentDialog = true;
                refreshCommentList(true);

            }
        });

        mShortVideoListAdapter.setOnItemGoClickListener((view, position) -> {
            AtyUtils.openBrowser(getActivity(), mItemList.get(position).getLink());
        });

        // The position is stored before the menu opens because the menu's callback only returns
        // the chosen share type.
        mShortVideoListAdapter.setOnItemShareClickListener((view, position) -> {
            mPosition = position;
            // 弹出分享
            ShareMenu.getInstance().showMenuBottom(getActivity(), mVideoList, 1, this);
        });

        // For type 0 the first item autoplays once layout has run; posting to the view queues the
        // call until after the pending layout pass.
        if(type==0){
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

    /* 评论弹出框 **/
    Dialog mCommentDialog;
    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private TextView mTvEvaNum;
    private ImageView mIvClose;
    private EditText mEtInput;
    private LinearLayout ll_huifu;
    private DialogGfCommentAdapter mCommentAdapter;
    private ImageView mIvNone;
    private TextView mTvSendMessage;

    /**
     * Builds a dialog anchored to the bottom of the window, full width, with its content list
     * bound to mCommentList. Later clear and addAll calls followed by notifyDataSetChanged are
     * what update the dialog.
     */
    private void initCommentDialog() {
        mCommentDialog = new Dialog(getActivity(), R.style.Theme_Light_Dialog);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comment, null);

        mSrlComment = dialogView.findViewById(R.id.srl_comment);
        mRvComment = dialogView.findViewById(R.id.rec_comment);
        mTvEvaNum = dialogView.findViewById(R.id.tv_eva_num);
        mIvClose = dialogView.findViewById(R.id.iv_close);

        mIvNone = dialogView.findViewById(R.id.iv_none);
        mTvSendMessage = dialogView.findViewById(R.id.tv_send_message);
        mEtInput = dialogView.findViewById(R.id.et_input);
        ll_huifu = dialogView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvComment.setLayoutManager(linearLayoutManager);
        mRvComment.setNestedScrollingEnabled(false);
        // mCommentList is set where it is declared, further down, so it already exists here.
        mCommentAdapter = new DialogGfCommentAdapter(R.layout.jy_item_message, mCommentList);

        mRvComment.setAdapter(mCommentAdapter);
        Window dialogWindow = mCommentDialog.getWindow();
        WindowManager m = getActivity().getWindowManager();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WindowManager.LayoutParams heights are in pixels, so the share of the screen this covers
        // depends on display density.
        lp.height = 1200;
        dialogWindow.setAttributes(lp);
        mCommentDialog.setContentView(dialogView);


        initListener();
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            }
        });
    }

    /**
     * Pulling down reloads page 1, and loading more raises comment_page before fetching so the new
     * rows are appended. Both indicators close after 1500 ms whatever the response, and neither
     * passes true, so the already open dialog is not shown again.
     */
    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            isShowCommentDialog = false;
            refreshCommentList(false);

        });
        mSrlComment.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1500);
            comment_page++;
            isShowCommentDialog = false;
            httpGetComment(mPosition, false);
        });
        mTvSendMessage.setOnClickListener(view -> {
            // Empty input shows the field's hint as a toast instead of sending.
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
     * Pages restart at 1 and the list is emptied before the request. The response handler appends,
     * so skipping the clear would show earlier comments twice. isShowComment sets whether the
     * dialog is shown when the response arrives.
     */
    private void refreshCommentList(boolean isShowComment) {
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(mPosition, isShowComment);
    }

    private boolean isShowCommentDialog = true;
    private List<MessageGFBean> mCommentList = new ArrayList<>();

    private int comment_page = 1;


    /**
     * Requests comment page comment_page, ten rows of type 13, for the item at pos. comment_page
     * is read again when the response arrives. An empty first page shows the placeholder image;
     * any other page hides it and is appended, and the header count is the number loaded so far:
     * pages of 10 and 4 give 14.
     */
    private void httpGetComment(int pos, boolean isShowComment) {
        SubscriberOnNextListener<BaseBean<List<MessageGFBean>>> onNextListener = baseBearListBean -> {
            if (isShowComment) {

                // Shown from the response handler, so the dialog appears only once a response is
                // delivered.
                mCommentDialog.show();
            }
            if (baseBearListBean.getRows().isEmpty() && comment_page == 1) {
                mIvNone.setVisibility(View.VISIBLE);
                mCommentAdapter.notifyDataSetChanged();

            } else {

                mIvNone.setVisibility(View.INVISIBLE);

                mCommentList.addAll(baseBearListBean.getRows());

                mTvEvaNum.setText("评论（" + mCommentList.size() + "）");

                mCommentAdapter.notifyDataSetChanged();

            }

        };
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", comment_page);
        map.put("pageSize", 10);

        map.put("type", 13);

        map.put("serviceId", mItemList.get(pos).getId());
        HttpMethods.getInstance().getTopCommentlist(new ProgressSubscriber<>(onNextListener, getActivity(), true), map);
    }

    /**
     * Hides the keyboard, then posts the input text with the item's title and id as type 13. The
     * text is read while the request is built; only on success is the field cleared, the adapter
     * asked to update pos and the comment list reloaded from page 1 without showing the dialog
     * again.
     */
    private void httpSendMessage(int pos) {
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> onNextListener = baseBearListBean -> {
            ToastUtils.showToast("评论成功");
            mEtInput.setText("");
            mShortVideoListAdapter.refreshThreeItem(pos);
            refreshCommentList(false);
        };

        Map<String, Object> map = new HashMap<>();
        map.put("content", mEtInput.getText().toString());
        map.put("title", mItemList.get(pos).getTitle());
        map.put("serviceId", mItemList.get(pos).getId());

        map.put("type", 13);
        HttpMethods.getInstance().saveComment(new ProgressSubscriber<>(onNextListener, getActivity(), true), map);
    }

    /**
     * 隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
        // getWindowToken returns null for a view not attached to a window, and then the keyboard
        // is left alone.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: srl_main must be found before initSrl, and mItemList must exist
        // before the refresh listener or the initData handler can touch it. The EventBus
        // registration here is paired with the unregistration in onDestroyView.
        final View rootView = inflater.inflate(R.layout.fragment_short_video_list, container, false);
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
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentPause() {
        if (mShortVideoListAdapter != null) {
            Log.d("TAG", "-----------onFragmentPause ");
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    /**
     * Before the first page arrives there is no adapter to play, so only mShouldPlay is recorded.
     */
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
     * Fetches the next page without the dialog flag. getView returns the root view that
     * onCreateView inflated, which initData needs if it has to build the list.
     */
    private void loadMore() {
        page++;
        isShowDialog = false;
        initData(getView());
    }


    /**
     * Acts only when a fully visible item exists and differs from the one playing. It stops the
     * old video, records the new position, attaches and starts the new holder if its view is
     * found, and counts a view. Then, on each call, it checks the preload condition.
     */
    private void startCurVideoView() {
        Log.d("TAG", "-------8--fragment--startCurVideoView ");
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoList.getLayoutManager();
        // Returns -1 when no item is fully visible, such as an empty list, and then nothing
        // changes.
        int visibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (visibleItemPosition >= 0 && mCurrentPosition != visibleItemPosition) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = visibleItemPosition;
            // The view is found by a tag equal to its position. If no attached view has that tag,
            // playback is not started, but the position is still recorded and the view still
            // counted.
            View holderView = mVideoList.findViewWithTag(mCurrentPosition);
            if (holderView != null) {
                ShortVideoGFListAdapter.ViewHolder viewHolder = (ShortVideoGFListAdapter.ViewHolder) mVideoList.getChildViewHolder(holderView);
                mShortVideoListAdapter.setCurViewHolder(viewHolder);
                mShortVideoListAdapter.startFirstCurVideoView();
            }
            httpUpdateNum(mCurrentPosition);
        }
        // 倒数第二条时预加载下一页
        if (mCurrentPosition == mItemList.size() - 2) {
            loadMore();
        }
    }

    /**
     * 阅读量
     */
    private void httpUpdateNum(int pos) {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBearListBean -> {
        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", mItemList.get(pos).getId());
        HttpMethods.getInstance().updateReadingVolume(new ProgressSubscriber<>(onNextListener, getActivity(), false), map);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        httpShareNum(mPosition);
        if (mItemList.get(mPosition).getTab() == 1) {
            ShareService.sharePup(getActivity(), "国防号", position, "http://share.example/share#/videoDetail?id=" + mItemList.get(mPosition).getId() + "&type=2",
                    "http://cdn.example/logo/logo.png",
                    mItemList.get(mPosition).getTitle());
        } else {
            ShareService.sharePup(getActivity(), mItemList.get(mPosition).getTitle(), position, "http://share.example/share#/videoDetail?id=" + mItemList.get(mPosition).getId() + "&type=2",
                    mItemList.get(mPosition).getCoverImg(), mItemList.get(mPosition).getSource());
        }
    }
}
