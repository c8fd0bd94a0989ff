/*
 * Lists the comment entries from DataServiceAns in a vertical RecyclerView and opens a screen when
 * one is tapped. This screen has no presenter, and its injector and doDoes steps do nothing.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.webComments.adapter.WebCommentsAdapter;
import cn.melvirio.garmerix.webComments.entity.CommentsEvent;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.List;

public class WebCommentsActivity extends BaseActivity implements WebCommentsAdapter.OnWebAdapterClick {
    @Override
    protected void initView(FrameLayout viewContent) {
        RecyclerView functionItem = viewContent.findViewById(R.id.function_item);
        functionItem.setLayoutManager(new LinearLayoutManager(this));
        // The list comes from the DataServiceAns singleton, and the adapter reports taps back
        // through onItemAdapter.
        List<CommentsEvent> commentList = DataServiceAns.getInstance().getCommentList();
        WebCommentsAdapter adapter = new WebCommentsAdapter(commentList, this);
        functionItem.setAdapter(adapter);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.web_comment_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemAdapter(int position) {
        // Position 0 opens TaskClassifyActivity, position 1 opens OpinionsActivity, and any other
        // position is ignored.
        switch (position) {
            case 0:
                startActivity(new Intent(WebCommentsActivity.this, TaskClassifyActivity.class));
                break;
            case 1:
                startActivity(new Intent(WebCommentsActivity.this, OpinionsActivity.class));
                break;
            default:
                break;
        }
    }
}
