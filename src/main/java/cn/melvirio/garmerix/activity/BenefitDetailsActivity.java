/*
 * Shows a charity project's details together with a paged list of its donation updates, with
 * pull-to-refresh, load-more, liking and sharing. initView wires up both lists and asks the
 * injected presenter for the project detail and page 0 of the updates. Results come back through
 * onBenefitDetail and onDonationDetail, and errors through the matching failure callbacks.
 * Refresh, onRefresh and onLoadMore share the page counter and the isLoadMore flag, which decide
 * whether a reply replaces events or extends it. Sharing takes two steps: OnItemShareTypeClick
 * records the chosen channel and requests share data, and onShare then uses both.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.BenenfitDetailsAdapter;
import cn.melvirio.garmerix.adapter.ImageShowAdapter;
import cn.melvirio.garmerix.app.Global;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.BeneDetailsEvent;
import cn.melvirio.garmerix.entity.BenefitDetail;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.BenefitDetailsPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.BenefitDetailsView;
import cn.melvirio.garmerix.widget.CycleProgress;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BenefitDetailsActivity extends BaseActivity<BenefitDetailsPresenter, BenefitDetailsView> implements BenefitDetailsView, OnRefreshListener, OnLoadMoreListener, BenenfitDetailsAdapter.PraiseBenenfit, ShareMenu.OnitemShareType {
    @Inject
    BenefitDetailsPresenter mPresenter;

    private WebView mwebView;
    private RecyclerView rl_image;
    private BenenfitDetailsAdapter benenfitDetailsAdapter;
    private ImageShowAdapter imageAdapter;
    private RecyclerView rlDetails;
    private String benfitID;
    /**
     * Rows behind the updates adapter; replaced on refresh and appended to on load-more.
     */
    private List<BeneDetailsEvent.DataBean> events = new ArrayList<>();
    private TextView tv_presons, tv_ancestral_home, tv_birthday, tv_sex, tv_hasAmount, tv_lackAmount, tv_name_a, tv_name, tv_targetAmount;
    private CycleProgress bar;
    private ImageView image;
    private String detail;
    private TextView tv_zk;
    /**
     * Measured WebView height from the first pre-draw with a positive size; while it is still 0,
     * the expand toggle does nothing.
     */
    private int height;
    private String certificate;
    private TextView btn_help;
    /**
     * Layout saved from the last refresh callback so stopRefresh can end its animation; null until
     * the user first pulls to refresh.
     */
    private RefreshLayout refresh;
    private List<String> tabName;
    /**
     * True when the latest list request was a load-more; onDonationDetail and onDonationFailure
     * read it.
     */
    private boolean isLoadMore = false;
    /**
     * Page index sent with pageCount; it starts at 0, goes back to 0 on refresh, goes up on
     * load-more and is lowered again if that load fails.
     */
    private int page;
    /**
     * Layout saved from the last load-more callback for stopRefresh; null until the first
     * load-more.
     */
    private RefreshLayout reloadMore;
    private List<String> images = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Page size; a reply with exactly this many rows turns load-more on.
     */
    private int pageCount = 10;
    /**
     * Share channel picked in the menu; -1 means none yet, and onShare ignores replies until a
     * channel is chosen.
     */
    private int share_poisition = -1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.benenfit_details_activiity;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        super.initView(viewContent);
        rlDetails = viewContent.findViewById(R.id.rl_details);
        mwebView = viewContent.findViewById(R.id.mwebView);
        btn_help = viewContent.findViewById(R.id.btn_help);
        rl_image = viewContent.findViewById(R.id.rl_image);
        tv_presons = viewContent.findViewById(R.id.tv_presons);
        tv_hasAmount = viewContent.findViewById(R.id.tv_hasAmount);
        tv_lackAmount = viewContent.findViewById(R.id.tv_lackAmount);
        tv_name_a = viewContent.findViewById(R.id.tv_name_a);
        tv_name = viewContent.findViewById(R.id.tv_name);
        bar = viewContent.findViewById(R.id.circleProgressBar);
        tv_targetAmount = viewContent.findViewById(R.id.tv_targetAmount);
        tv_zk = viewContent.findViewById(R.id.tv_zk);
        image = viewContent.findViewById(R.id.image);
        refreshLayout = viewContent.findViewById(R.id.refresh);
        tv_ancestral_home = viewContent.findViewById(R.id.tv_ancestral_home);
        tv_birthday = viewContent.findViewById(R.id.tv_birthday);
        tv_sex = viewContent.findViewById(R.id.tv_sex);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> {
            BenefitDetailsActivity.this.finish();
        });
        rlDetails.setLayoutManager(new LinearLayoutManager(this));
        benenfitDetailsAdapter = new BenenfitDetailsAdapter(events, this);
        rlDetails.setAdapter(benenfitDetailsAdapter);
        // The project ID from the "benfitID" extra is reused for every later request.
        benfitID = getIntent().getStringExtra("benfitID");
        mPresenter.getPublicBenefitDetail(benfitID);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_image.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageShowAdapter(images, this);
        rl_image.setAdapter(imageAdapter);
        //慈善详情页面慈善动态的内容
        mPresenter.getDonationDetailList(page, pageCount, benfitID);
        // Load-more stays off until a reply shows a full page.
        refreshLayout.setEnableLoadMore(false);

        viewContent.findViewById(R.id.menu_item).setOnClickListener(view -> {
            // The 1 is passed to the menu unchanged; with this activity as the listener, a chosen
            // channel comes back to OnItemShareTypeClick.
            ShareMenu.getInstance().showMenuBottom(this, rlDetails, 1, this);
        });
    }

    @Override
    protected void doDoes() {
        // In review mode the donate button is hidden, but its listener below is still attached.
        if (Global.Is_Review) {
            btn_help.setVisibility(View.GONE);
        }
        btn_help.setOnClickListener(v -> {
            startActivity(new Intent(this, BenefitPayActivity.class).putExtra("id", benfitID));
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected BenefitDetailsPresenter createPresenter() {
        return mPresenter;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBenefitDetail(BenefitDetail benefitDetail) {
        Log.i("onBenefitDetail", "onBenefitDetail: " + benefitDetail.getData());
        //慈善项目详情信息
        stopRefresh();
        BenefitDetail.DataBean data = benefitDetail.getData();
        tv_name.setText(data.getTitle());
        tv_name_a.setText(data.getName());
        tv_sex.setText(data.getSex());
        imageAdapter.setNewData(data.getCertificateList());
        // The speed is multiplied by 100 for the progress ring, so for example 0.35 becomes 35.0.
        bar.setAnimator((float) (data.getSpeed() * 100));
        tv_presons.setText(data.getJoinNumber() + "人");
        tv_lackAmount.setText("￥" + data.getLackAmount());
        //如果缺口金额为0，则捐助按钮置灰
        if (data.getLackAmount() == 0) {
            btn_help.setEnabled(false);
            btn_help.setBackgroundColor(Color.parseColor("#aaaaaa"));
            btn_help.setTextColor(Color.parseColor("#999999"));
        } else {
            btn_help.setEnabled(true);
            btn_help.setBackground(getResources().getDrawable(R.drawable.benefit_name_shape));
            btn_help.setTextColor(Color.parseColor("#ffffff"));
        }

        // The cast drops any fraction, so for example 1234.9 is shown as ￥1234.
        tv_hasAmount.setText("￥" + (int) data.getHasAmount());
        tv_birthday.setText(data.getBirthday());
        tv_targetAmount.setText("￥" + (int) data.getTargetAmount());
        tv_ancestral_home.setText(data.getCensusRegisterPlace());
        ImageLoader.load(data.getImgCoverUrl(), image);

        //慈善富文本内容
        detail = data.getDetail();
        //慈善证明集
        certificate = data.getCertificate();
        //处理webview显示问题
        String data_c = "<style> img { max-width:100% ; height:auto;} </style>" + "<div style=\"margin:0.8px;\">" + detail;
        mwebView.loadDataWithBaseURL("", data_c, "text/html", "UTF-8", null);
        final ViewTreeObserver viewTreeObserver = mwebView.getViewTreeObserver();
        // Waits until the WebView has a positive measured height, then removes itself. Content
        // taller than 300 px is cut to 300 px and the expand toggle is shown; for example, 900 px
        // becomes 300 px with tv_zk visible, while 250 px stays as it is.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                height = mwebView.getMeasuredHeight();
                float v = mwebView.getContentHeight() * mwebView.getScale();// webview的高度
                if (height != 0 && height > 0) {
                    mwebView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (height > 300) {
                        tv_zk.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                        mwebView.setLayoutParams(linearParams);
                    }
                }
                // Once measured, returning false cancels this frame's draw. The next pre-draw
                // finds the listener already removed.
                return height <= 0;
            }
        });
        // The toggle switches on its own text: "展开全文" expands the view to wrap its content and
        // changes the text to "关闭", and any other text shrinks the view back to 300 px and
        // restores "展开全文".
        tv_zk.setOnClickListener(view -> {
            if (height != 0 && tv_zk.getText().toString().equals("展开全文")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mwebView.setLayoutParams(params);
                tv_zk.setText("关闭");
            } else if (height != 0) {
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                mwebView.setLayoutParams(linearParams);
                tv_zk.setText("展开全文");
            }
        });
    }

    @Override
    public void onBenefitFailure() {
        // A failed detail request still ends the refresh and load-more animations.
        stopRefresh();
    }

    @Override
    public void onDonationDetail(BeneDetailsEvent beneDetailsEvent) {
        //慈善详情页面慈善动态的内容
        stopRefresh();
        List<BeneDetailsEvent.DataBean> data = beneDetailsEvent.getData();
        if (data != null) {
            // A full page, such as 10 of 10, turns load-more on; a short one, such as 7, marks the
            // end and turns it off.
            if (data.size() == pageCount) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

            // A refresh replaces the list with the reply's list, and a load-more appends the new
            // rows; null data leaves the list and the load-more state unchanged.
            if (isLoadMore) {
                events.addAll(data);
            } else {
                events = data;
            }
            benenfitDetailsAdapter.setNewData(events);
        }

    }

    @Override
    public void onDonationFailure() {
        stopRefresh();
        if (isLoadMore) {
            // Undoes the increment made in Refresh, so the next load-more asks for the same page
            // again.
            page--;
        }
    }

    @Override
    public void doLikeOrDelete(boolean TF) {

    }

    @Override
    public void onShare(ShareInfoEvent shareInfoEvent) {
        // Acts only after a channel has been chosen, and passes that channel index to ShareService
        // with the reply's title, link, logo and synopsis.
        if (share_poisition != -1) {
            ShareInfoEvent.DataBean data = shareInfoEvent.getData();
            ShareService.sharePup(this, data.getTitle(), share_poisition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }

    /**
     * A refresh reloads the project detail and resets to page 0, while a load-more only moves to
     * the next page; both then request that page. For example, after two load-mores page is 2, and
     * pulling to refresh sets it back to 0.
     */
    public void Refresh(boolean isLoadMore) {
        if (!isLoadMore) {
            mPresenter.getPublicBenefitDetail(benfitID);
            page = 0;
        }
        if (isLoadMore) {
            page++;
        }
        mPresenter.getDonationDetailList(page, pageCount, benfitID);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh = refreshLayout;
        isLoadMore = false;
        Refresh(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        reloadMore = refreshLayout;
        isLoadMore = true;
        Refresh(true);
    }

    /**
     * 结束刷新和更多
     */
    public void stopRefresh() {
        // Every reply, success or failure, ends both animations for whichever layouts have been
        // saved.
        if (refresh != null) {
            refresh.finishRefresh(true);
        }
        if (reloadMore != null) {
            reloadMore.finishLoadMore(true);
        }
    }

    @Override
    public void onPraise(String id) {
        // Sends the update's ID with the 28 unchanged to the presenter's like-or-remove request.
        mPresenter.doLikeOrDelete(id, 28);
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // The channel is stored before the request so that onShare can use it; the 7 is passed
        // along unchanged.
        share_poisition = position;
        mPresenter.shareDetail(benfitID, 7, position);
    }
}
