/*
 * Shows learning items one at a time from a paged list and lets the user step through them with
 * before and next buttons. doDoes reads id and category from the intent, asks the presenter for
 * page pageIndex of pageCount items, and sets up a RecyclerView with touch scrolling turned off,
 * so the list only moves when a button calls scrollToPosition. The presenter answers through
 * onlearningTu, which either replaces the list or appends a page and then hands it to the adapter.
 * currnIndex tracks the item on screen and is shared by both buttons.
 */
package cn.melvirio.garmerix.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.LearningTuAdapter;
import cn.melvirio.garmerix.entity.LearningTu;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.event.LearningFile;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.presenter.LearningFilesPresenter;
import cn.melvirio.garmerix.view.LearningFilesView;

import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LearningFilesDetalisActivity extends BaseActivity<LearningFilesPresenter, LearningFilesView> implements LearningFilesView {
    private String id;
    private String category;

    @Override
    protected void initView(FrameLayout viewContent) {
        mPresenter.attachView(this);
        rl_learning = viewContent.findViewById(R.id.rl_learning);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.learning_detalis_layout;
    }

    @Override
    protected void initInjector() {
        DaggerLearningComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .learningModule(new LearningModule())
                .build().inject(this);
    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        category = getIntent().getStringExtra("category");
        mPresenter.questions(id, category, pageIndex, pageCount);
        dataBeans = new ArrayList<>();
        // Both axes report no scrolling, so the user cannot drag through items; scrollToPosition
        // from the buttons still moves the list.
        rl_learning.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        adapter = new LearningTuAdapter(dataBeans, this);
        adapter.openLoadAnimation(5);
        rl_learning.setAdapter(adapter);
        adapter.openLoadAnimation(5);
        findViewById(R.id.tv_before).setOnClickListener(view -> {
            // At the first item the index stays 0 and the list is only scrolled there again;
            // otherwise it steps back by one.
            if (currnIndex == 0) {
                rl_learning.scrollToPosition(currnIndex);
            } else {
                currnIndex--;
                rl_learning.scrollToPosition(currnIndex);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            // This compares against the current list size, so once a page has been appended the
            // branch stops matching and the next press moves currnIndex into the new items.
            if (currnIndex == dataBeans.size() - 1) {
                // at the last item: request the next page, which is appended in onlearningTu
                pageIndex++;
                // Makes onlearningTu append the incoming page instead of replacing the list;
                // onlearningTu clears it again.
                next = true;
                mPresenter.questions(id, category, pageIndex, pageCount);
            } else {
                currnIndex++;
                rl_learning.scrollToPosition(currnIndex);
            }
        });
    }

    @Inject
    LearningFilesPresenter mPresenter;

    @Override
    protected LearningFilesPresenter createPresenter() {
        return mPresenter;
    }

    private RecyclerView rl_learning;
    private LearningTuAdapter adapter;
    private List<LearningTu.DataBean> dataBeans;
    /**
     * Zero-based page number sent to the presenter; it only ever goes up, when next is pressed at
     * the last item.
     */
    private int pageIndex = 0;
    private int pageCount = 10;
    private boolean next = false;
    /**
     * Index of the item scrolled to, starting at 0 and kept by the buttons within 0 to
     * dataBeans.size() - 1.
     */
    private int currnIndex;
    private List<String> data;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onLearningFile(LearningFile learningFile) {

    }

    @Override
    public void onlearningTu(LearningTu learningTu) {
        // The first page (pageIndex 0, next false) replaces the list reference, and every later
        // page is appended. Example: pressing next at item 9 of 10 sets pageIndex to 1, and the
        // ten items that come back land at positions 10 to 19.
        if (next || pageIndex > 0) {
            dataBeans.addAll(learningTu.getData());
            next = false;
        } else {
            dataBeans = learningTu.getData();
        }
        adapter.setNewData(dataBeans);
    }
}
