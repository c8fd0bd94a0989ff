/*
 * Shows the veteran home page: eight category tiles that each open a list screen, a banner
 * carousel filled from the banner endpoint, and a paged item list shown in a RecyclerView inside a
 * pull-to-refresh layout. onBindView builds the list, requests page 1 and the banners, then wires
 * banner clicks and the refresh and load-more listeners. Banner data is kept in five parallel
 * lists filled in the same order as the banner models, so one click position indexes all of them.
 * The refresh listener, the load-more listener and the paged request's callbacks share the page
 * counter and the isLoading flag.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.stx.xhb.xbanner.XBanner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

public class VeteranFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.banner_find)
    XBanner banner3;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Parses list responses into entities; its ENTITIES list is handed to the adapter as the
     * adapter's starting data.
     */
    private WeaponConverter mDataConverterK2;
    private WeponAdapter mAdapterK2;
    private Bean2 bean2;
    /**
     * isAd, adcon, id2, imgOrLink and link are parallel lists: entry i describes banner i, they
     * are refilled together in loadBan, and the banner click listener reads them by position; isAd
     * holds "0" when the server sent no value.
     */
    private List<String> isAd = new ArrayList<>();
    private List<String> adcon = new ArrayList<>();  //广告链接
    private List<String> id2 = new ArrayList<>();
    private List<String> imgOrLink = new ArrayList<>();
    private List<String> link = new ArrayList<>();
    /**
     * Entity of the row most recently tapped in onItemChildClick.
     */
    private BaseEntity entity;
    private LinearLayoutManager mManager2;
    /**
     * Next page that loadData4 asks for; it starts at 2 because loadK2 always fetches page 1, and
     * each pull-to-refresh resets it to 2.
     */
    private int page = 2;//页码初始化
    /**
     * True while a load-more request is in flight, so a second load-more gesture does not request
     * the same page twice; the success and error callbacks of loadData4 clear it, and so does a
     * refresh.
     */
    private boolean isLoading = false;//标记是否正在加载
    private LinearLayoutManager manager;
    public static VeteranFragment create() {
        return new VeteranFragment();
    }
    //退役安置
    @OnClick(R.id.re1)
    void onClickActivity1() {
        // Each category handler opens ListActivity with its label as the title and a type code as
        // a string; the eight handlers use codes "1" to "8" in the same order as views re1 to re8.
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "退役安置");
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    //就业服务
    @OnClick(R.id.re2)
    void onClickBroadcast2() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "就业服务");
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    //军休安置
    @OnClick(R.id.re3)
    void onClickActivity3() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "军休安置");
        intent.putExtra("type", "3");
        startActivity(intent);
    }
    //教育培训
    @OnClick(R.id.re4)
    void onClickBroadcast4() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "教育培训");
        intent.putExtra("type", "4");
        startActivity(intent);
    }

    //优待抚恤
    @OnClick(R.id.re5)
    void onClickActivity5() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "优待抚恤");
        intent.putExtra("type", "5");
        startActivity(intent);
    }

    //权益维护
    @OnClick(R.id.re6)
    void onClickBroadcast6() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "权益维护");
        intent.putExtra("type", "6");
        startActivity(intent);
    }

    //英烈褒扬
    @OnClick(R.id.re7)
    void onClickActivity7() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "英烈褒扬");
        intent.putExtra("type", "7");
        startActivity(intent);
    }

    //双拥工作
    @OnClick(R.id.re8)
    void onClickBroadcast8() {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        intent.putExtra("title", "双拥工作");
        intent.putExtra("type", "8");
        startActivity(intent);
    }
    @Override
    public Object setLayout() {
        return R.layout.fragment_veteran;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // initRecyclerViewK2 must run before the loads, because the load callbacks push their
        // results into mAdapterK2 and mDataConverterK2, which it creates.
        initRecyclerViewK2();
         loadK2();
        loadBan();
        banner3.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The position indexes the parallel lists filled by loadBan. isAd "1" marks an
                // outside advertisement, which opens its adconnection URI; any other value goes on
                // to the imgOrLink check.
                if (isAd.get(position).equals("1")) {//外部广告
                    if (!TextUtils.isEmpty(adcon.get(position))) {
                        // Parsing the URI or starting the view intent can throw, for example
                        // ActivityNotFoundException when no app handles the URI; the exception is
                        // swallowed, so the tap does nothing.
                        try {
                            Uri uri = Uri.parse(adcon.get(position));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // imgOrLink "2" opens the stored link in a viewer app; any other value opens
                    // the in-app detail screen for the banner id with type "11", which differs
                    // from the "12" used for list items.
                    if (imgOrLink.get(position).equals("2")) {
                        if (!TextUtils.isEmpty(link.get(position))) {
                            try {
                                Uri uri = Uri.parse(link.get(position));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
                        intent.putExtra("id", id2.get(position));
                        intent.putExtra("type", "11");
                        startActivity(intent);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new  OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes at once, not when the request returns; loadK2 then
                // reloads page 1, and the pager restarts at page 2 with the load-more guard
                // released.
                refreshLayout.finishRefresh();
                //刷新操作
                loadK2();
                page = 2;
                isLoading = false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                refreshLayout.finishLoadMore();
                // The gesture is ignored while an earlier page request has not yet reported back.
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }
    private void initRecyclerViewK2() {
        // Nested scrolling is off, so the list scrolls as part of its parent layout instead of on
        // its own.
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new WeaponConverter();
        // Child-view clicks in each row come back to onItemChildClick through this listener.
        mAdapterK2 = new WeponAdapter(R.layout.recomment_item, mDataConverterK2.ENTITIES);
        mRecyclerView3.setAdapter(mAdapterK2);
        mAdapterK2.setOnItemChildClickListener(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public void emptyLoadData() {

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The entity is looked up by position in the adapter's current data. A missing isAd field
        // counts as "0", so only an explicit "1" is handled as an advertisement.
        entity = mAdapterK2.getData().get(position);
        String adFlag;
        if (TextUtils.isEmpty(entity.getField("isAd"))) {
            adFlag = "0";
        } else {
            adFlag = entity.getField("isAd");
        }
        switch (view.getId()) {
            // Only taps on re_bot are handled; any other child view the adapter reports falls
            // through the switch.
            case R.id.re_bot:
                if (adFlag.equals("1")) {//是广告
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // Items that are not advertisements open the detail screen by id with type
                    // "12".
                    Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
                    intent.putExtra("id", entity.getField("id"));
                    intent.putExtra("type", "12");
                    startActivity(intent);
                }
                break;
        }
    }
    //分页加载
    private void loadData4(int pages) {
        // Requests 10 items for the given page number from the same list endpoint that loadK2
        // uses, and also passes the context as the loader.
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/homepage/veteranHomePageList";
        map.put("pageSize", 10);
        map.put("pageNum", pages);
        String res = JSON.toJSONString(map);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(map)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishLoadMore();
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            // An empty rows array releases the guard but leaves page unchanged, so
                            // the next load-more asks for the same page again; for example, an
                            // empty page 3 leaves page at 3.
                            if (array.size() > 0) {
                                isLoading = false; //请求成功之后加载完成才可以再次加载
                                // Unlike loadK2, this path does not clear the converter before
                                // convert, and the adapter's whole data set is replaced with the
                                // converter's result.
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                // Example: after a refresh page is 2; a successful load of page 2
                                // moves it to 3, so the next load-more requests page 3.
                                page++; //每成功加载出1页数据, 页码+1
                            } else {
                                isLoading = false;
                            }
                        } catch (Exception e) {

                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String message) {
                // Releasing the guard on failure lets the user retry the same page with another
                // load-more gesture.
                isLoading = false;
                try {
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {

                }

            }
        }).build().get();
    }
    private void loadK2() {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        // Always the first page of 10 items; loadData4 continues from page 2.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        String res = JSON.toJSONString(map);
        String mUrl= "/xxgf-api/homepage/veteranHomePageList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        try {

                            refreshLayout.finishRefresh();
                            // The converter is cleared before it parses the response; this is the
                            // only place in the class where it is cleared, and loadData4 skips the
                            // step.
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());



                        } catch (Exception e) {

                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String message) {
                try {
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                }
            }
        }).build().get();
    }
    //banner加载
    private void loadBan() {
        // Requests up to 100 banners in one page; the carousel has no paging.
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        String res = JSON.toJSONString(map);
        String mUrl = "/xxgf-api/homepage/veteranhomeBannerList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The rows array is wrapped as the records field of a new JSON object
                            // so that Gson can map it into Bean2, which supplies the banner
                            // models; the same rows are read again with fastjson below to build
                            // the click lists.
                            JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                            String array2 = array.toJSONString();
                            Gson gson = new Gson();
                            String res2 = "{\"records\":" + array2 + "}";
                            bean2 = gson.fromJson(res2, Bean2.class);
                            // datas copies the records one by one in row order, so banner model i
                            // matches entry i of the parallel lists.
                            List<Bean2.ObjBean> datas = new ArrayList<>();
                            //连接数据
                            for (int i = 0; i < bean2.getRecords().size(); i++) {
                                datas.add(bean2.getRecords().get(i));
                            }
                            int size = array.size();
                            // The parallel lists are cleared before each refill, so a second
                            // load still lines up with the banner.
                            imgOrLink.clear();
                            link.clear();
                            isAd.clear();
                            adcon.clear();
                            id2.clear();
                            for (int i = 0; i < size; i++) {
                                // Each row is parsed again by index. A blank isAd becomes "0" and
                                // a blank adconnection becomes an empty string, which the click
                                // listener treats as nothing to open.
                                JSONObject object = JSON.parseObject(array.getString(i));
                                imgOrLink.add(object.getString("imgOrLink"));
                                link.add(object.getString("link"));
                                if (TextUtils.isEmpty(object.getString("isAd"))) {
                                    isAd.add("0");
                                } else {
                                    isAd.add(object.getString("isAd"));
                                }
                                if (TextUtils.isEmpty(object.getString("adconnection"))) {
                                    adcon.add("");
                                } else {
                                    adcon.add(object.getString("adconnection"));
                                }
                                id2.add(object.getString("id"));
                            }
                            //设置数据，加载数据
                            banner3.setBannerData(R.layout.customelayout, datas);
                            banner3.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    Bean2.ObjBean listBean = (Bean2.ObjBean) model; //强制转换
                                    TextView tv_time = view.findViewById(R.id.tv_time);
                                    TextView tv_title = view.findViewById(R.id.tv_title);
                                    ImageView qun_head = view.findViewById(R.id.ban_bg);
                                    String isAd2;
                                    // Same default as the click path: a blank isAd counts as "0",
                                    // a normal item.
                                    if (TextUtils.isEmpty(listBean.getIsAd())) {
                                        isAd2 = "0";
                                    } else {
                                        isAd2 = listBean.getIsAd();
                                    }
                                    if (isAd2.equals("0")) {//不是外部广告
                                        // The current time is formatted and then parsed back with
                                        // the same pattern, so both dates pass through df and lose
                                        // sub-second precision before their difference is taken.
                                        Date currentTime = new Date();

                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                        String date1 = formatter.format(currentTime);

                                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                        try {
                                            // c is the first ten characters of createTime, the
                                            // yyyy-MM-dd part. substring throws if createTime is
                                            // shorter, and the catch then leaves tv_time as it
                                            // was.
                                            String c = listBean.getCreateTime().substring(0, 10);
                                            Date d1 = df.parse(date1);
                                            Date d2 = df.parse(listBean.getCreateTime());
                                            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别

                                            // Example: a difference of 90,000,000 ms gives days 1
                                            // (86,400,000 ms per day); 5,400,000 ms gives days 0
                                            // and hours 1; 1,200,000 ms gives days 0 and hours 0.
                                            long days = diff / (1000 * 60 * 60 * 24);

                                            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

                                            long m = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);


                                            // An age of a day or more shows the source plus the
                                            // date c; under a day but at least an hour shows the
                                            // hours-ago label; anything shorter shows the
                                            // minutes-ago label. A createTime later than now gives
                                            // a negative diff, which also ends in the minutes-ago
                                            // label, because integer division truncates toward
                                            // zero.
                                            if (days >= 1) {
                                                tv_time.setText(" " + listBean.getSource() + "·" + c);
                                            } else if (hours >= 1) {
                                                tv_time.setText(" " + listBean.getSource() + "·小时前");
                                            } else {
                                                tv_time.setText(" " + listBean.getSource() + "·分钟前");

                                            }
                                        } catch (Exception e) {

                                        }

                                        // The title and cover are set even when the time parsing
                                        // above failed.
                                        tv_title.setText(listBean.getTitle());
                                        String url = listBean.getCoverUrl();
                                        loadImg(url, qun_head);

                                    } else {//外部广告
                                        // Outside advertisements show begintime as is, with no
                                        // relative-time formatting, and take their title and image
                                        // from the advertisement fields.
                                        tv_time.setText(listBean.getBegintime());
                                        tv_title.setText(listBean.getAdvertisementname());
                                        String url = listBean.getSourcematerial();
                                        loadImg(url, qun_head);

                                    }

                                }
                            });

                        } catch (Exception e) {

                        }
                    }
                }).error(new IError() {
            // A failed banner request leaves the previous banner models and parallel lists as they
            // were.
            @Override
            public void onError(int code, String message) {

            }
        }).build().get();
    }
}
