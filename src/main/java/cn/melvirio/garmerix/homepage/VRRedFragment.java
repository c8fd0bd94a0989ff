/*
 * Shows a VR feed: a banner strip on top and a paged list below, both fetched from the homepage
 * API with the account token. onBindView starts both first loads. Pull-to-refresh reloads page 1
 * of the list and resets paging, while load-more asks loadData4 for the next page under the
 * isLoading guard. Banner taps are routed by the parallel lists that loadBan fills, and list child
 * taps by fields on the tapped BaseEntity; each tap opens a link, a detail screen, a map chooser,
 * a VR web view or a phone call. The call is gated by the CALL_PHONE permission, and the number is
 * kept in a field so the permission result can retry it.
 */
package cn.melvirio.garmerix.homepage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import cn.melvirio.garmerix.activity.VrWebViewActivity;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.utils.ScreenUtil;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.melvirio.garmerix.widget.ChooseMapDialog;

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

/**
 * The fragment is itself the adapter's child-click listener; initRecyclerViewK2 registers this
 * instance on the adapter.
 */
public class VRRedFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;

    private LinearLayoutManager mManager2;

    /**
     * Converter whose ENTITIES list is handed to the adapter at creation; both list loads convert
     * responses through setJsonData(...).convert().
     */
    private VRRedConverter mDataConverterK2;
    private VRRedAdapter mAdapterK2;

    /**
     * onBindView sets the banner's height to half the screen width, so a 1080-pixel-wide screen
     * gives a 540-pixel banner.
     */
    @BindView(R.id.banner_find)
    XBanner banner3;
    /**
     * Next page for load-more. It starts at 2 because loadK2 fetches page 1, rises by one after
     * each non-empty page, and goes back to 2 on refresh.
     */
    private int page=2;
    /**
     * Guards load-more so only one loadData4 request is in flight; it is cleared in loadData4's
     * success and error paths.
     */
    private boolean isLoading=false;
    /**
     * isAd, adcon, id2, imgOrLink and link are parallel lists indexed by banner position, filled
     * together in loadBan. They are cleared before each refill, so a second loadBan call keeps
     * their indices in step with the banner data.
     */
    private List<String> isAd=new ArrayList<>();
    private List<String> adcon=new ArrayList<>();
    private List<String> id2=new ArrayList<>();
    private List<String> imgOrLink=new ArrayList<>();
    private List<String> link=new ArrayList<>();
    private LinearLayoutManager manager;

    /**
     * Number from the last phone tap, kept so onRequestPermissionsResult can dial it after the
     * permission prompt.
     */
    private String phone;


    public static VRRedFragment create() {
        return new VRRedFragment();
    }


    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView3;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_weapon;
    }

    /**
     * Last parsed banner response; each successful loadBan overwrites it.
     */
    private Bean2 bean2;
    /**
     * Row last tapped in onItemChildClick.
     */
    private BaseEntity entity;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The adapter must exist before loadK2 runs, because loadK2's success callback calls
        // setNewData on it.
        initRecyclerViewK2();
        loadK2();
        loadBan();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getActivity())/2);
        banner3.setLayoutParams(layoutParams);
        banner3.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes the parallel lists from loadBan, which follow the banner data's
                // row order, so it finds the tapped entry's flags. Ads open adcon in a viewer.
                // Other entries open link when imgOrLink is "2" and the detail screen with type
                // "4" otherwise. Example: a row with no isAd (stored as "0"), imgOrLink "2" and a
                // non-empty link opens that link.
                if(isAd.get(position).equals("1")){
                    if (!TextUtils.isEmpty(adcon.get(position))){
                        try {
                            Uri uri = Uri.parse(adcon.get(position));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // If no app can handle the URI, the exception is swallowed and the tap
                            // does nothing.
                            startActivity(intent);
                        }catch (Exception e){

                        }
                    }
                }else {
                    if(imgOrLink.get(position).equals("2")){
                        if (!TextUtils.isEmpty(link.get(position))){
                            try {
                                Uri uri = Uri.parse(link.get(position));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }catch (Exception e){

                            }

                        }
                    }else {
                        // Any imgOrLink other than "2", an empty one included, ends up here.
                        Intent intent=new Intent(getActivity(), DynamicVideoDetailActivity.class);
                        intent.putExtra("id",id2.get(position));
                        intent.putExtra("type", "4");
                        startActivity(intent);
                    }
                }




            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The spinner closes at once rather than when the reload returns; loadK2's
                // callbacks close it again.
                refreshLayout.finishRefresh();
                loadK2();
                // Resetting page and isLoading makes the next load-more ask for page 2, even if an
                // earlier load-more was still pending.
                page=2;
                isLoading=false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer closes straight away. While a request is pending the gesture is
                // dropped, not queued.
                refreshLayout.finishLoadMore();
                if (!isLoading){
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }


    private void initRecyclerViewK2() {
        mRecyclerView3.setNestedScrollingEnabled(false);
        mManager2 = new LinearLayoutManager(getActivity());
        mRecyclerView3.setLayoutManager(mManager2);



        mDataConverterK2 = new VRRedConverter();
        mAdapterK2 = new VRRedAdapter(R.layout.exhibi_adapter, mDataConverterK2.ENTITIES);

        mRecyclerView3.setAdapter(mAdapterK2);
        // Child views that the adapter registers with addOnClickListener are delivered to
        // onItemChildClick below.
        mAdapterK2.setOnItemChildClickListener(this);
    }


    @Override
    public void emptyLoadData() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data list at the reported position.
        entity = mAdapterK2.getData().get(position);

        String adFlag;
        // A missing or empty isAd counts as "0", so such rows are treated as regular content.
        if(TextUtils.isEmpty(entity.getField("isAd"))){
            adFlag="0";
        }else {
            adFlag=entity.getField("isAd");
        }

        switch (view.getId()) {

            case R.id.iv_news_phone:
//                拨打电话
                phone=entity.getField("phone");
                call(entity.getField("phone"));
                break;
            case R.id.tv_news_address:
//                地址
                if (!TextUtils.isEmpty(entity.getField("latitude")) && !TextUtils.isEmpty(entity.getField("longitude"))) {
                    new ChooseMapDialog(getActivity()).showChooseMapDialog(Double.parseDouble(entity.getField("latitude")), Double.parseDouble(entity.getField("longitude")), entity.getField("adress"));
                }
                break;
            case R.id.line:
                // Ads open adconnection in an external viewer when it is present. Other rows open
                // the detail screen with type "5", where banner entries use "4".
                if(adFlag.equals("1")){
                    if (!TextUtils.isEmpty(entity.getField("adconnection"))){
                        try {
                            Uri uri = Uri.parse(entity.getField("adconnection"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }catch (Exception e){

                        }
                    }
                }else {
                    Intent intent=new Intent(getActivity(), DynamicVideoDetailActivity.class);
                    intent.putExtra("id",entity.getField("id"));
                    intent.putExtra("type", "5");
                    startActivity(intent);
                }
                break;
            case R.id.iv_hall:
                // Passes the row's vrLink and views fields to the VR web view as vrUrl and
                // browseVolume.
                Intent intent2=new Intent(getActivity(), VrWebViewActivity.class);
                intent2.putExtra("vrUrl",entity.getField("vrLink"));
                intent2.putExtra("browseVolume",entity.getField("views"));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the first 10 list rows and makes them the adapter's data. Called on first bind and
     * on pull-to-refresh.
     */
    private void loadK2() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        JSON.toJSONString(params);

        String mUrl = "/xxgf-api/homepage/getVrList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishRefresh();
                            // clearData runs before conversion on every first-page load; loadData4
                            // converts without calling it.
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        }catch (Exception e){

                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                try {
                    // A failure only stops the refresh spinner, and the list keeps its current
                    // rows.
                    refreshLayout.finishRefresh();
                }catch (Exception e){

                }
            }
        })
                .build()
                .get();
    }

    /**
     * Fetches up to 100 banner entries, then rebuilds the banner and its click lists from them.
     */
    private void loadBan() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        JSON.toJSONString(params);

        String mUrl = "/xxgf-api/homepage/getVrBannerList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishRefresh();
                            JSONObject json = JSON.parseObject(response);
                            JSONArray jsonArray= json.getJSONArray("rows");
                            String jsonarrayToJsonString=jsonArray.toJSONString();
                            Gson gson = new Gson();
                            // Wraps the rows array as {"records": [...]} so Gson can map it onto
                            // Bean2's records list.
                            String res2 = "{\"records\":"+jsonarrayToJsonString+"}";
                            bean2 = gson.fromJson(res2, Bean2.class);
                            List<Bean2.ObjBean> datas2 = new ArrayList<>();
                            for(int i = 0;i<bean2.getRecords().size();i++){
                                datas2.add(bean2.getRecords().get(i));
                            }
                            // The lists are cleared before refilling so they match datas2 in
                            // length and order, since both are built from the same rows.
                            imgOrLink.clear();
                            link.clear();
                            isAd.clear();
                            adcon.clear();
                            id2.clear();
                            // Example: a row with an empty isAd and no adconnection stores "0" and
                            // "", so a tap on it is routed by imgOrLink.
                            for(int i=0;i<jsonArray.size();i++){
                                JSONObject job=JSON.parseObject(jsonArray.getString(i));
                                imgOrLink.add(job.getString("imgOrLink"));
                                link.add(job.getString("link"));
                                if(TextUtils.isEmpty(job.getString("isAd"))){
                                    isAd.add("0");
                                }else {
                                    isAd.add(job.getString("isAd"));
                                }
                                if(TextUtils.isEmpty(job.getString("adconnection"))){
                                    adcon.add("");
                                }else {
                                    adcon.add(job.getString("adconnection"));
                                }
                                id2.add(job.getString("id"));
                            }
                            // Each banner item inflates customelayout, and loadBanner below fills
                            // it from the Bean2.ObjBean at that position.
                            banner3.setBannerData(R.layout.customelayout, datas2);
                            banner3.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    Bean2.ObjBean listBean = (Bean2.ObjBean) model;
                                    TextView tv_time = view.findViewById(R.id.tv_time);
                                    TextView tv_title = view.findViewById(R.id.tv_title);

                                    ImageView qun_head =view. findViewById(R.id.ban_bg);


                                    // This local hides the isAd field; it holds this entry's flag,
                                    // with empty read as "0".
                                    String isAd;
                                    if(TextUtils.isEmpty(listBean.getIsAd())){
                                        isAd="0";
                                    }else {
                                        isAd=listBean.getIsAd();
                                    }

                                    if(isAd.equals("0")){
                                        // The current time is formatted and parsed back with the
                                        // same pattern, so both times are compared to the whole
                                        // second. createTime must match yyyy-MM-dd HH:mm:ss, or
                                        // parse throws and the time text stays unset.
                                        Date currentTime = new Date();
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String date1 = formatter.format(currentTime);
                                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                        try {
                                            String c = listBean.getCreateTime().substring(0, 10);
                                            Date d1 = df.parse(date1);
                                            //取得对应的Date类型
                                            Date d2 = df.parse(listBean.getCreateTime());
                                            long diff = d1.getTime() - d2.getTime();//差值为毫秒
                                            // Example: a 26-hour gap gives a diff of 93,600,000 ms
                                            // and days 1, so the label shows the source and the
                                            // first 10 characters of createTime. A 2.5-hour gap
                                            // gives days 0 and hours 2, which selects the hours
                                            // label; under one hour the minutes label is used.
                                            long days = diff / (1000 * 60 * 60 * 24);
                                            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

                                            if (days >= 1) {
                                                tv_time.setText(" " + listBean.getSource() + "·" + c);
                                            } else if (hours >= 1) {
                                                tv_time.setText(" " + listBean.getSource() + "·" + "小时前");
                                            } else {
                                                tv_time.setText(" " + listBean.getSource() + "·" + "分钟前");
                                            }
                                        }catch (Exception e){

                                        }

                                        tv_title.setText(listBean.getTitle());

                                        String url =listBean.getCoverUrl();
                                        loadImg(url, qun_head);
                                    }
                                    else {
                                        // Ad entries show begintime, advertisementname and the
                                        // sourcematerial image instead.
                                        tv_time.setText(listBean.getBegintime());
                                        tv_title.setText(listBean.getAdvertisementname());
                                        String url =listBean.getSourcematerial();
                                        loadImg(url, qun_head);
                                    }



                                }
                            });


                        }catch (Exception e){

                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                try {
                    // A failure only stops the refresh spinner; the banner keeps what it last
                    // showed.
                    refreshLayout.finishRefresh();
                }catch (Exception e){

                }
            }
        }).build()
                .get();
    }







    /**
     * Fetches one page of 10 list rows for load-more; pages is the 1-based page number taken from
     * page.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();
        String url = "/xxgf-api/homepage/getVrList";
        params.put("pageSize", 10);
        params.put("pageNum",pages);//页码
        JSON.toJSONString(params);
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(params)
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            refreshLayout.finishLoadMore();

                            JSONObject json = JSON.parseObject(response);
                            JSONArray jsonArray= json.getJSONArray("rows");
                            // An empty page leaves page unchanged, so the next load-more asks for
                            // the same page again. isLoading is cleared in both branches.
                            if(jsonArray.size()>0){
                                isLoading=false;
                                // The converter is not cleared before this conversion, and its
                                // result goes to setNewData as the adapter's full data.
                                mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                                page++;
                            }else {
                                isLoading=false;
                            }

                        }catch (Exception e){

                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // Cleared first and outside the try, so an exception in finishLoadMore cannot keep
                // load-more locked.
                isLoading=false;
                try {
                    refreshLayout.finishLoadMore();
                }catch (Exception e){

                }
            }
        }).build()
                .get();
    }

    //运行时权限处理打电话
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * prompt and returns false, and the answer arrives in onRequestPermissionsResult with the same
     * requestCode.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(getActivity(), permission) ==
                PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only REQUEST_CALL_PERMISSION is handled; any other request code is ignored.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Empty result or granted: try the call again
                    call(phone);
                }
                break;
        }
    }

    /**
     * Dials only when the permission is already held. Otherwise dialing waits for the permission
     * result.
     */
    public void call(String telPhone) {
        boolean checkPermission = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION);
        if (checkPermission) {
            AppUtils.callPhone(telPhone, getActivity());
        }
    }
}
