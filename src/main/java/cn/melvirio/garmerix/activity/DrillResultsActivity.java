/*
 * Shows one drill post (author avatar, name, time, text and a three-column image grid) above a
 * paged comment list that supports pull-to-refresh, load-more, posting a comment and liking a
 * comment. doDoes reads the post id from the "id" intent extra and asks the presenter for both the
 * post detail and the first comment page. The presenter answers through the DrillResultsView
 * callbacks OnDrillEvent, onCommentList, onCommentListError, commentSuccess and doLikeOrDelete.
 * The fields page and isLoadMore are shared between the requests and their callbacks, and they
 * decide whether a returned page replaces the list or is appended to it.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CommentAdapter;
import cn.melvirio.garmerix.adapter.ImageShowAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.DrillEvent;
import cn.melvirio.garmerix.fragment.CommentDialogFragment;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.DrillResultsPresenter;
import cn.melvirio.garmerix.view.DialogFragmentDataCallback;
import cn.melvirio.garmerix.view.DrillResultsView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DrillResultsActivity extends BaseActivity<DrillResultsPresenter, DrillResultsView> implements OnRefreshListener, CommentAdapter.onParise, DialogFragmentDataCallback, OnLoadMoreListener, DrillResultsView {
    private SmartRefreshLayout refreshLayout;
    private CircleImageView image_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_content;
    private RecyclerView comment_recycle;
    private RecyclerView recycle;
    private CommentDialogFragment commentDialogFragment;
    private List<CommpentEvent.DataBean> dataBeans;
    private CommentAdapter commentAdapter;
    private List<String> imageData;
    private ImageShowAdapter imageAdapter;
    private RefreshLayout rl_ref;
    private RefreshLayout rl_more;
    private String bean_id;
    /**
     * Zero-based index of the comment page most recently requested; pageCount is the page size
     * sent with every request.
     */
    private int page = 0;
    private int pageCount = 10;
    /**
     * Read by onCommentList to choose between appending the result and replacing the list, and by
     * onCommentListError to decide whether to roll page back.
     */
    private boolean isLoadMore;
    @Inject
    DrillResultsPresenter mPresenter;
    /**
     * Adapter position of the comment whose like request is in flight. onLike sets it and
     * doLikeOrDelete reads it, because the presenter's callback carries only a boolean.
     */
    private int likePosition;

    @Override
    protected void initView(FrameLayout view) {
        /* 刷新控件  */
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        image_head = (CircleImageView) view.findViewById(R.id.image_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        comment_recycle = (RecyclerView) view.findViewById(R.id.comment_recycle);
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        //        点击打开评论输入框
        view.findViewById(R.id.tv_text).setOnClickListener(v -> {
            commentDialogFragment = new CommentDialogFragment();
            commentDialogFragment.onAttach(DrillResultsActivity.this);
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        });
//            评论列表的数据显示
        dataBeans = new ArrayList<CommpentEvent.DataBean>();
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(dataBeans, DrillResultsActivity.this);
        comment_recycle.setAdapter(commentAdapter);
        final View viewEmpty = getLayoutInflater().inflate(R.layout.comment_adapter_empty, null);
        commentAdapter.setEmptyView(viewEmpty);
//        item 图片的数据显示
        recycle.setLayoutManager(new GridLayoutManager(this, 3));
        imageData = new ArrayList<>();
        imageAdapter = new ImageShowAdapter(imageData, this);
        recycle.setAdapter(imageAdapter);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.drill_result;
    }

    @Override
    protected void initInjector() {
        // Builds the component from a new MyCentModule and the app-wide component, then injects
        // mPresenter into this activity.
        DaggerMyCentComponent.builder().myCentModule(new MyCentModule()).mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        Intent intent = getIntent();
        bean_id = intent.getStringExtra("id");
        // Both requests go out together with page still 0. The detail arrives in OnDrillEvent and
        // the comments arrive in onCommentList.
        mPresenter.getDetail(bean_id);
        mPresenter.getCommentList(page, pageCount, bean_id);
    }

    @Override
    protected DrillResultsPresenter createPresenter() {
        // Returns the injected field, which is null unless inject has already run.
        return mPresenter;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The layout is kept so that stopRefresh can end its animation once the response arrives.
        rl_ref = refreshLayout;
        isLoadMore = false;
        page = 0;
        onRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        rl_more = refreshLayout;
        isLoadMore = true;
        // The page is advanced before the request is sent. If the request fails,
        // onCommentListError steps it back.
        page++;
        onRefresh();
    }

    public void onRefresh() {
        mPresenter.getCommentList(page, pageCount, bean_id);
    }

    /**
     * Ends every indicator seen so far, whichever request has just finished. A layout that has
     * never been pulled is still null and is skipped.
     */
    public void stopRefresh() {
        if (rl_ref != null)
            rl_ref.finishRefresh(true);
        if (rl_more != null)
            rl_more.finishLoadMore(true);
    }

    @Override
    public String getCommentText() {
        return "";
    }

    @Override
    public void setCommentText(String commentText) {
        if (bean_id != null && !TextUtils.isEmpty(commentText)) {
            // Nothing is sent until the post id is known and the text is non-empty. A successful
            // post comes back through commentSuccess.
            mPresenter.addComment(bean_id, commentText, "15");
        }
    }

    @Override
    public void commentSuccess() {
        // After posting, the list is rebuilt from the first page, so the new comment is loaded
        // along with the rest.
        page = 0;
        isLoadMore = false;
        mPresenter.getCommentList(page, pageCount, bean_id);
    }

    @Override
    public void onCommentList(List<CommpentEvent.DataBean> data) {
        stopRefresh();
        if (isLoadMore) {
            dataBeans.addAll(data);
        } else {
            // On refresh, the received list itself becomes dataBeans, so later appends and like
            // toggles act on that same list object.
            dataBeans = data;
        }
        commentAdapter.setNewData(dataBeans);
    }

    @Override
    public void onCommentListError() {
        stopRefresh();
        // Example: a load-more that moved page from 2 to 3 fails, page goes back to 2, and the
        // next load-more asks for page 3 again. A failed refresh leaves page at 0.
        if (isLoadMore && page > 0) {
            page--;
        }
    }

    @Override
    public void OnDrillEvent(DrillEvent drillEvent) {
        final DrillEvent.DataBean data = drillEvent.getData();
        ImageLoader.load(data.getAvatar(), image_head);
        tv_name.setText(data.getNick());
        tv_time.setText(data.getCreateTime());
        tv_content.setText(data.getContent());
        final List<String> imgCoverUrls = data.getImgCoverUrls();
        // Replaces the grid contents with the post's cover image URLs.
        imageAdapter.setNewData(imgCoverUrls);
    }

    /**
     * Flips the like state of the comment at likePosition and adjusts its count, for example a
     * count of 4 goes to 5 on like and 3 on unlike. A missing count is treated as 0.
     */
    @Override
    public void doLikeOrDelete(boolean b) {
        // State changes only when b is true. The row is updated in place and redrawn alone instead
        // of the list being reloaded.
        if (b && likePosition != -1) {
            final CommpentEvent.DataBean dataBean = dataBeans.get(likePosition);
            if ("1".equals(dataBean.getIslike())) {
                dataBean.setIslike("0");
                String likeNumber = dataBean.getLikeNumber();
                dataBean.setLikeNumber(likeNumber == null ? "0" : "" + (Integer.parseInt(likeNumber) - 1));
            } else {
                dataBean.setIslike("1");
                if (dataBean.getLikeNumber() == null) {
                    dataBean.setLikeNumber("0");
                }
                dataBean.setLikeNumber("" + (Integer.parseInt(dataBean.getLikeNumber()) + 1));
            }
            commentAdapter.notifyItemChanged(likePosition);
        }
    }

    @Override
    public void onLike(String id, int position) {
        // The position is stored before the request, because the result callback cannot tell which
        // row it belongs to.
        likePosition = position;
        mPresenter.doLikeOrDelete(id, 13);
    }
}
