/*
 * Shows one course: it reads the "id" extra, then loads the skill detail and a zero-based, 20-item
 * page of training entries through the injected presenter. The detail fills a video player, a
 * cover image, stats, a horizontal image strip and an HTML body; the list fills a vertical
 * RecyclerView. Pull-to-refresh reloads both, and load-more appends the next page. Load-more is
 * enabled only after a full page arrives. The share menu records a type, the presenter fetches
 * share info and onShare opens the share popup. On destroy the screen reports a read record, posts
 * the viewing progress on EventBus, and tears down the WebView.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CourseDrillAdapter;
import cn.melvirio.garmerix.adapter.ImageShowCourAdapter;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.SkillRulftEvent;
import cn.melvirio.garmerix.entity.TrainingEvent;
import cn.melvirio.garmerix.fragment.component.DaggerLearningRacesComponent;
import cn.melvirio.garmerix.fragment.module.LearningRacesModule;
import cn.melvirio.garmerix.presenter.CoursePresenter;
import cn.melvirio.garmerix.service.MyUserActionStd;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.CourseView;
import cn.melvirio.garmerix.widget.HtmlView;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailsActivity extends BaseActivity<CoursePresenter, CourseView> implements CourseView, OnRefreshListener, OnLoadMoreListener, ShareMenu.OnitemShareType {

    @Inject
    CoursePresenter mPresenter;

    /**
     * pageNo is the zero-based page index and pageCount the page size sent with every list
     * request.
     */
    private int pageNo = 0;
    private int pageCount = 20;
    private SmartRefreshLayout refresh;
    private RecyclerView rl_cg,rl_image;
    private ImageShowCourAdapter imageAdapter;
    private List<String> imageList;
    private CourseDrillAdapter adapter;
    private List<TrainingEvent.DataBean> events;
    /**
     * The layouts passed to the last refresh or load-more callback, kept so that stopRefesh can
     * end the matching animation. Both are null before the first gesture.
     */
    private RefreshLayout LoadRefresh, XLRefresh;
    private HtmlView agentview;
    private TextView tv_time,tv_title,tv_tianshu,tv_number,tv_imagesize,tv_update;
    private MyUserActionStd videoPlayer;
    private String id;
    /**
     * Null until the detail arrives; the upload button and onDestroy read it.
     */
    private SkillRulftEvent.DataBean bean;
    /**
     * True after a load-more, so the next list result is appended; false after a refresh, so the
     * list is replaced.
     */
    private boolean isLoading;
    private int videoTime=0;
    /**
     * Stays -1 until a share type is picked; onShare ignores responses until then.
     */
    private int share_poisition = -1;

    @Override
    protected void initView(FrameLayout viewContent) {
        View status_bar_view = viewContent.findViewById(R.id.status_bar_view);
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarEnable(false)
                .init();
        // The view is attached here, before doDoes sends the first requests.
        mPresenter.attachView(this);
        id = getIntent().getStringExtra("id");
        videoPlayer = viewContent.findViewById(R.id.videoPlayer);
        agentview = viewContent.findViewById(R.id.agentview);
        tv_update = viewContent.findViewById(R.id.tv_updata);
        refresh = viewContent.findViewById(R.id.refresh);
        tv_time = viewContent.findViewById(R.id.tv_time);
        tv_title = viewContent.findViewById(R.id.tv_title);
        tv_tianshu = viewContent.findViewById(R.id.tv_tianshu);
        tv_number = viewContent.findViewById(R.id.tv_number);
        tv_imagesize = viewContent.findViewById(R.id.tv_imagesize);
        rl_image = viewContent.findViewById(R.id.rl_image);
        rl_cg = viewContent.findViewById(R.id.rl_cg);
        // Opens the bottom share menu with this activity as its OnitemShareType callback.
        viewContent.findViewById(R.id.menu_item).setOnClickListener(v -> ShareMenu.getInstance().showMenuBottom(this, rl_cg, 1, this));
        rl_cg.setLayoutManager(new LinearLayoutManager(CourseDetailsActivity.this));
        events = new ArrayList<>();
        adapter = new CourseDrillAdapter(events, CourseDetailsActivity.this);
        rl_cg.setAdapter(adapter);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CourseDetailsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_image.setLayoutManager(linearLayoutManager);
        imageList = new ArrayList<>();
        imageAdapter = new ImageShowCourAdapter(imageList, CourseDetailsActivity.this);
        rl_image.setAdapter(imageAdapter);
        // Stays off until OnTrainingResult sees a full page.
        refresh.setEnableLoadMore(false);
        videoPlayer.setMediaId(id);
        // Type 22 is the same value this screen passes to readRecordUpdate and shareDetail.
        videoPlayer.setType(22);
        tv_update.setOnClickListener(v -> {
            // Once the detail is loaded, either its finish flag or a progress of 100 allows the
            // upload. Before that, only a progress of exactly 100 does.
            if (bean != null){
                if (bean.isFinish()|| videoPlayer.currProgress == 100){
                    Intent intent = new Intent(this,UplodaResultsActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }else {
                    toast("请在观看完成后上传");
                }
            }else {
                if (videoPlayer != null ){
                    if(videoPlayer.currProgress == 100){
                        Intent intent = new Intent(this,UplodaResultsActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    }else {
                        toast("请在观看完成后上传");
                    }
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.course_details_activity;
    }

    @Override
    protected void initInjector() {
        DaggerLearningRacesComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .learningRacesModule(new LearningRacesModule())
                .build().inject(this);


    }

    @Override
    protected void doDoes() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // The detail and the first page are requested together, and each response stops any
        // running refresh.
        mPresenter.getMilitarySkillsDetail(id);
        mPresenter.getListByPo(id, pageNo,pageCount);

    }

    @Override
    protected CoursePresenter createPresenter() {
        return mPresenter;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void OnSkillDetails(SkillRulftEvent.DataBean bean) {
        stopRefesh();
        // The player gets the video URL and the cover image before the text fields are filled.
        videoPlayer.setUp(bean.videoUrl,"",0);
        ImageLoader.load(bean.imgCoverUrl,videoPlayer.thumbImageView);
        this.bean = bean;
        tv_title.setText(bean.title);
        tv_tianshu.setText(""+bean.needDays);
        tv_time.setText(""+bean.needTime);
        tv_number.setText(""+bean.joinNo);
        // The image count and strip update only when imgList is non-null; otherwise they keep
        // their earlier values.
        if (bean.imgList != null ){
            tv_imagesize.setText("共"+bean.imgList.size()+"张");
            imageAdapter.setNewData(bean.imgList);
        }
        String Contents = "";
        String time = "";
        String logo = "";
        // A header built from empty strings by NewsDetailsActivity.getStartContents is put in
        // front of the course content.
        String startpage = NewsDetailsActivity.getStartContents(Contents,time,"",logo);
        String Content = startpage+bean.content;

        // The inline style limits images to the page width and keeps their aspect ratio.
        agentview.loadDataWithBaseURL("", "<style> img { max-width:100% ; height:auto;} </style>" +
                "<div style=\"margin:0.8px;\">" + Content, "text/html", "UTF-8",null);
        // Tapping an image in the HTML opens ShowBigImageActivity with the tapped index and the
        // full list of image URLs.
        agentview.imageClick((imageUrls, position) -> startActivity(new Intent(CourseDetailsActivity.this,ShowBigImageActivity.class)
                .putExtra("page", position)
                .putStringArrayListExtra("images", (ArrayList<String>) imageUrls)));
    }

    @Override
    protected void onDestroy() {
        // The read record is reported every time the screen is destroyed.
        mPresenter.readRecordUpdate(id,22);
        // The progress event is posted only when duration_time is nonzero. It carries type 2, the
        // course id, the progress, the duration and bean.consume.
        if (videoPlayer.duration_time != 0){
            CurrEvent currEvent = new CurrEvent();
            currEvent.type = 2;
            currEvent.id = id;
            currEvent.progress = videoPlayer.currProgress;
            currEvent.duration = videoPlayer.duration_time;
            currEvent.consume = bean.consume;
            EventBus.getDefault().post(currEvent);
        }
        if (agentview != null) {
            // The WebView is blanked, cleared, detached and destroyed before super.onDestroy, and
            // the field is nulled so it is not used again.
            agentview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            agentview.clearHistory();
            ((ViewGroup) agentview.getParent()).removeView(agentview);
            agentview.destroy();
            agentview = null;
        }
        super.onDestroy();
    }

    @Override
    public void OnError() {
        stopRefesh();
    }


    @Override
    public void OnTrainingResult(TrainingEvent skillRulftEvent) {
        stopRefesh();
        List<TrainingEvent.DataBean> data = skillRulftEvent.getData();
        // A page of exactly 20 items enables load-more, and a shorter one disables it. For
        // example, 20 items lets the user load page 1, while 13 items ends paging.
        if (data.size() == 20){
            refresh.setEnableLoadMore(true);
        }else {
            refresh.setEnableLoadMore(false);
        }
        if (isLoading) {
            events.addAll(skillRulftEvent.getData());
        } else {
            // On a refresh the response's own list becomes events, so later pages are appended to
            // that list.
            events = skillRulftEvent.getData();
        }
        adapter.setNewData(events);

    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        // Share info that arrives before any share type is picked is dropped.
        if (share_poisition != -1){
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(CourseDetailsActivity.this,data.getTitle(),share_poisition,data.getShareUrl(),data.getLogoUrl(),data.getSynopsis());

        }
    }

    /**
     * Finishes whichever layouts have been recorded, so both animations can end in one call.
     */
    public void stopRefesh() {
        if (XLRefresh != null) {
            XLRefresh.finishRefresh();
        }
        if (LoadRefresh != null) {
            LoadRefresh.finishLoadMore();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases every Jzvd player, so playback stops when the screen is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh goes back to page 0 in replace mode and reloads the detail and the list.
        isLoading = false;
        this.XLRefresh = refreshLayout;
        pageNo = 0 ;
        mPresenter.getMilitarySkillsDetail(id);
        mPresenter.getListByPo(id,pageNo,pageCount);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoading = true;
        this.LoadRefresh = refreshLayout;
        // The page number advances before the request, so the first load-more asks for page 1.
        pageNo++;
        mPresenter.getListByPo(id,pageNo,pageCount);
    }

    @Override
    public void OnItemShareTypeClick(int type) {
        // The chosen type is stored so that onShare can pass it to ShareService when the share
        // info arrives.
        share_poisition = type;
        mPresenter.shareDetail(id,22,type);
    }
}
