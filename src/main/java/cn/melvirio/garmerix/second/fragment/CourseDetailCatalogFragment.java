/*
 * Shows a course's chapters as an expandable list and marks a lesson as finished. Chapter pages
 * are fetched with the course id, the page and a page size of 10, from an academic endpoint when
 * the course type is 1 and from an interest-class endpoint otherwise, and are appended to
 * mCatalogList, which the adapter shares. Tapping a chapter header fetches its lessons the first
 * time and only toggles its open flag after that. The adapter reports the last tapped lesson as
 * fPos and cPos; a "complete" event then marks that lesson as over, and a "loadmore" event fetches
 * the next page while this page is visible.
 */
package cn.melvirio.garmerix.second.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.CourseCatalogAdapter;
import cn.melvirio.garmerix.second.bean.CourseCatalogBean;
import cn.melvirio.garmerix.second.bean.CourseCatalogItemBean;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.AutoHeightViewPager;
import cn.melvirio.garmerix.second.view.FragmentLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailCatalogFragment extends FragmentLazy implements
        BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rec_catalog)
    RecyclerView recCatalog;


    private CourseCatalogAdapter mCatalogAdapter;
    private List<CourseCatalogBean> mCatalogList;
    Unbinder unbinder;
    private int page = 1;
    /**
     * 1 selects the academic endpoints for both chapter and lesson requests; any other value
     * selects the interest-class ones.
     */
    private int mCourseType;
    private String mCourseId;
    private int fragmentId;
    /**
     * Held only in the field, not in the arguments, so after the framework re-creates the fragment
     * it is null and the pager call in initViews is skipped.
     */
    private AutoHeightViewPager viewPager;
    boolean isVisable;
    /**
     * Chapter index, and lesson index within that chapter, of the lesson tapped last. Both start
     * at 0, so a "complete" event before any tap targets the first lesson of the first chapter if
     * that lesson is loaded.
     */
    private int fPos=0;
    private int cPos=0;

    /**
     * courseType, courseId and fragmentId go into the arguments bundle and are read back in
     * initViews; the pager is kept only as a field reference.
     */
    public static CourseDetailCatalogFragment getInstance(int mCourseType,String mCourseId,int fragmentId, AutoHeightViewPager viewPager) {
        CourseDetailCatalogFragment fragment = new CourseDetailCatalogFragment();
        fragment.mCourseType = mCourseType;
        fragment.mCourseId = mCourseId;
        fragment.fragmentId=fragmentId;
        fragment.viewPager = viewPager;
        Bundle args = new Bundle();
        args.putInt("courseType", mCourseType);
        args.putString("courseId", mCourseId);
        args.putInt("fragmentId", fragmentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (getArguments() != null) {
            mCourseType = getArguments().getInt("courseType", mCourseType);
            mCourseId = getArguments().getString("courseId", mCourseId);
            fragmentId = getArguments().getInt("fragmentId", fragmentId);
        }
        View view = inflater.inflate(R.layout.jy_fragment_course_detail_catalog_layout,container,false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        if(viewPager!=null){
            // Hands this page's root view and its index to the pager.
            viewPager.setObjectForPosition(view,fragmentId);
        }
        initRv();
        return view;
    }

    private void refresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        // "complete" is handled even when hidden, and is skipped when the lesson list at fPos has
        // not loaded or does not hold cPos.
        if (evnt.getType().equals("loadmore")&&isVisable) {
            // Page numbers only grow: each "loadmore" received while visible requests the next
            // page and appends it.
            page++;
            initData();
        }else if(evnt.getType().equals("complete")){
            if(mCatalogList!=null&&fPos<mCatalogList.size()&&mCatalogList.get(fPos).getList()!=null
                    &&cPos<mCatalogList.get(fPos).getList().size()){
                mCatalogList.get(fPos).getList().get(cPos).setIsOver(1);
                // The whole chapter row is rebound, because the lessons belong to the chapter item
                // and are not separate rows of this adapter.
                mCatalogAdapter.notifyItemChanged(fPos);
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isVisable=true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisable=false;
    }

    private void initRv() {
        mCatalogList=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        recCatalog.setLayoutManager(linearLayoutManager);
        recCatalog.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator)recCatalog.getItemAnimator()).setSupportsChangeAnimations(false);
        mCatalogAdapter=new CourseCatalogAdapter(R.layout.jy_item_course_catlog,mCatalogList,mCourseType);
        recCatalog.setAdapter(mCatalogAdapter);
        mCatalogAdapter.setOnItemClickListener(this);
        mCatalogAdapter.setOnItemChildClickListener(this);
        // Only records the indices; the "complete" event is what acts on them.
        mCatalogAdapter.setOnCatalogItemClickListener(new CourseCatalogAdapter.OnCatalogItemClickListener() {
            @Override
            public void onItemClick(int f_pos,int c_pos) {
                fPos=f_pos;
                cPos=c_pos;
            }
        });

    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<CourseCatalogBean>>> onNextListener = baseBean -> {
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                // Rows are appended and never replaced, so mCatalogList grows across pages and
                // earlier chapters keep their positions.
                mCatalogList.addAll(baseBean.getRows());
                mCatalogAdapter.notifyDataSetChanged();

            } else {
                ToastUtils.showToast("接口错误");
            }

        };
        Map<String, Object> map = new HashMap<>();
        map.put("id",mCourseId);
        map.put("pageNum",page);
        map.put("pageSize",10);
        if(mCourseType==1){
            HttpMethods.getInstance().getAcademicChapterByCourseId(new ProgressSubscriber<List<CourseCatalogBean>>(onNextListener,mContext,false),map);
        }else{
            HttpMethods.getInstance().getInterestClassChapterById(new ProgressSubscriber<List<CourseCatalogBean>>(onNextListener,mContext,false),map);
        }

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters without a check, relying on the register call in initViews.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the chapter header id is handled; other child clicks fall through and do nothing.
        switch (view.getId()){
            case R.id.ll_catalog:
                // A null lesson list means the chapter has not been fetched yet; an empty list
                // counts as fetched and just toggles.
                if(mCatalogList.get(position).getList()==null){
                    httpGetCatalogItem(position);
                }else{
                    if(mCatalogList.get(position).isOpen()){
                        mCatalogList.get(position).setOpen(false);
                    }else{
                        mCatalogList.get(position).setOpen(true);
                    }
                    mCatalogAdapter.notifyItemChanged(position);
                }


                break;

        }
    }



    private void httpGetCatalogItem(int pos){
        SubscriberOnNextListener<BaseBean<List<CourseCatalogItemBean>>> onNextListener=baseBean -> {
            if (HttpMethods.SUCCESS_CODE == baseBean.getCode()) {
                // pos is captured when the request starts, and the response writes into the
                // chapter at that index.
                mCatalogList.get(pos).setList(baseBean.getRows());
                mCatalogAdapter.notifyItemChanged(pos);
                // The open flag flips after the rebind is requested, so the first successful fetch
                // opens a closed chapter just as a later tap would.
                if(mCatalogList.get(pos).isOpen()){
                    mCatalogList.get(pos).setOpen(false);
                }else{
                    mCatalogList.get(pos).setOpen(true);
                }

            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The chapter's own id and the course id together select its lessons.
        map.put("chapterid",mCatalogList.get(pos).getId());
        map.put("courseid",mCourseId);
        if(mCourseType==1){
            HttpMethods.getInstance().getAcademicChapterCourses(new ProgressSubscriber<>(onNextListener,mContext,false),map);
        }else{
            HttpMethods.getInstance().getInterestChapterCourses(new ProgressSubscriber<>(onNextListener,mContext,false),map);
        }

    }
}
