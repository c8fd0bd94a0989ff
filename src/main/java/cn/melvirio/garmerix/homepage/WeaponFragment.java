/*
 * Shows a vertically scrolling list of weaponry items under a swipe banner, both fetched with GET
 * requests through RestClient that carry the account token. onBindView wires the list adapter,
 * starts the first-page list request and the banner request, and installs the refresh and
 * load-more handlers. Refresh repeats the first-page request and resets paging; load-more requests
 * the page held in page, guarded by isLoading. The banner request fills the slides and, in the
 * same order, the parallel lists isAd, adcon, imgOrLink, link and id2, which the banner click
 * handler reads by slide position. Clicks on a row's re_bot child arrive in onItemChildClick and
 * open either an external URI or DynamicVideoDetailActivity.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.ScreenUtil;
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

public class WeaponFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Turns a list response into BaseEntity rows; its ENTITIES list is the adapter's starting
     * data, and both list requests feed responses through setJsonData(...).convert().
     */
    private WeaponConverter mDataConverterK2;
    private WeponAdapter mAdapterK2;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner_find)
    XBanner banner3;
    /**
     * Row entity of the most recent child click, overwritten on each onItemChildClick.
     */
    private BaseEntity entity;

    private LinearLayoutManager manager;
    private LinearLayoutManager mManager2;

    @Override
    public Object setLayout() {
        return R.layout.fragment_weapon;
    }

    // 下一次加载更多时请求的页码
    private int page = 2;
    /**
     * Keeps a second load-more request from starting while one is in flight; cleared in the
     * success and error callbacks of loadData4.
     */
    private boolean isLoading = false;
    /**
     * Parallel per-slide lists that loadBan fills together from one rows array, so index i in each
     * describes banner slide i; the banner click listener depends on that alignment. isAd defaults
     * to "0" and adcon to "" when the server value is empty.
     */
    private List<String> isAd = new ArrayList<>();
    private List<String> adcon = new ArrayList<>();
    private List<String> id2 = new ArrayList<>();

    /**
     * For non-ad slides, an imgOrLink value of "2" makes a click open the matching link entry as a
     * URI; any other value opens the detail screen instead.
     */
    private List<String> imgOrLink = new ArrayList<>();
    private List<String> link = new ArrayList<>();

    /**
     * Gson model of the latest banner response, built from the rows array after it is wrapped as a
     * records object.
     */
    private Bean2 bean2;
    public static WeaponFragment create() {
        return new WeaponFragment();
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initRecyclerViewK2();
        loadK2();
        loadBan();
        // The banner height is half the screen width, giving a 2:1 box; on a 1080 px wide screen
        // the banner is 540 px tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getActivity()) / 2);
        banner3.setLayoutParams(layoutParams);

        banner3.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Each value is read from the lists loadBan built, indexed by slide position. Ad
                // slides open adconnection in an external viewer; a bad URI or a missing handler
                // for it is swallowed by the empty catch.
                if (isAd.get(position).equals("1")) {
                    if (!TextUtils.isEmpty(adcon.get(position))) {
                        try {
                            Uri uri = Uri.parse(adcon.get(position));
                            // 创建Intent意图
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (imgOrLink.get(position).equals("2")){
                        if (!TextUtils.isEmpty(link.get(position))) {
                            try {
                                Uri uri = Uri.parse(link.get(position));
                                // 创建Intent意图
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }else {
                        // Non-ad slides that are not links open the detail screen with the slide
                        // id and type "6"; list rows open the same screen with type "7".
                        Intent intent=new Intent(getActivity(), DynamicVideoDetailActivity.class);
                        intent.putExtra("id",id2.get(position));
                        intent.putExtra("type","6");
                        startActivity(intent);
                    }

                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes at once instead of waiting for the response, and loadK2
                // closes it again from both callbacks. Paging is reset so that the next load-more
                // asks for page 2 again, matching the freshly loaded first page.
                refreshLayout.finishRefresh();
                loadK2();

                // 重置分页状态
                page = 2;
                isLoading = false;

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The indicator closes immediately; the isLoading guard drops further swipes until
                // a loadData4 callback clears it, so the same page is not requested twice in
                // parallel.
                refreshLayout.finishLoadMore();
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }

    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(this.getActivity());
        mRecyclerView3.setLayoutManager(mManager2);
        mDataConverterK2 = new WeaponConverter();
        // The adapter starts on the converter's ENTITIES list, and the fragment registers as its
        // child-click listener to receive the re_bot clicks that WeponAdapter.convert registers.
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
        // position indexes the adapter's current data, so it reflects the latest setNewData. An
        // empty isAd field counts as "0", a regular item.
        entity = mAdapterK2.getData().get(position);
        String adFlag;
        if (TextUtils.isEmpty(entity.getField("isAd"))) {
            adFlag = "0";
        } else {
            adFlag = entity.getField("isAd");
        }
        switch (view.getId()) {
            case R.id.re_bot:
                // Only re_bot clicks are handled. Ads open adconnection as an external URI, with
                // failures swallowed; other rows open DynamicVideoDetailActivity with the row id
                // and type "7".
                if (adFlag.equals("1")) {
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))) {
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection"));
                            // 创建Intent意图
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Intent intent=new Intent(getActivity(), DynamicVideoDetailActivity.class);
                    intent.putExtra("id",entity.getField("id"));
                    intent.putExtra("type","7");
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }


   /**
    * Fetches page 1 of the list (10 rows, type 1) and replaces the adapter contents with the
    * converted response. The converter is cleared before conversion, unlike in loadData4. Any
    * exception in the callback is swallowed, which leaves the list unchanged.
    */
   private void loadK2() {
       WeakHashMap<String, Object> map = new WeakHashMap<>();
       map.put("pageNum", 1);
       map.put("pageSize", 10);
       map.put("type", 1);
       String st = JSON.toJSONString(map);
       String mUrl = "/xxgf-api/homepage/getWeaponryList";
       RestClient.builder()
               .url(mUrl)
               .header(AccountUtil.getToken())
               .params(map)
               .success(new ISuccess() {
                   @Override
                   public void onSuccess(String response) {
                       try {
                           // finishRefresh is called here and in onError so that the spinner
                           // closes whatever the outcome.
                           refreshLayout.finishRefresh();
                           mDataConverterK2.clearData();
                           mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                       } catch (Exception e) {

                       }
                   }
               })
               .error(new IError() {
                   @Override
                   public void onError(int code, String msg) {
                       try {
                           refreshLayout.finishRefresh();

                       } catch (Exception e) {

                       }
                   }
               })
               .build()
               .get();
   }

    /**
     * Makes a single request for up to 100 banner entries (pageNum 1, type 1). From the response
     * it builds the slide models and the parallel click lists, then binds the XBanner and its
     * per-slide view filler.
     */
    private void loadBan() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        map.put("type", 1);
        String st = JSON.toJSONString(map);
        String mUrl = "/xxgf-api/homepage/getWeaponryBannerList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishRefresh();

                            JSONObject object = JSON.parseObject(response);
                            JSONArray array = object.getJSONArray("rows");

                            String jsonRows = array.toJSONString();
                            Gson gson = new Gson();

                            // Gson is given an object with a records field, so the raw rows array
                            // is wrapped as {"records": [...]} before it is deserialized into
                            // Bean2.
                            String wrapped_response = "{\"records\":" + jsonRows + "}";
                            bean2 = gson.fromJson(wrapped_response, Bean2.class);
                            // datas is an in-order copy of the records, used as the XBanner slide
                            // models.
                            List<Bean2.ObjBean> datas = new ArrayList<>();
                            for (int i = 0; i < bean2.getRecords().size(); i++) {

                                datas.add(bean2.getRecords().get(i));
                            }

                            // The parallel lists are cleared and then refilled from the same array
                            // in the same order, so entry i of each list matches slide i. Clearing
                            // first keeps a repeated call from appending a second set of entries.
                            imgOrLink.clear();
                            link.clear();
                            isAd.clear();
                            adcon.clear();
                            id2.clear();
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = JSON.parseObject(array.getString(i));
                                imgOrLink.add(jsonObject.getString("imgOrLink"));
                                link.add(jsonObject.getString("link"));
                                if (TextUtils.isEmpty(jsonObject.getString("isAd"))) {
                                    isAd.add("0");
                                } else {
                                    isAd.add(jsonObject.getString("isAd"));
                                }
                                if (TextUtils.isEmpty(jsonObject.getString("adconnection"))) {
                                    adcon.add("");

                                } else {
                                    adcon.add(jsonObject.getString("adconnection"));
                                }
                                id2.add(jsonObject.getString("id"));
                            }


                            // customelayout is inflated for each slide, and the loadImage callback
                            // fills it from that slide's Bean2.ObjBean model.
                            banner3.setBannerData(R.layout.customelayout, datas);
                            banner3.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    Bean2.ObjBean listBean = (Bean2.ObjBean) model;
                                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                    ImageView qun_head = (ImageView) view.findViewById(R.id.ban_bg);
                                    String adFlag;
                                    if (TextUtils.isEmpty(listBean.getIsAd())) {
                                        adFlag = "0";
                                    } else {
                                        adFlag = listBean.getIsAd();
                                    }
                                    // Non-ad slides show the source and a relative age. The
                                    // current time is formatted and parsed again, so both times
                                    // are at second precision. For example, a createTime 2 h 30
                                    // min ago gives a diff of 9,000,000 ms, so days is 0 and hours
                                    // is 2, shown as source·2小时前. At 45 min, hours is 0 and
                                    // minutes is 45. At a day or more, the label shows the first
                                    // 10 characters of createTime. A createTime that cannot be
                                    // parsed leaves tv_time unchanged.
                                    if (adFlag.equals("0")) {
                                        Date currentTime = new Date();
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String date1 = formatter.format(currentTime);
                                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            String c = (listBean.getCreateTime()).substring(0, 10);
                                            Date d1 = df.parse(date1);//后
                                            Date d2 = df.parse(listBean.getCreateTime());

                                            //事件差计算
                                            long diff = d1.getTime() - d2.getTime();
                                            long days = diff / (1000 * 60 * 60 * 24);

                                            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                                            if (days >= 1) {
                                                tv_time.setText(" " + listBean.getSource() + "·" + c);
                                            } else {
                                                if (hours >= 1) {
                                                    tv_time.setText(" " + listBean.getSource() + "·" + hours + "小时前");
                                                } else {
                                                    tv_time.setText(" " + listBean.getSource() + "·" + minutes + "分钟前");
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                        tv_title.setText(listBean.getTitle());
                                        String url = listBean.getCoverUrl();
                                        loadImg(url, qun_head);
                                    } else {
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
                        })
                .

    error(new IError() {
        @Override
        public void onError(int code, String msg) {
            try {
                refreshLayout.finishRefresh();

            } catch (Exception e) {

            }
        }
    })
            .

    build()
            .

    get();
                }


    /**
     * Requests one further page of 10 rows. When rows is non-empty, the adapter's data is replaced
     * with what the converter returns, and page goes up by one. An empty rows array ends loading
     * without changing page, so the next swipe asks for the same page again.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        String url = "/xxgf-api/homepage/getWeaponryList";
        map.put("pageSize", 10);
        map.put("pageNum", pages);
        map.put("type", 1);
        String st = JSON.toJSONString(map);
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

                            JSONObject object = JSON.parseObject(response);
                            JSONArray array = object.getJSONArray("rows");
                            if (array.size() > 0) {
                                isLoading = false;
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());

                                page++;
                            } else {
                                isLoading = false;
                            }


                        } catch (Exception e) {

                        }




                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The guard is cleared on failure so that a later swipe can retry; page is
                        // unchanged, so the retry asks for the same page.
                        isLoading = false;
                        try {
                            refreshLayout.finishLoadMore();

                        } catch (Exception e) {

                        }

                    }
                })
                .build()
                .get();
    }

}
