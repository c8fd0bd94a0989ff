/*
 * Lists the users who praised an item: the intent's type and id go to the presenter's
 * getPraiseList, and setPraiseList fills a white four-column grid that is the whole screen
 * content.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.PraiseListAdapter;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.PraiseList;
import cn.melvirio.garmerix.presenter.PraisePresenter;
import cn.melvirio.garmerix.view.PraiseView;

import java.util.List;

// 点赞列表
public class PraiseListActivity extends BaseActivity<PraisePresenter> implements PraiseView {

    private int type;
    private String id;

    private RecyclerView recyclerView;

    @Override
    public void initIntent(Intent intent) {
        // type defaults to 0 when absent, while an empty or missing id closes the screen.
        type = intent.getIntExtra("type", 0);
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("点赞列表")
                .setLineHeight(0)
                .setBackImage(R.drawable.back_white)
                .create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Created in code and set as the entire content, so initView can configure it once
        // super.initView has run.
        recyclerView = new RecyclerView(mActivity);
        setContent(recyclerView);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setBackgroundColor(Color.WHITE);
        // Four columns, so for example 10 entries lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
    }

    @Override
    public PraisePresenter initPresenter() {
        return new PraisePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getPraiseList(type, id);
    }

    @Override
    public void setPraiseList(int praise_count, List<PraiseList> datas) {
        // A new adapter is built on every call, replacing any earlier list; praise_count is not
        // shown here.
        recyclerView.setAdapter(new PraiseListAdapter(R.layout.item_praise_list, datas));
    }

}
