/*
 * Lists the learning categories for an id received from the previous page. doDoes sets up an empty
 * list and asks the presenter for the categories; onLearningFile maps each returned bean to its
 * category name for the adapter and keeps the beans in the same order. When a row is tapped, its
 * position picks the matching bean, and a detail page opens with the same id and that category.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.LearningTu;
import cn.melvirio.garmerix.fragment.adapter.LearningFileAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.event.LearningFile;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.presenter.LearningFilesPresenter;
import cn.melvirio.garmerix.view.LearningFilesView;

import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我要学习=>参加学习的列表页面进入的分类列表
 */
public class LearningFilesActivity extends BaseActivity<LearningFilesPresenter, LearningFilesView> implements LearningFileAdapter.learningOnitemClick, LearningFilesView {
    @Inject
    LearningFilesPresenter mPresenter;
    private RecyclerView rl_learning;
    private LearningFileAdapter adapter;
    private List<String> dataName;
    /**
     * Parallel to the names shown, in the same order, so a row position indexes its bean directly.
     */
    private List<LearningFile.DataBean> dataBeans;
    /**
     * Also passed on to the detail page together with the chosen category.
     */
    private String id;//从上一个界面传递过来
    @Override
    protected void initView(FrameLayout viewContent) {
        rl_learning = (RecyclerView) viewContent.findViewById(R.id.rl_learning);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.learning_files_layout;
    }

    @Override
    protected void initInjector() {
        DaggerLearningComponent.builder().learningModule(new LearningModule())
                .mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        dataName = new ArrayList<>();


            rl_learning.setLayoutManager(new LinearLayoutManager(this));
            adapter = new LearningFileAdapter(dataName, this);
        rl_learning.setAdapter(adapter);
            //请求网络，获取要显示的分类列表数据


        mPresenter.categorys(id);


    }

    @Override
    protected LearningFilesPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onItemClick(int layoutPosition) {
        LearningFile.DataBean bean = dataBeans.get(layoutPosition);
        if (bean != null) {
            Intent intent = new Intent(this, LearningFilesDetalisActivity.class);
            intent.putExtra("id", id);
            // The category is turned into a string with + "" before it is put in the intent.
            intent.putExtra("category", bean.getCategory() + "");
            startActivity(intent);
        }
    }

    @Override
    public void onLearningFile(LearningFile learningFile) {
        // Each response replaces the names and the beans together, so both lists keep the same
        // order.
        dataName = new ArrayList<>();

            List<LearningFile.DataBean> data = learningFile.getData();
            dataBeans=data;
            for (LearningFile.DataBean bean : data
                    ) {
                String categoryName = bean.getCategoryName();
                dataName.add(categoryName);
            }
            adapter.setNewData(dataName);


    }

    @Override
    public void onlearningTu(LearningTu learningTu) {
    }
}
