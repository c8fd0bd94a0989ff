/*
 * Shows a paged list of news items under a header that holds a banner, two image tiles and a card
 * entry, and keeps one row's audio-play mark in step with a shared audio player. The injected
 * presenter loads list pages, the banner and the tile images, and answers through OnDataCallBack,
 * onBanner, onImageCover and onError. Tapping the card entry while logged in posts the user id to
 * a card endpoint. A 203 reply opens a dialog that collects a name and an ID number and posts them
 * to a binding endpoint, and a 200 reply from either request opens the card screen. palyBean and
 * index together track the row whose audio is current; item clicks, bus events and visibility
 * changes update them.
 */
package cn.melvirio.garmerix.fragment.martial;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.MilitiaCardActivity;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.activity.PoliticalEducationActivity;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.ImageDatas;
import cn.melvirio.garmerix.entity.MBCard;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.SmartRefreshLayoutFragment;
import cn.melvirio.garmerix.fragment.component.DaggerMartialComponent;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.martial.adapter.MilitiaMienAdapter;
import cn.melvirio.garmerix.fragment.module.MartialModule;
import cn.melvirio.garmerix.fragment.presenter.MilitiaMienPresenter;
import cn.melvirio.garmerix.fragment.view.MilitiaMienView;
import cn.melvirio.garmerix.widget.BannerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.garmeRix.baselibrary.Utils.AppInfoUtils;
import com.garmeRix.baselibrary.Utils.ChannelUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.service.LocationService;
import com.garmeRix.baselibrary.wrapper.ImageLoader;
import com.yhao.floatwindow.FloatWindow;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MilitiaMienFragment extends SmartRefreshLayoutFragment<MilitiaMienPresenter, MilitiaMienView> implements OnItemClickAdapter, MilitiaMienView {
    /**
     * Filled by the members injector during initInjector; craterPresenter returns this field, so
     * it stays null until initInjector has run.
     */
    @Inject
    MilitiaMienPresenter mPresenter;

    private RecyclerView recycle;
    private MilitiaMienAdapter militiaMienAdapter;
    /**
     * Backing list handed to the adapter: created in initRefreshView, replaced by the received
     * page on a refresh and appended to on load-more.
     */
    private List<NewsDetails.DataBean> dataBeans;
    private String title;
    private View loadingView;
    /**
     * The row whose audio is tracked, or null when none; index holds that row's adapter position
     * and is -1 when nothing is tracked.
     */
    private NewsDetails.DataBean palyBean;
    private BannerView bannerView;
    private RoundedImageView image_diz, image_zzjy;
    private TextView tv_di_name;
    private LinearLayout tv_education;
    private TextView tv_zzjy;
    private LinearLayout iv_card;
    private boolean isBinding;

    @Override
    protected void initInjector() {
        // Builds the component on top of the app's main component and injects mPresenter through
        // the generated members injector.
        DaggerMartialComponent.builder().mainComponent(MainActivity.getComponent())
                .martialModule(new MartialModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        // The header is added to militiaMienAdapter, which initRefreshView creates, so
        // initRefreshView must have run before this method.
        View inflate = getLayoutInflater().inflate(R.layout.mertial_head_layout, null);
        bannerView = (BannerView) inflate.findViewById(R.id.banner_m);
        iv_card = (LinearLayout) inflate.findViewById(R.id.iv_card);
        image_diz = (RoundedImageView) inflate.findViewById(R.id.image_diz);
        tv_di_name = (TextView) inflate.findViewById(R.id.tv_di_name);
        tv_education = (LinearLayout) inflate.findViewById(R.id.tv_education);
        image_zzjy = (RoundedImageView) inflate.findViewById(R.id.image_zzjy);
        tv_zzjy = (TextView) inflate.findViewById(R.id.tv_zzjy);
        militiaMienAdapter.addHeaderView(inflate);
        tv_education.setOnClickListener(v -> {
            startActivity(new Intent(activity, PoliticalEducationActivity.class));
        });

        // First loads: list page, banner for module 18 and the tile images; each result returns
        // through one of the view callbacks further down.
        mPresenter.getMilxitia(pageIndex, pageContSize, title);
        mPresenter.bannerByModule(18);
        mPresenter.moduleImgCoverUrl();
        setLoadingMoreData(true);

        // Logged-in users get the card request; anyone else is sent to the login flow instead.
        iv_card.setOnClickListener(v -> {
            if (isLogin())
                requestMCard();
            else
                toLogin();

        });
    }

    /**
     * Lets the first onResume pass without work, so only a return to this screen re-syncs the list
     * and the playing row through onFragmentVisibleChange(true).
     */
    private boolean isFirstReome = true;
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstReome){
            onFragmentVisibleChange(true);
        }
        isFirstReome = false;
    }

    /**
     * Posts {"userId": id} as JSON to AppConfig.MB_CARD with device, location, token, version,
     * channel and push headers. OkHttp runs the callback off the main thread, so dialogs and
     * toasts are posted with runOnUiThread. Code 200 parses MBCard and opens MilitiaCardActivity
     * with its data, 203 opens the binding dialog, and any other code toasts the server's message;
     * a body that is not valid JSON only prints a stack trace.
     */
    private void requestMCard() {
        Map<String, String> parmam = new HashMap<>();
        parmam.put("userId", AccountUtil.getUserID());
        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, gson.toJson(parmam));
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(parmam));
        Request.Builder builder = new Request.Builder();

        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");
        // Each device header is added only when its value is present (non-empty for IP and device
        // id, non-null for the rest); os falls back to "9.0" when the version is unknown.
        if (!TextUtils.isEmpty(AppInfoUtils.getIPAddress())) {
            builder.addHeader("X-Client-IP", AppInfoUtils.getIPAddress());
        }
        if (!TextUtils.isEmpty(AppInfoUtils.getDeviceId())) {
            builder.addHeader("device", AppInfoUtils.getDeviceId());
        }
        if (AppInfoUtils.getIMEI(0) != null) {
            builder.addHeader("imei", AppInfoUtils.getIMEI(0));
        }
        if (AppInfoUtils.getIMEI(1) != null) {
            builder.addHeader("meid", AppInfoUtils.getIMEI(1));
        }
        if (AppInfoUtils.getSystemVersion() == null) {
            builder.addHeader("os", "9.0");
        } else {
            builder.addHeader("os", AppInfoUtils.getSystemVersion());
        }
        if (AppInfoUtils.getSystemModel() != null) {
            builder.addHeader("model", AppInfoUtils.getSystemModel());
        }

        /** 获取地理位置信息 */
        LocationService.getInstance().setLocationListener((lat, log, address) -> {
            // A reading with a zero latitude or longitude is not saved, so the values from the
            // last good fix stay in AccountUtil.
            if (lat != 0 && log != 0) {
                AccountUtil.saveAddress(address);
                AccountUtil.saveLat(lat + "");
                AccountUtil.saveLong(log + "");
                Log.i("location", "address: " + address);
            }
        });
        /** 开启定位 */
        LocationService.getInstance().getLocation();
        /** 获取定位地址 */
        if (AccountUtil.getAddress() != null) {
            /** 经纬度 */
            builder.addHeader("location", AccountUtil.getLat() + "," + AccountUtil.getLong());
            /** 地名 */
            builder.addHeader("area", Base64.encodeToString(AccountUtil.getAddress().trim().getBytes(), 2).trim());
        }

        Log.i("AccountUtil", ":1111 " + (AccountUtil.getToken() != null));
        /** 设置用户登陆的token */
        if (AccountUtil.getToken() != null) {
            builder.addHeader("token", AccountUtil.getToken());
        }

        /** 设置版本信息 */
        builder.addHeader("version", "" + AppInfoUtils.getAppVersionCode());
        /** 设置渠道信息 */
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(Utils.getApp().getApplicationContext());
        // The channel header is sent only when Walle finds channel info in the installed package;
        // the raw channel is mapped through ChannelUtils first.
        if (channelInfo != null) {
            builder.addHeader("channel", ChannelUtils.getChannelID(channelInfo.getChannel()));
        }
        /** 推送ID */
        builder.addHeader("pushID", DataServer.getSingleton().getPushID());


        Request request = builder
                .url(AppConfig.MB_CARD)
                .post(body)
                .build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
        Log.e("RoundedImageView", "requestMCard: " + request.headers().names());

        Call call = client.newCall(request);
        // enqueue returns at once; the reply is handled later in onFailure or onResponse.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Any network failure ends in the same retry toast, posted to the UI thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once and parsed twice: as a JSONObject for code and message,
                // and by Gson into MBCard when code is 200.
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");

                    // Example: {"code":203} opens the binding dialog, while
                    // {"code":500,"message":"x"} shows the toast "x".
                    if (code == 200) {
                        Type type = new TypeToken<MBCard>() {
                        }.getType();
                        MBCard card = gson.fromJson(string, type);
                        Intent intent = new Intent(activity, MilitiaCardActivity.class);
                        intent.putExtra("MBCard", card.getData());
                        startActivity(intent);
                    } else if (code == 203) {

                        /** 没有绑定 */
                        activity.runOnUiThread(() -> showAlterDialog(activity));
                    } else {
                        activity.runOnUiThread(() -> {
                            try {
                                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 绑定
     */
    private void bindingMCard(String name, String sfz) {
        Map<String, String> parmam = new HashMap<>();
        parmam.put("userId", AccountUtil.getUserID());
        parmam.put("name", name);
        parmam.put("idCard", sfz);

        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, gson.toJson(parmam));
        Request.Builder builder = new Request.Builder();

        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");
        if (!TextUtils.isEmpty(AppInfoUtils.getIPAddress())) {
            builder.addHeader("X-Client-IP", AppInfoUtils.getIPAddress());
        }
        if (!TextUtils.isEmpty(AppInfoUtils.getDeviceId())) {
            builder.addHeader("device", AppInfoUtils.getDeviceId());
        }
        if (AppInfoUtils.getIMEI(0) != null) {
            builder.addHeader("imei", AppInfoUtils.getIMEI(0));
        }
        if (AppInfoUtils.getIMEI(1) != null) {
            builder.addHeader("meid", AppInfoUtils.getIMEI(1));
        }
        if (AppInfoUtils.getSystemVersion() == null) {
            builder.addHeader("os", "9.0");
        } else {
            builder.addHeader("os", AppInfoUtils.getSystemVersion());
        }
        if (AppInfoUtils.getSystemModel() != null) {
            builder.addHeader("model", AppInfoUtils.getSystemModel());
        }

        /** 获取地理位置信息 */
        LocationService.getInstance().setLocationListener((lat, log, address) -> {
            // As in requestMCard, a reading with a zero coordinate leaves the stored address and
            // coordinates unchanged.
            if (lat != 0 && log != 0) {
                AccountUtil.saveAddress(address);
                AccountUtil.saveLat(lat + "");
                AccountUtil.saveLong(log + "");
                Log.i("location", "address: " + address);
            }
        });
        /** 开启定位 */
        LocationService.getInstance().getLocation();
        /** 获取定位地址 */
        if (AccountUtil.getAddress() != null) {
            /** 经纬度 */
            builder.addHeader("location", AccountUtil.getLat() + "," + AccountUtil.getLong());
            /** 地名 */
            builder.addHeader("area", Base64.encodeToString(AccountUtil.getAddress().trim().getBytes(), 2).trim());
        }

        Log.i("AccountUtil", ":1111 " + (AccountUtil.getToken() != null));
        /** 设置用户登陆的token */
        if (AccountUtil.getToken() != null) {
            builder.addHeader("token", AccountUtil.getToken());
        }

        /** 设置版本信息 */
        builder.addHeader("version", "" + AppInfoUtils.getAppVersionCode());
        /** 设置渠道信息 */
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(Utils.getApp().getApplicationContext());
        if (channelInfo != null) {
            builder.addHeader("channel", ChannelUtils.getChannelID(channelInfo.getChannel()));
        }
        /** 推送ID */
        builder.addHeader("pushID", DataServer.getSingleton().getPushID());


        Request request = builder
                .url(AppConfig.MB_DINDINF_CAED)
                .post(body)
                .build();

        Log.e("RoundedImageView", "bindingMCard: " + request.headers().names());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        Type type = new TypeToken<MBCard>() {
                        }.getType();
                        MBCard card = gson.fromJson(string, type);
                        Intent intent = new Intent(activity, MilitiaCardActivity.class);
                        intent.putExtra("MBCard", card.getData());
                        startActivity(intent);
                    } else {
                        // show is set by showAlterDialog; the null check covers a reply that
                        // arrives when the dialog was never opened.
                        activity.runOnUiThread(() -> {
                            try {
                                Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                if (show != null && show.isShowing()) {
                                    show.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The binding dialog from the latest showAlterDialog call, kept so bindingMCard can close it
     * after a failed reply.
     */
    private AlertDialog show;

    /**
     * Shows the binding form on a transparent window background so that only the inflated layout
     * is drawn. The close button dismisses it. Submit checks the name and then the ID number for
     * empty text and shows a toast for the first one missing. When both are filled it sets
     * isBinding and calls bindingMCard, which leaves the dialog open until a non-200 reply closes
     * it.
     */
    private void showAlterDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = context.getLayoutInflater().inflate(R.layout.requset_mibi, null);
        builder.setView(inflate);
        show = builder.show();

        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        inflate.findViewById(R.id.ib_close).setOnClickListener(v -> {
            show.dismiss();
        });

        // The second field, with id et_user_phone, is read as the ID number and sent as idCard.
        EditText et_user_name = (EditText) inflate.findViewById(R.id.et_user_name);
        EditText et_user_phone = (EditText) inflate.findViewById(R.id.et_user_phone);

        inflate.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String name = et_user_name.getText().toString();
            String sfz = et_user_phone.getText().toString();
            // Only the exact empty string is refused, so a value of spaces alone is sent as it is.
            if ("".equals(name)) {
                Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(sfz)) {
                Toast.makeText(context, "请输入身份证号", Toast.LENGTH_SHORT).show();
            } else {
                isBinding = true;
                bindingMCard(name, sfz);
            }
        });
    }


    @Override
    protected MilitiaMienPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View mView) {
        // The presenter needs its view attached before doDoes starts the first loads.
        mPresenter.attachView(this);
        recycle = (RecyclerView) mView.findViewById(R.id.recycle);
        loadingView = mView.findViewById(R.id.loading_view);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        dataBeans = new ArrayList<>();
        // Passing this as the listener routes row taps to OnItemClick and audio taps to
        // OnItemKBClick.
        militiaMienAdapter = new MilitiaMienAdapter(dataBeans, this, activity);
        recycle.setAdapter(militiaMienAdapter);
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.militia_mien_layout, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
        // A pull-to-refresh also reloads the banner, while load-more only fetches the list page
        // chosen by pageIndex.
        if (!isLoadMore) {
            mPresenter.bannerByModule(18);
        }
        mPresenter.getMilxitia(pageIndex, pageContSize, title);
    }

    /**
     * Runs on the main thread. Events are ignored when no row is tracked or the fragment is
     * hidden. "pause" and "MusicFinch" clear the row's playing mark and "audioPlay" sets it, each
     * time redrawing the row at index; "MusicFinch" then also drops the tracked row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt event) {
        if (palyBean != null) {
            if (!isFragmentVisible) {
                return;
            }
        }else{
            return;
        }


        if (event.msg.equals("pause") || event.msg.equals("MusicFinch")) {
            if (palyBean != null) {
                palyBean.isAudioIndex = false;
                militiaMienAdapter.notifyItemChanged(index);
            }
        }

        if (event.msg.equals("audioPlay")) {
            if (palyBean != null) {
                palyBean.isAudioIndex = true;
                militiaMienAdapter.notifyItemChanged(index);
            }
        }
        if (event.msg.equals("MusicFinch")) {
            palyBean = null;
            index = -1;
        }
    }

    @Override
    public void OnItemClick(NewsDetails.DataBean bean) {
        // The detail screen receives the item id, type 18 and the row's current playing mark.
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("newsdetils", bean.id);
        intent.putExtra("type", 18);
        intent.putExtra("audioPlay", bean.isAudioIndex);
        startActivity(intent);
    }

    private int index = -1;

    /**
     * When a row with a different voiceUrl was tracked, its mark is cleared and it is redrawn
     * before the tapped row and position take over. Tapping the same audio again only refreshes
     * bean and position, and the mark is left to the bus events.
     */
    @Override
    public void OnItemKBClick(NewsDetails.DataBean bean, int position) {
        if (palyBean != null) {
            if (!palyBean.voiceUrl.equals(bean.voiceUrl)) {
                palyBean.isAudioIndex = false;
                militiaMienAdapter.notifyItemChanged(index);
            }
        }
        index = position;
        palyBean = bean;
    }


    /**
     * Both list and banner replies stop the refresh and hide the loading view, whichever arrives
     * first.
     */
    @Override
    public void OnDataCallBack(List<NewsDetails.DataBean> dataBean) {
        stopRefesh();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }

        // isLoadMore decides whether the page is appended or replaces the shown list. Either way
        // onFragmentVisibleChange(true) below pushes the list to the adapter and restores the
        // playing row.
        if (isLoadMore) {
            dataBeans.addAll(dataBean);
        } else {
            dataBeans.clear();
            dataBeans = dataBean;
        }
        onFragmentVisibleChange(true);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (dataBeans != null) {
                if (FloatWindow.get() != null) {
                    if (AudioProxy.getSingleton().isPlaying() || FloatWindow.get().isShowing()) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            NewsDetails.DataBean datasbean = dataBeans.get(i);
                            if (datasbean.isVoice()) {
                                if (datasbean.voiceUrl.equals(AudioProxy.getSingleton().getPath())) {
                                    palyBean = datasbean;
                                    palyBean.isAudioIndex = AudioProxy.getSingleton().isPlaying();
                                    index = i + 1;
                                    militiaMienAdapter.setNewData(dataBeans);
                                    return;
                                }
                            }
                        }
                    }
                }
                if (dataBeans != null) {
                    militiaMienAdapter.setNewData(dataBeans);
                }
            }
        } else {
            palyBean = null;
            index = -1;
        }
    }

    @Override
    public void onBanner(List<BannerList.DataBean> bannerList) {
        stopRefesh();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }

        bannerView.setBannerList(bannerList);
    }

    @Override
    public void onBannerError() {

    }

    @Override
    public void onImageCover(List<ImageDatas.DataBean> data) {
        Log.i("RoundedImageView", "onImageCover: " + data);
        for (ImageDatas.DataBean imagang : data) {
            if (imagang.type.equals("32")) {
                ImageLoader.load(imagang.icon, image_diz);
                tv_di_name.setText(imagang.introduceContent);
            }

            if (imagang.type.equals("31")) {
                ImageLoader.load(imagang.icon, image_zzjy);
                tv_zzjy.setText(imagang.introduceContent);
            }
        }
    }

    @Override
    public void onError() {
        // Shows the failure layout as the adapter's empty view; the null check covers an error
        // that arrives before initRefreshView has built the adapter.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        if (militiaMienAdapter != null) {
            View eamtry = getLayoutInflater().inflate(R.layout.emtry_failure_layout, null);
            militiaMienAdapter.setEmptyView(eamtry);
        }
    }
}
