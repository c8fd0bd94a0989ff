/*
 * Shows the user's certificates in two lists fed by PapersPresenter and runs the militia card flow
 * from them. The presenter's userCertificateList result arrives in onPapersEvent, whose first data
 * group fills the swipe-to-delete list and whose second fills the lower list; a swipe delete goes
 * to the presenter, and onSuccess refetches everything. Tapping an item with id "1" posts to the
 * card endpoint with OkHttp. A 200 reply opens MilitiaCardActivity, and a 203 reply opens a dialog
 * whose submit posts a name and ID number to the binding endpoint. The network callbacks use the
 * activity field, so doDoes must have run before any request starts.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.PapersAdapter;
import cn.melvirio.garmerix.entity.MBCard;
import cn.melvirio.garmerix.entity.PapersEvent;
import cn.melvirio.garmerix.presenter.PapersPresenter;
import cn.melvirio.garmerix.view.PapersView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.garmeRix.baselibrary.Utils.AppInfoUtils;
import com.garmeRix.baselibrary.Utils.ChannelUtils;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.service.LocationService;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for PapersPresenter and as the item callback for both PapersAdapter instances,
 * which receive this activity in their constructors.
 */
public class PapersActivity extends BaseActivity<PapersPresenter, PapersView> implements PapersView, PapersAdapter.addPapersItem {
    private SwipeRecyclerView ry_papers;
    private PapersAdapter adapter;
    private PapersAdapter addAdapter;
    /**
     * Data behind the upper list; the swipe delete handler indexes it by adapter position, so
     * onPapersEvent keeps it pointing at the same list the adapter was last given.
     */
    private List<PapersEvent.DataBean.ListBean> beans;
    private List<PapersEvent.DataBean.ListBean> addBeans;
    private TextView tv_title1;
    private TextView tv_title2;
    private RecyclerView ry_morePapers;
    private int deletePosition;
    /**
     * Binding dialog created by showAlterDialog; it stays null until the first 203 reply opens it,
     * and bindingMCard's reply handler closes it.
     */
    private AlertDialog show;
    private boolean isBinding;
    /**
     * Set in doDoes and used by the OkHttp callbacks for toasts, the dialog and intents; it is
     * null if a request starts before doDoes.
     */
    private Activity activity;

    /**
     * Puts one delete item on the right side of every row of ry_papers, sized by the dp_70 width
     * and dp_50 height dimensions with a red selector background; no left-side items are added.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_50);
        SwipeMenuItem addItem = new SwipeMenuItem(this).setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(addItem);
    };
    /**
     * The menu closes first whatever the direction. Only the right-side menu sends that row's bean
     * from beans to the presenter for deletion.
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();
        menuBridge.getPosition();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            deletePosition = position;
            mPresenter.delePares(beans.get(position));
        }
    };

    @Override
    protected void initView(FrameLayout view) {
        ry_papers = view.findViewById(R.id.ry_papers);

        tv_title1 = view.findViewById(R.id.tv_title1);
        tv_title2 = view.findViewById(R.id.tv_title2);

        ry_morePapers = view.findViewById(R.id.ry_morePapers);


        ry_papers.setLayoutManager(new LinearLayoutManager(this));
        ry_papers.setOnItemMenuClickListener(mItemMenuClickListener);
        ry_papers.setSwipeMenuCreator(mSwipeMenuCreator);
        beans = new ArrayList<>();
        adapter = new PapersAdapter(beans, this);
        adapter.setAddPapers(false);
        ry_papers.setAdapter(adapter);

        ry_morePapers.setLayoutManager(new LinearLayoutManager(this));
        addBeans = new ArrayList<>();
        addAdapter = new PapersAdapter(addBeans, this);
        addAdapter.setAddPapers(true);
        ry_morePapers.setAdapter(addAdapter);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.papers_activity_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void onResume() {
        // Refetches both lists each time the screen returns to the foreground, for example when
        // MilitiaCardActivity is closed.
        super.onResume();
        mPresenter.userCertificateList();
    }

    @Override
    protected void doDoes() {
        // Stored for the OkHttp callbacks, which run on background threads and need this activity
        // as a Context and for runOnUiThread.
        activity = this;
        mPresenter.userCertificateList();

    }

    @Override
    protected PapersPresenter createPresenter() {
        return new PapersPresenter();
    }

    @Override
    public void onPapersEvent(PapersEvent papersEvent) {
        // Needs at least two data groups: index 0 feeds the upper swipeable list and index 1 the
        // lower one. With fewer groups, get(0) or get(1) throws IndexOutOfBoundsException.
        PapersEvent.DataBean dataBean = papersEvent.getData().get(0);
        List<PapersEvent.DataBean.ListBean> list = dataBean.getList();
        // A null or empty group hides its title, but its list is still handed to the adapter.
        if (list == null || list.size() == 0) {
            tv_title1.setVisibility(View.GONE);
        } else {
            tv_title1.setVisibility(View.VISIBLE);
            tv_title1.setText(dataBean.getTitle());
        }
        // beans is repointed so the delete handler indexes the same data the adapter now shows.
        beans = list;
        adapter.setNewData(beans);


        PapersEvent.DataBean dataBean1 = papersEvent.getData().get(1);
        List<PapersEvent.DataBean.ListBean> list1 = dataBean1.getList();
        if (list1 == null || list1.size() == 0) {
            tv_title2.setVisibility(View.GONE);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setText(dataBean1.getTitle());
        }
        addBeans = list1;
        addAdapter.setNewData(addBeans);
    }

    @Override
    public void onSuccess() {
        // View callback that refetches the whole certificate list instead of editing either
        // adapter in place.
        mPresenter.userCertificateList();
    }

    @Override
    public void papersItem(PapersEvent.DataBean.ListBean item) {
        // Only an item whose id is the string "1" starts the card request; any other id does
        // nothing here.
        if ("1".equals(item.getId())) {
            requestMCard();
        }
    }

    @Override
    public void onPaperInto(PapersEvent.DataBean.ListBean item) {
        Log.i("RoundedImageView", "onPaperInto: " + item);
        if ("1".equals(item.getId())) {
            requestMCard();
        }
    }

    /**
     * Posts {"userId": <id>} as JSON to AppConfig.MB_CARD with device, location, token, version,
     * channel and push headers, then branches on the reply's code field. 200 parses the body as
     * MBCard and opens MilitiaCardActivity with its data under the extra key "MBCard", 203 opens
     * the binding dialog, and any other code toasts the message field. Loading is shown first and
     * dismissed in both callbacks.
     */
    private void requestMCard() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", AccountUtil.getUserID());
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();//创建okHttpClient对象
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
        Request.Builder builder = new Request.Builder();

        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");

        // Optional headers are added only when their value is present, since OkHttp's addHeader
        // rejects a null value.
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

        // A null system version falls back to the fixed string "9.0", so the os header is always
        // sent.
        if (AppInfoUtils.getSystemVersion() == null) {
            builder.addHeader("os", "9.0");
        } else {
            builder.addHeader("os", AppInfoUtils.getSystemVersion());
        }
        if (AppInfoUtils.getSystemModel() != null) {
            builder.addHeader("model", AppInfoUtils.getSystemModel());
        }
        // The listener saves a fix only when latitude and longitude are both nonzero. The headers
        // below read AccountUtil, not the listener, so they carry whatever has been saved by the
        // time the address check runs.
        LocationService.getInstance().setLocationListener((lat, log, address) -> {

            if (lat != 0.0 && log != 0.0) {
                AccountUtil.saveAddress(address);
                AccountUtil.saveLat("" + lat);
                AccountUtil.saveLong("" + log);
                Log.i("location", "address: " + address);
            }
        });
        LocationService.getInstance().getLocation();
        if (AccountUtil.getAddress() != null) {
            // location is the saved strings joined as "lat,long", so 30.5 and 114.2 give
            // "30.5,114.2". area is the trimmed address Base64-encoded with NO_WRAP, so no line
            // break reaches the header value; for example "ab" becomes "YWI=".
            builder.addHeader("location", "" + AccountUtil.getLat() + "," + AccountUtil.getLong());
            String address1 = AccountUtil.getAddress();
            String s = android.util.Base64.encodeToString(address1.trim().getBytes(), android.util.Base64.NO_WRAP);
            builder.addHeader("area", s.trim());
        }
        Log.i("AccountUtil", ":1111 " + (AccountUtil.getToken() != null));
        // The token header is sent only when a token is stored.
        if (AccountUtil.getToken() != null) {

            builder.addHeader("token", AccountUtil.getToken());
        }
        builder.addHeader("version", "" + AppInfoUtils.getAppVersionCode());

        // The channel header is added only when WalleChannelReader finds channel info in the
        // installed package; its value is ChannelUtils.getChannelID of that channel string.
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(Utils.getApp().getApplicationContext());
        if (channelInfo != null) {
            builder.addHeader("channel", ChannelUtils.getChannelID(channelInfo.getChannel()));
        }
        builder.addHeader("pushID", DataServer.getSingleton().getPushID());

        Request request = builder.url(AppConfig.MB_CARD)
                .post(body).build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.names());
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so toasts and the dialog are posted
        // to the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dismissLoading();
                activity.runOnUiThread(() -> Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                // A response body can be read only once, so this string serves both the code check
                // and the Gson parse.
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A body that is not JSON, or that lacks an integer code, throws
                    // JSONException, which is only printed; the user sees loading end with no
                    // message.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // The whole body is parsed a second time as MBCard, and only its data part
                        // is passed to MilitiaCardActivity.
                        Type listType = new TypeToken<MBCard>() {
                        }.getType();
                        MBCard op = gson.fromJson(string, listType);
                        Intent intent = new Intent(activity, MilitiaCardActivity.class);
                        intent.putExtra("MBCard", op.getData());
                        startActivity(intent);

                    } else if (code == 203) {
                        // Code 203 opens the name and ID dialog, whose submit button calls
                        // bindingMCard.
                        activity.runOnUiThread(() -> showAlterDialog(activity));
                    } else {
                        // Any other code toasts the server's message field. If that field is
                        // missing, the exception is printed and no toast shows.
                        Utils.runOnUiThread(() -> {
                            try {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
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
     * Posts userId, name and idCard to AppConfig.MB_DINDINF_CAED with the same header set as
     * requestMCard. A 200 reply opens MilitiaCardActivity as requestMCard does, any other code
     * toasts the server message, and both paths close the dialog. Only the dialog's submit button
     * calls this method, so show is already set when the reply arrives.
     */
    private void bindingMCard(String name, String sfz) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", AccountUtil.getUserID());
        params.put("name", name);
        params.put("idCard", sfz);
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();//创建okHttpClient对象
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));

        Request.Builder builder = new Request.Builder();

        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");

        // Header building here repeats requestMCard step for step, so a change to the header set
        // has to be made in both methods to keep the two requests alike.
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
        LocationService.getInstance().setLocationListener((lat, log, address) -> {

            if (lat != 0.0 && log != 0.0) {
                AccountUtil.saveAddress(address);
                AccountUtil.saveLat("" + lat);
                AccountUtil.saveLong("" + log);
                Log.i("location", "address: " + address);
            }
        });
        LocationService.getInstance().getLocation();
        if (AccountUtil.getAddress() != null) {
            builder.addHeader("location", "" + AccountUtil.getLat() + "," + AccountUtil.getLong());
            String address1 = AccountUtil.getAddress();
            String s = android.util.Base64.encodeToString(address1.trim().getBytes(), android.util.Base64.NO_WRAP);
            builder.addHeader("area", s.trim());
        }
        Log.i("AccountUtil", ":1111 " + (AccountUtil.getToken() != null));
        if (AccountUtil.getToken() != null) {

            builder.addHeader("token", AccountUtil.getToken());
        }
        builder.addHeader("version", "" + AppInfoUtils.getAppVersionCode());

        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(Utils.getApp().getApplicationContext());
        if (channelInfo != null) {
            builder.addHeader("channel", ChannelUtils.getChannelID(channelInfo.getChannel()));
        }
        Log.i("pushID", "pushID: " + DataServer.getSingleton().getPushID());
        builder.addHeader("pushID", DataServer.getSingleton().getPushID());


        Request request = builder.url(AppConfig.MB_DINDINF_CAED)
                .post(body).build();
        Log.e("RoundedImageView", "bindingMCard: " + request.headers().names());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dismissLoading();
                activity.runOnUiThread(() -> Toast.makeText(activity, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // On success the dialog is closed before MilitiaCardActivity opens.
                    if (code == 200) {
                        Type listType = new TypeToken<MBCard>() {
                        }.getType();
                        MBCard op = gson.fromJson(string, listType);
                        Intent intent = new Intent(activity, MilitiaCardActivity.class);
                        intent.putExtra("MBCard", op.getData());
                        if (show.isShowing()) {
                            show.dismiss();
                        }
                        startActivity(intent);

                    } else {
                       // On any other code the message is toasted and the dialog closed. To try
                       // again, the user taps the id "1" item, which requests the card and gets
                       // the dialog back through a 203 reply.
                       activity. runOnUiThread(()->{
                           try {
                               Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                               if (show!=null&&show.isShowing()){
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
     * Builds the binding dialog from requset_mibi and keeps it in show so bindingMCard can close
     * it. Each call creates a new dialog and overwrites show.
     */
    private void showAlterDialog(Activity activity) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.requset_mibi, null);
        alterDiaglog.setView(inflate);//加载
        show = alterDiaglog.show();//显示
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//除去四个角
        //初始化控件编写事件
        inflate.findViewById(R.id.ib_close).setOnClickListener(v -> show.dismiss());


        EditText et_user_name = inflate.findViewById(R.id.et_user_name);

        EditText et_user_phone = inflate.findViewById(R.id.et_user_phone);


        inflate.findViewById(R.id.btn_submit).setOnClickListener(view -> {
            String name = et_user_name.getText().toString();

            String sfz = et_user_phone.getText().toString();
            // Only fields that are exactly empty are rejected; text of spaces passes and is sent
            // as typed. The text of et_user_phone is what goes out as the idCard value.
            if ("".equals(name)) {
                Toast.makeText(activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(sfz)) {
                Toast.makeText(activity, "请输入身份证号", Toast.LENGTH_SHORT).show();
            } else {
                isBinding = true;
                bindingMCard(name, sfz);
            }

        });
    }
}
