/*
 * Shows a course's comments and lets the user post a new one with a star rating. Comment pages are
 * fetched with the course id, the page, a page size of 10 and the user id. The first row of the
 * response says whether the user has joined the course, which shows or hides the entry that opens
 * the comment dialog, and it carries the comments that are appended to mEvaList. The dialog's
 * confirm button posts the comment and, on success, reloads from page 1; a "loadmore" event
 * fetches the next page while this page is visible.
 */
package cn.melvirio.garmerix.second.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.CourseEvaAdapter;
import cn.melvirio.garmerix.second.bean.CourseEvaBean;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.AutoHeightViewPager;
import cn.melvirio.garmerix.second.view.FragmentLazy;
import cn.melvirio.garmerix.second.view.dialog.RxDialogEva;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailEvaFragment extends FragmentLazy {


    @BindView(R.id.rec_eva)
    RecyclerView recEva;
    @BindView(R.id.ll_eva)
    LinearLayout llEva;


    private CourseEvaAdapter mCourseEvaAdapter;
    private List<CourseEvaBean.CommentListBean> mEvaList;
    Unbinder unbinder;
    private int page = 1;
    /**
     * Stored by getInstance but, unlike the course id and page index, not put into the arguments.
     */
    private int mCourseType;
    private String mCourseId;
    private int fragmentId;
    private AutoHeightViewPager viewPager;
    boolean isVisable;
    /**
     * Built once per view in initEvaDialog and reused. Its text is cleared only after a successful
     * post, so a failed post keeps the typed comment.
     */
    private RxDialogEva rxDialogEva;

    public static CourseDetailEvaFragment getInstance(int mCourseType, String mCourseId, int fragmentId, AutoHeightViewPager viewPager) {
        CourseDetailEvaFragment fragment = new CourseDetailEvaFragment();
        fragment.mCourseType = mCourseType;
        fragment.mCourseId = mCourseId;
        fragment.fragmentId = fragmentId;
        fragment.viewPager = viewPager;
        Bundle args = new Bundle();
        args.putString("courseId", mCourseId);
        args.putInt("fragmentId", fragmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (getArguments() != null) {
            mCourseId = getArguments().getString("courseId", mCourseId);
            fragmentId = getArguments().getInt("fragmentId", fragmentId);
        }
        View view = inflater.inflate(R.layout.jy_fragment_course_detail_eva_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if (viewPager != null) {
            // Hands this page's root view and its index to the pager, when one was supplied.
            viewPager.setObjectForPosition(view, fragmentId);
        }
        initEvaDialog();
        initEva();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        if (evnt.getType().equals("loadmore") && isVisable) {
            page++;
            initData();
        }

    }

    private void initEvaDialog() {
        rxDialogEva = new RxDialogEva(mContext);
        rxDialogEva.getTvCancel().setOnClickListener(v -> rxDialogEva.dismiss());
        // Empty input shows a toast and keeps the dialog open. Text made only of spaces is not
        // empty, so it is sent.
        rxDialogEva.getTvSure().setOnClickListener(v -> {
            if (rxDialogEva.getEtOption().getText().toString().isEmpty()) {
                ToastUtils.showToast("请输入评论内容");
            } else {
                httpComment();
            }
        });


    }


    private void httpComment() {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                rxDialogEva.dismiss();
                rxDialogEva.getEtOption().setText("");
                ToastUtils.showToast("评论成功");
                // Reloads from page 1 instead of inserting the new comment locally.
                refresh();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("courseid", mCourseId);
        map.put("comments", rxDialogEva.getEtOption().getText().toString());
        // The rating is truncated toward zero, so 3.5 stars is sent as 3.
        map.put("starcount", (int) rxDialogEva.getRatingBar().getRating());
        map.put("userid", AccountUtil.getUserID());
        HttpMethods.getInstance().leaveAComment(new ProgressSubscriber<>(onNextListener, mContext, false), map);

    }

    private void refresh() {
        // Clears the list and notifies before the request, so only page 1 is shown once the
        // response arrives.
        mEvaList.clear();
        page = 1;
        mCourseEvaAdapter.notifyDataSetChanged();
        initData();
    }


    private void initEva() {
        mEvaList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recEva.setLayoutManager(linearLayoutManager);
        recEva.setNestedScrollingEnabled(false);
        mCourseEvaAdapter = new CourseEvaAdapter(R.layout.jy_item_course_eva, mEvaList);
        recEva.setAdapter(mCourseEvaAdapter);
        // Taps on comments do nothing.
        mCourseEvaAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

    }


    @Override
    protected void onVisible() {
        super.onVisible();
        isVisable = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisable = false;
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<CourseEvaBean>>> onNextListener = baseBean -> {
            // Unbinding in onDestroyView nulls llEva, so a response that arrives after the view is
            // gone returns without touching views or the list.
            if (llEva == null) {
                return;
            }
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                // Only the first row is read; it carries the join flag and the comment page. A
                // value of 0 hides the entry that opens the dialog. An empty row list loads
                // nothing.
                if (baseBean.getRows() == null || baseBean.getRows().isEmpty()) {
                    return;
                }
                if(baseBean.getRows().get(0).getIsJoinStudy()==0){
                    llEva.setVisibility(View.GONE);
                }else{
                    llEva.setVisibility(View.VISIBLE);
                }
                mEvaList.addAll(baseBean.getRows().get(0).getCommentList());
                mCourseEvaAdapter.notifyDataSetChanged();

            } else {
                ToastUtils.showToast("接口错误");
            }

        };
        Map<String, Object> map = new HashMap<>();
        map.put("courseid", mCourseId);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        map.put("userId", AccountUtil.getUserID());
        HttpMethods.getInstance().getAcademicCommentsByCourseId(new ProgressSubscriber<List<CourseEvaBean>>(onNextListener, mContext, false), map);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views before events are unregistered; the null check in initData
        // covers responses still in flight.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The entry is visible only after a response reports that the user joined; tapping it shows
     * the dialog prepared in initViews.
     */
    @OnClick(R.id.ll_eva)
    public void onViewClicked() {
        rxDialogEva.show();
    }
}
