/*
 * Shows comments in a vertical list with an empty-state layout, backed by a CommentPresenter built
 * over the Retrofit ApiService. The presenter is stored in mPresenter and also returned from
 * craterPresenter, so the base class and this fragment work with the same instance.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CommentAdapter;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.fragment.presenter.CommentPresenter;
import cn.melvirio.garmerix.fragment.view.CommentView;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.http.RetrofitService;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list page; initInjector makes the presenter before initView, which attaches this view
 * to it.
 */
public class CommentFragment extends BaseFragment<CommentPresenter, CommentView> implements CommentAdapter.onParise, CommentView {
    private RecyclerView recycle;
    private CommentAdapter commentAdapter;
    private List<CommpentEvent.DataBean> dataBeans;
    private CommentPresenter mPresenter;

    @Override
    public int LayoutView() {
        return R.layout.comment_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected CommentPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        // Relies on mPresenter already existing. Attaching it first lets the presenter call back
        // into this fragment as its CommentView.
        mPresenter.attachView(this);
        recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        dataBeans = new ArrayList<>();
        commentAdapter = new CommentAdapter(dataBeans, activity);
        recycle.setAdapter(commentAdapter);

        // Inflated with a null parent, so the root layout params from the empty-state layout are
        // not applied.
        View inflate = getLayoutInflater().inflate(R.layout.comment_adapter_empty, null);
        commentAdapter.setEmptyView(inflate);
    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected void initInjector() {
        // Builds a new presenter over an ApiService created from the shared RetrofitService
        // instance.
        mPresenter = new CommentPresenter(new ApiModule(RetrofitService.getInstance().init().create(ApiService.class)));
    }

    @Override
    public void onLike(String id, int position) {

    }
}
