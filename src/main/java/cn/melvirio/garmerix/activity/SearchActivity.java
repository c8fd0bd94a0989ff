/*
 * Runs a paged search screen: extras on the launching intent pick a search mode and a numeric
 * category, a debounced watcher on the input field sends queries to the presenter, and the
 * presenter answers through onSearchBack or onSearchError. The fields page, isLoadMore, title,
 * type and school are state shared by the watcher, the keyboard search action, onLoadMore and both
 * callbacks, so each request path resets or advances them before calling the presenter. Results
 * fill beans for the adapter. Tapping a row either posts it on the EventBus and closes (school
 * mode), or opens a detail screen chosen by the row's type and then closes.
 */
package cn.melvirio.garmerix.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.SearchAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.SearchEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.SearchPresenter;
import cn.melvirio.garmerix.view.SearchView;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.garmeRix.baselibrary.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own SearchView, load-more listener and row-click handler, so the presenter, the
 * refresh layout and the adapter all call back into this instance.
 */
public class SearchActivity extends BaseActivity<SearchPresenter, SearchView> implements SearchView, OnLoadMoreListener, SearchAdapter.searchOnItem {

    private RecyclerView recycle;
    private SmartRefreshLayout refresh;
    /**
     * Rows currently shown: a fresh search replaces this list, while load-more appends to it
     * before it is handed to the adapter.
     */
    private List<SearchEvent.DataBean> beans = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; every fresh query resets it to 0, onLoadMore
     * advances it and a failed load-more moves it back.
     */
    private int page = 0;
    /**
     * Also the test for more pages: a response of exactly this many rows enables load-more.
     */
    private int pageCount = 30;//每页条数
    private SearchAdapter searchAdapter;
    /**
     * Chooses between append and replace in onSearchBack, and decides whether onSearchError rolls
     * back page.
     */
    private boolean isLoadMore = false;//是否加载更多
    private TextView tv_cancel;
    private View status_bar_view;
    private EditText et_search;
    //判断哪个模块搜索
    private boolean home, study, Martial,school;
    /**
     * Category id sent with searchList; 0 means no category was set, and then only school mode
     * sends requests.
     */
    private int type;
    /**
     * Last debounced text of the search field; null until the watcher first fires.
     */
    private String title;
    /**
     * createPresenter returns this field, so it is only non-null once initInjector has run.
     */
    @Inject
    SearchPresenter searchPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.search_activity;
    }

    /**
     * Builds the component on the shared component held by MainActivity plus a new MyCentModule,
     * then fills searchPresenter.
     */
    @Override
    protected void initInjector() {
        //注入
        DaggerMyCentComponent.builder().mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        recycle = viewContent.findViewById(R.id.recycle);
        refresh = viewContent.findViewById(R.id.refresh);
        tv_cancel = viewContent.findViewById(R.id.tv_cancel);
        status_bar_view = viewContent.findViewById(R.id.status_bar_view);
        et_search = viewContent.findViewById(R.id.et_search);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so only the bottom load-more gesture asks for more; onSearchBack
        // turns load-more on or off from the page size.
        refresh.setEnableRefresh(false);
        // The adapter starts on the initial beans list and is given the current list through
        // setNewData after each response.
        searchAdapter = new SearchAdapter(beans, this);
        recycle.setAdapter(searchAdapter);
        refresh.setOnLoadMoreListener(this);

        ImmersionBar.setStatusBarView(this, status_bar_view);
        // The focus and keyboard request is posted 500 ms later on the decor view so it runs after
        // initView returns; when imm is null nothing happens.
        getWindow().getDecorView().postDelayed(() -> {
            //延迟弹出软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                et_search.requestFocus();
                imm.showSoftInput(et_search, 0);
            }
        }, 500);
        //实现沉浸式
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarEnable(false)
                .init();
        //取消搜索
        tv_cancel.setOnClickListener(view -> finish());

        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Reuses the current title and starts again from the first page, so pressing search
                // re-sends the last debounced query; it does not read the field directly. Returning
                // false lets the default editor action still run.
                isLoadMore = false;
                page = 0;
                // School mode takes priority over a category; with neither set, the action sends
                // nothing.
                if (school) {
                    mPresenter.searchSchool(title, page, pageCount);
                } else if (type != 0) {
                    mPresenter.searchList(title, type, page, pageCount);
                }
            }
            return false;
        });
    }

    @Override
    protected void doDoes() {
        // Nothing in this method runs, including the text watcher, unless the "item" extra is
        // present, and that extra must parse as an integer or parseInt throws.
        String item = getIntent().getStringExtra("item");
        if (item != null) {
            int positon = Integer.parseInt(item);
            home = getIntent().getBooleanExtra("home", false);
            school = getIntent().getBooleanExtra("school", false);
            Log.i("mPresenter", "doDoes: "+school);
            // School mode asks for page 0 with an empty query right away, so the list is filled
            // before anything is typed.
            if (school){
                page = 0;
                mPresenter.searchSchool("",page,pageCount);
            }
            String tag = getIntent().getStringExtra("tagId");
            // For home searches the tagId string maps to a category id; most tags map to the same
            // number, "8" maps to 23, and a tag outside "1" to "10" leaves type unchanged.
            if (home) {
                switch (tag) {
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                    case "4":
                        type = 4;
                        break;
                    case "5":
                        type = 5;
                        break;
                    case "6":
                        type = 6;
                        break;
                    case "7":
                        type = 7;
                        break;
                    case "8":
                        type = 23;
                        break;
                    case "9":
                        type = 9;
                        break;
                    case "10":
                        type = 10;
                        break;
                }
            }
            // Study and Martial map the item position instead; they run after the home mapping, so
            // when several flags match, the last one decides type. Example: study with item "1"
            // sets type 22.
            study = getIntent().getBooleanExtra("study", false);
            if (study) {
                switch (positon) {
                    case 0:
                        type = 14;
                        break;
                    case 1:
                        type = 22;
                        break;
                    default:
                        break;
                }
            }
            Martial = getIntent().getBooleanExtra("Martial", false);
            if (Martial) {
                switch (positon) {
                    case 0:
                        type = 18;
                        break;
                    case 1:
                        type = 16;
                        break;
                    case 2:
                        type = 19;
                        break;
                    default:
                        break;
                }
            }

            //创建rxbinding过滤数据
            RxTextView.textChangeEvents(et_search).skip(1).debounce(1000, TimeUnit.MILLISECONDS).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new Observer<TextViewTextChangeEvent>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(TextViewTextChangeEvent tv) {
                    title = String.valueOf(tv.text()); //获取输入框中的值
                    isLoadMore = false;
                    page = 0;
                    // In school mode every debounced change re-queries, even an empty one; a
                    // category query also needs a non-empty title.
                    if (school){
                        mPresenter.searchSchool(title,page,pageCount);
                    }
                    if (type != 0 && !TextUtils.isEmpty(title) && !school){
                        mPresenter.searchList(title, type, page, pageCount);
                        // The old rows are cleared and the loading layout is set as the empty
                        // view, so an empty list shows loading until the response arrives.
                        beans.clear();
                        searchAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.loading_search_layout, null));
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /**
     * Supplies the injected searchPresenter to BaseActivity.
     */
    @Override
    protected SearchPresenter createPresenter() {
        return searchPresenter;
    }

    //搜索成功
    @Override
    public void onSearchBack(SearchEvent searchEvent) {
        Log.i("SearchEvent", "onSearchBack: " + searchEvent.getData());
        // refreshload is set only after load-more has fired, so a first-page response skips
        // finishing the load-more state.
        if (refreshload != null) {
            refreshload.finishLoadMore(true);
        }
        // Exactly pageCount rows means another page may exist: 30 rows enables load-more, 12 rows
        // disables it.
        if (searchEvent.getData().size() == pageCount) {
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }
        // Load-more appends to the rows already shown; a fresh search takes the response list
        // itself as the new beans.
        if (isLoadMore) {
            beans.addAll(searchEvent.getData());
        } else {
            beans = searchEvent.getData();
        }
        searchAdapter.setNewData(beans);
        // From here on, an empty result shows the failure layout in place of the loading one.
        searchAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.emtry_failure_layout, null));
        // Passes the current query to the adapter along with the new rows.
        searchAdapter.setSearch(title);


    }

    /*请求失败*/
    @Override
    public void onSearchError() {
        // A failed load-more keeps the rows already shown and undoes the page++ from onLoadMore.
        // Example: page 2 fails, page returns to 1, and the next swipe asks for 2 again.
        if (isLoadMore) {
            if (refreshload != null) {
                refreshload.finishLoadMore(false);
            }
            page--;
            return;
        }
        // A failed fresh search empties the list and shows the failure layout.
        beans.clear();
        searchAdapter.setNewData(beans);
        searchAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.emtry_failure_layout, null));
    }


    /**
     * Kept from onLoadMore so the response callbacks can end the load-more state.
     */
    private RefreshLayout refreshload;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshload = refreshLayout;
        isLoadMore = true;
        // The page is advanced before the request and is rolled back if the request fails.
        page++;
        // Uses the same title and mode as the first page.
        if (school){
            mPresenter.searchSchool(title,page,pageCount);
        }else if (type != 0) {
            mPresenter.searchList(title, type, page, pageCount);
        }
    }

    //数据的跳转逻辑
    @Override
    public void onSearchItem(int position, SearchEvent.DataBean dataBean) {
        // In school mode the chosen row is posted on the default EventBus for whichever screen
        // subscribed, and this screen closes without opening anything.
        if (school){
            EventBus.getDefault().post(dataBean);
            finish();
            return;
        }

        // The row's own type replaces the category field; a missing or non-numeric type is ignored
        // and the category from the intent is used instead.
        try {
            type = Integer.parseInt(dataBean.getType());
        } catch (Exception e) {
        }

        Intent intent;

        // Several types share one detail screen; each screen gets the row id under its own extra
        // key, and unlisted types open nothing.
        switch (type) {
            case 1:
            case 4://影音 考试 入门
                startActivity(new Intent(this, MediaDetailsActivity.class)
                        .putExtra("id", dataBean.getId())
                        .putExtra("type", 4));
                break;
            case 2:
            case 3://军营精神  比武动态
            case 10://安全教育（简易兵法）
            case 14://考试 要闻
            case 16://现代战场 一般
            case 17://现代战场 精品
            case 18://要闻 兵器
            case 19://要闻 简单动作
            case 33://要闻 精神疗愈
            case 34://要闻 强军动态
            case 35://要闻 全民国防

                intent = new Intent(this, NewsDetailsActivity.class);
                intent.putExtra("newsdetils", dataBean.getId());
                intent.putExtra("type", type);
                startActivity(intent);

                break;

            case 5://军视网
                startActivity(new Intent(this, VideoDetails.class)
                        .putExtra("bean_id", dataBean.getId()));
                break;
            case 7://福利
                startActivity(new Intent(this, BenefitDetailsActivity.class).putExtra("benfitID", dataBean.getId()));
                break;
            case 9:
                //练习作答
                intent = new Intent(this, PracticeActivity.class);
                intent.putExtra("PracticeID", dataBean.getId());
                startActivity(intent);
                break;
            case 22:
                //战备课堂
                startActivity(new Intent(this, CourseDetailsActivity.class)
                        .putExtra("id", dataBean.getId()));
                break;
            // Type 23 uses the news screen with an added "vr" extra.
            case 23:
                //VR

                intent = new Intent(this, NewsDetailsActivity.class);
                intent.putExtra("newsdetils", dataBean.getId());
                intent.putExtra("vr", "vr");
                intent.putExtra("type", 23);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The search screen closes after every tap, including types that open nothing.
        finish();
    }


}
