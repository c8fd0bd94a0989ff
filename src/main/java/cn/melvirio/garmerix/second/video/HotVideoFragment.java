/*
 * Shows a vertically paged list of videos loaded ten per page from the server, with
 * pull-to-refresh, load-more and a bottom comment dialog for the video whose comment button was
 * tapped. The pager listener records the current page in mPos, which visibility changes and
 * "video" events use to refresh that item through the adapter. The scroll listener releases
 * playback once the playing row leaves the screen. The counters page and comment_page, and the
 * flags isShowDialog and isShowCommentDialog, are shared between the refresh listeners and the
 * request methods, and decide which page is fetched and what each ProgressSubscriber receives.
 * mPosition, set by a child click, picks the video that every comment fetch and post uses.
 */
package cn.melvirio.garmerix.second.video;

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
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.FragmentLazy;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.aframework.utils.AtyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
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

public class HotVideoFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "HotVideoFragment";
    private int type;
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    Unbinder unbinder;

    private VideoListAdapter mAdapter;
    /**
     * Created once in initLayout and handed to mAdapter; later code clears and appends to it in
     * place, so the adapter keeps reading this same list.
     */
    private List<DTBean> mList ;

    private SmartRefreshLayout mSrlComment;
    private RecyclerView mRvComment;
    private TextView mTvEvaNum;
    private ImageView mIvClose;
    private ImageView mIvNone;
    private TextView mTvSendMessage;

    private DialogCommentAdapter mCommentAdapter;
    private EditText mEtInput;

    /**
     * Adapter position of the last child click; comment fetch, comment load-more and comment send
     * all index mList with it, so a click must set it before the dialog is used.
     */
    private int mPosition;
    /**
     * Same list instance given to mCommentAdapter, so clearing or appending here and then
     * notifying updates the dialog.
     */
    private List<MessageBean.VideoCommentListBean> mCommentList = new ArrayList<>();
    private LinearLayout ll_huifu;
    /**
     * Starts true and is set false by both refresh and load-more, so only a load that happens
     * before either of them passes true to the progress subscriber.
     */
    private boolean isShowDialog = true;
    /**
     * 1-based page number sent to getVideos; refresh resets it to 1 and load-more adds one before
     * requesting.
     */
    private int page = 1;
    private int comment_page = 1;
    /**
     * True only while the dialog is being opened by a click; comment refresh and load-more set it
     * false before requesting.
     */
    private boolean isShowCommentDialog = true;

    public static HotVideoFragment getInstance(int type) {
        HotVideoFragment offlineFragment = new HotVideoFragment();
        offlineFragment.type = type;
        return offlineFragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_layout, container, false);
        // Binding comes first because the init methods below use recMain and srlMain.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        // initLayout must run before initScroll and initSrl, since it creates
        // viewPagerLayoutManager, mList and mAdapter, which their listeners use.
        initLayout();
        initScroll();
        initSrl();
        initCommentDialog();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        // Only "video" events count, and only while visible; the item refreshed is the current
        // page mPos.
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
        EventBus.getDefault().unregister(this);
    }

    private void initSrl() {
        srlMain.setOnRefreshListener(refresh_layout -> {
            // The spinner is closed after 1500 ms whether or not the request has answered.
            refresh_layout.finishRefresh(1500);
            refresh();
        });
        srlMain.setOnLoadMoreListener(refresh_layout -> {
            refresh_layout.finishLoadMore(1500);
            isShowDialog = false;
            page++;
            initData();
        });
    }

    private void refresh() {
        // The old rows are cleared and the adapter is notified before the request, so stale videos
        // are not shown while page 1 loads.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        isShowDialog = false;
        initData();
    }

    /**
     * Set by onVisible and onInvisible; postEevent acts only while it is true.
     */
    private boolean isVisible;
    @Override
    protected void onVisible() {
        super.onVisible();
        isVisible = true;
        // mAdapter stays null until initLayout runs, so a visibility change before then does
        // nothing.
        if (mAdapter != null) {
            mAdapter.refreshVideo(mPos);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    PagerLayoutManager viewPagerLayoutManager;
    private void initLayout() {
        mList = new ArrayList<>();
        viewPagerLayoutManager =  new PagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        recMain.setLayoutManager( viewPagerLayoutManager );
        mAdapter = new VideoListAdapter( R.layout.jy_item_video, mList);
        mAdapter.setOnItemChildClickListener(this);
        recMain.setAdapter( mAdapter);

        viewPagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onInitComplete() {
                System.out.println("OnPagerListener---onInitComplete--初始化完成");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("OnPagerListener---onPageRelease--" + position + "-----"+isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("OnPagerListener---onPageSelected--" + position + "-----"+isBottom);
                // At the bottom mPos takes the selected position.
                if (isBottom) {
                    mPos = position;
                } else {
                    mPos = position;
                    // Items whose tab is 1 get neither the three-item refresh nor the browse
                    // request; a page reached at the bottom only updates mPos.
                    if (mList.get(mPos).getTab()!=1) {
                        mAdapter.refreshThreeItem(mPos);
                        httpUpdateNum(mPos);//更新使用次数
                    }
                }
            }
        });
    }

    /**
     * 更新使用次数
     */
    private void httpUpdateNum(int pos) {
        // The empty listener ignores the reply, and false is given to the subscriber.
        SubscriberOnNextListener<BaseBean> subscriberOnNextListener = baseBean -> {

        };
        Map<String,Object> map = new HashMap<>();
        map.put("id",mList.get(pos).getId());
        // A null user id is sent as an empty string instead of null.
        map.put("userid",AccountUtil.getUserID()==null?"":AccountUtil.getUserID());
        HttpMethods.getInstance().videoBrowse(new ProgressSubscriber<>(subscriberOnNextListener,mContext,false),map);
    }

    private void initScroll() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The play band is the screen's vertical middle plus and minus the pixel value of 180 dp;
        // if that converts to 540 px on a 1920 px-high screen, the band runs from 420 to 1500.
        mscrollCalculatorHelper = new ScrollCalculatorHelper(R.id.detail_player,
                dm.heightPixels / 2 - RxImageTool.dip2px(mContext, 180.0F),
                dm.heightPixels / 2 + RxImageTool.dip2px(mContext, 180.0F));
        recMain.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Refreshed from the layout manager on each onScrolled call before the release check
            // and onScroll use them.
            int firstVisibleItem, lastVisibleItem;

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
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoListAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)
                            && !GSYVideoManager.isFullState(getActivity())) {

                        //滑出屏幕上面或下面时释放播放
                        GSYVideoManager.releaseAllVideos();
                        // After all videos are released, every row is rebound.
                        mAdapter.notifyDataSetChanged();

                    }
                }
                mscrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, 1);
            }
        });
    }

    private void initCommentDialog() {
        // The dialog is built once here and reused for each video; refreshCommentList swaps its
        // contents.
        mCommentDialog = new Dialog(mContext, R.style.Theme_Light_Dialog);
        View mCommentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);

        mSrlComment = (SmartRefreshLayout) mCommentView.findViewById(R.id.srl_comment);
        mRvComment = (RecyclerView) mCommentView.findViewById(R.id.rec_comment);
        mTvEvaNum = (TextView) mCommentView.findViewById(R.id.tv_eva_num);
        mIvClose = (ImageView) mCommentView.findViewById(R.id.iv_close);
        mIvNone = (ImageView) mCommentView.findViewById(R.id.iv_none);
        mTvSendMessage = (TextView) mCommentView.findViewById(R.id.tv_send_message);
        mEtInput = (EditText) mCommentView.findViewById(R.id.et_input);
        ll_huifu = (LinearLayout) mCommentView.findViewById(R.id.ll_huifu);
        ll_huifu.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(linearLayoutManager);
        // The list's nested scrolling is turned off, so it does not pass drags to mSrlComment as
        // nested scroll events.
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new DialogCommentAdapter(R.layout.jy_item_message, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);

        Window win = mCommentDialog.getWindow();
        WindowManager windowManager =  mContext.getWindowManager();
        win.setGravity(Gravity.BOTTOM);//设置dialog位置
        win.setWindowAnimations(R.style.dialogStyle);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        // Full width and a fixed height of 1200 pixels, anchored to the bottom by the gravity
        // above.
        lp.height = 1200;
        win.setAttributes(lp);
        mCommentDialog.setContentView(mCommentView);
        // Must follow the findViewById calls above, because the listeners are attached to those
        // views.
        initListener();

        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initListener() {
        mSrlComment.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(1500);
            // The dialog is already open, so this reload passes false for both showing the dialog
            // and the progress flag.
            isShowCommentDialog = false;
            refreshCommentList(false);
        });
        mSrlComment.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(1500);
            // The page is advanced before the request; mPosition still points at the video the
            // dialog was opened for.
            comment_page++;
            isShowCommentDialog = false;
            httpGetComment(mPosition,false);
        });

        mTvSendMessage.setOnClickListener(v -> {
            // Only a zero-length input is blocked, and the field's hint is shown as a toast;
            // whitespace-only text is still sent.
            if (mEtInput.getText().toString().isEmpty()) {
                ToastUtils.showToast(mEtInput.getHint().toString());
            } else {
                httpSendMessage(mPosition);
            }
        });

        mIvClose.setOnClickListener(v -> mCommentDialog.dismiss());
    }

    /**
     * 刷新评论list
     */
    private void refreshCommentList(boolean isShowComment) {
        // Resetting the page and clearing the list before fetching makes page 1 replace the
        // comments of whichever video was shown before.
        comment_page = 1;
        mCommentList.clear();
        mCommentAdapter.notifyDataSetChanged();
        httpGetComment(mPosition,isShowComment);
    }

    Dialog mCommentDialog;
    private void httpGetComment(int pos, boolean isShowComment) {
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> subscriberOnNextListener = baseBean -> {
            // When opened by a click, the dialog appears only after the first page has answered,
            // so it opens already filled.
            if (isShowComment) {
                mCommentDialog.show();
            }
            // An empty first page shows the "none" image. An empty later page leaves the list as
            // it is.
            if (baseBean.getRows().isEmpty()&&comment_page==1) {
                mIvNone.setVisibility(View.VISIBLE);
                mCommentAdapter.notifyDataSetChanged();
            } else if (!baseBean.getRows().isEmpty()) {
                // The title count is the size of the first row's comment list in this response.
                mTvEvaNum.setText("评论（"+baseBean.getRows().get(0).getVideoCommentList().size()+"）");
                mIvNone.setVisibility(View.INVISIBLE);
                mCommentList.addAll(baseBean.getRows().get(0).getVideoCommentList());
                mCommentAdapter.notifyDataSetChanged();
            }
        };
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",comment_page);
        map.put("pageSize",10);
        // pos indexes mList, so it must still be a valid position in the loaded videos.
        map.put("videoid",mList.get(pos).getId());
        HttpMethods.getInstance().getMyComment(new ProgressSubscriber<>(subscriberOnNextListener,mContext,isShowCommentDialog),map);
    }

    /**
     * 发布评论
     */
    private void httpSendMessage(int pos) {
        // The keyboard is hidden before the request; a null token leaves it as it is.
        HideSoftInput(ll_huifu.getWindowToken());
        SubscriberOnNextListener<BaseBean<List<MessageBean>>> subscriberOnNextListener = baseBean -> {
            ToastUtils.showToast("评论成功");
            mEtInput.setText("");
            // After a successful post the list reloads from page 1 without calling show again,
            // since the dialog is already open.
            refreshCommentList(false);
        };
        Map<String,Object> map = new HashMap<>();
        map.put("content",mEtInput.getText().toString());
        map.put("userid",AccountUtil.getUserID()==null?"":AccountUtil.getUserID());
        map.put("videoid",mList.get(pos).getId());
        map.put("replycomment","");
        map.put("touserid","");
        HttpMethods.getInstance().videoCommentReply(new ProgressSubscriber<>(subscriberOnNextListener, mContext, true), map);
    }

    private void HideSoftInput(IBinder token) {//隐藏键盘
        // Without a window token there is nothing to hide, so the call is skipped.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {

        SubscriberOnNextListener<BaseBean<List<DTBean>>> subscriberOnNextListener = baseBean -> {
            // An empty first page only shows a toast. An empty later page goes to the else branch
            // and inserts zero rows, while page stays advanced.
            if (baseBean.getRows().isEmpty()&&page==1) {
                ToastUtils.showToast("暂无数据");
            } else {
                // The first fill does a full rebind. Later pages report every added row as
                // inserted at the old end.
                if (mList.size()==0) {
                    mList.addAll(baseBean.getRows());
                    mAdapter.notifyDataSetChanged();
                } else {
                    int start = mList.size();
                    mList.addAll(baseBean.getRows());
                    // For example, with no header and 10 loaded rows, a new page of 10 is reported
                    // as inserted at position 10 with a count of 10.
                    mAdapter.notifyItemRangeInserted(mAdapter.getHeaderLayoutCount() + start, baseBean.getRows().size());
                }
            }

        };
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",page);
        map.put("pageSize",10);
        map.put("userid",AccountUtil.getUserID()==null?"":AccountUtil.getUserID());
        HttpMethods.getInstance().getVideos(new ProgressSubscriber<>(subscriberOnNextListener,mContext,isShowDialog),map);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 coming back with result code 16 starts the pull-to-refresh path.
        if (requestCode == 17 && resultCode == 16) {
            srlMain.autoRefresh();
        }
    }

    /**
     * Current page from the pager listener; it starts at 0 and is used by onVisible and
     * postEevent.
     */
    private int mPos;
    ScrollCalculatorHelper mscrollCalculatorHelper;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so that the comment dialog opened below reads this item.
        mPosition = position;
        switch (view.getId()) {
            case R.id.tv_go_html:
                AtyUtils.openBrowser(mContext, mList.get(position).getLink());
                break;
            case R.id.tv_video_comment:
                // A user who is not logged in is sent to RegisterActivity instead of seeing the
                // dialog.
                if (!AppConfig.isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    // Set true so that this first load passes the progress flag and shows the
                    // dialog once data arrives.
                    isShowCommentDialog = true;
                    refreshCommentList(true);
                }
                break;
            case R.id.tv_video_share:
                // Here the only action is the login redirect; a logged-in user gets no response.
                if (!AppConfig.isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                }
                break;
        }
    }

    private void httpLike(int pos) {
        // The listener flips the item's like flag between 0 and 1 and moves its count to match,
        // e.g. flag 0 with count 5 becomes flag 1 with count 6, then redraws only that item.
        SubscriberOnNextListener subscriberOnNextListener = baseBean -> {
            Log.d(TAG, "onNext: " + baseBean.toString());
            if (mList.get(pos).getIsGiveTheThumbsup() == 0) {
                mList.get(pos).setIsGiveTheThumbsup(1);
                mList.get(pos).setGivethethumbsup(mList.get(pos).getGivethethumbsup()+1);
            } else {
                mList.get(pos).setIsGiveTheThumbsup(0);
                mList.get(pos).setGivethethumbsup(mList.get(pos).getGivethethumbsup()-1);
            }
            mAdapter.refreshPartItem(pos);
        };
    }

}
