/*
 * Shows a militia card screen from an MBCard.DataBean handed over in the launching Intent.
 * initView binds the widgets and wires the back and QR-overlay buttons, then doDoes passes the
 * card to initViewCard, which fills the text, photo and QR code. The refresh button posts the user
 * id to AppConfig.MB_CARD through OkHttp and, on code 200, feeds the returned data back into
 * initViewCard on the UI thread. initView must run before doDoes, because initViewCard writes
 * straight into the bound views.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.MBCard;
import cn.melvirio.garmerix.utils.ZxingUtils;
import cn.melvirio.garmerix.widget.DisplayUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MilitiaCardActivity extends BaseActivity {
    private Button tv_ewm;
    private LinearLayout line_dialog;
    private TextView tv_name;
    private TextView tv_gender;
    private TextView tv_birthday;
    private TextView tv_rf;
    private TextView tv_nation;
    private ImageView iv_photo;
    private TextView duty;
    private TextView idCard;
    private TextView tv_fzjg;
    private TextView tv_data;
    private ImageView iv_ew;
    private TextView tv_sfz;
    private TextView tv_time;
    private TextView tv_isjr;
    private TextView tv_unit;
    private TextView tv_unit_fz;
    /**
     * Holds the bitmap last built from the identify label; a refresh whose label is empty leaves
     * the earlier QR image on screen.
     */
    private Bitmap qrImage;
    private ImageView iv_error;
    private String identifyLabel1;
    private View status_bar_view;
    @Override
    protected int attachLayoutRes() {
        return R.layout.mibi_card_layout_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView(FrameLayout view) {
        status_bar_view = view.findViewById(R.id.status_bar_view_a);
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true)
                .statusBarColor(R.color.colorTheme).navigationBarEnable(false).init();

        tv_name = (TextView)view.findViewById(R.id.tv_name);
        tv_gender=(TextView)view.findViewById(R.id.tv_gender);
        tv_birthday=(TextView)view.findViewById(R.id.tv_birthday);
        line_dialog=(LinearLayout) view.findViewById(R.id.line_dialog);
        tv_rf=(TextView)view.findViewById(R.id.tv_rf);
        tv_nation=(TextView)view.findViewById(R.id.tv_nation);
        iv_photo=(ImageView)view.findViewById(R.id.iv_photo);
        duty=(TextView)view.findViewById(R.id.duty);
        idCard=(TextView)view.findViewById(R.id.idCard);
        tv_fzjg=(TextView) view.findViewById(R.id.tv_fzjg);
        tv_data=(TextView) view.findViewById(R.id.tv_data);
        tv_ewm=(Button) view.findViewById(R.id.tv_ewm);
        tv_sfz=(TextView) view.findViewById(R.id.tv_sfz);
        tv_time=(TextView) view.findViewById(R.id.tv_time);
        tv_isjr=(TextView) view.findViewById(R.id.tv_isjr);
        tv_unit=(TextView) view.findViewById(R.id.tv_unit);
        iv_ew=(ImageView) view.findViewById(R.id.iv_ew);
        iv_error=(ImageView) view.findViewById(R.id.iv_error);
        tv_unit_fz=(TextView) view.findViewById(R.id.tv_unit_fz);
        // ib_back closes the screen, while ib_back_c only hides the QR overlay, which tv_ewm makes
        // visible again.
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        view.findViewById(R.id.ib_back_c).setOnClickListener(v -> line_dialog.setVisibility(View.GONE));
        tv_ewm.setOnClickListener(v -> {
            line_dialog.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void doDoes() {
        Intent intent = getIntent();
        // The card travels as a Parcelable extra under the key "MBCard"; if the caller omits it,
        // null reaches initViewCard, which then only shows the bind prompt.
        MBCard.DataBean mbCard = intent.getParcelableExtra("MBCard");
        initViewCard(mbCard);
    }

    private void initViewCard(MBCard.DataBean mbCard) {
        Log.i("MBCard","initData: "+mbCard);
        // With no card nothing is filled and tv_rf gets no listener, so this screen has no way to
        // reload itself.
        if (mbCard==null){
            Toast.makeText(this, "请绑定证件", Toast.LENGTH_SHORT).show();
        }else {
            tv_name.setText(mbCard.getName());
            String gender = mbCard.getGender();
            // Codes "1" and "2" map to male and female text; any other value leaves tv_gender
            // unchanged, so after a refresh an unknown code keeps the earlier text.
            if ("1".equals(gender)){
                tv_gender.setText("男");
            }
            if("2".equals(gender)){
                tv_gender.setText("女");
            }
            tv_birthday.setText(mbCard.getBirthday());
            tv_nation.setText(mbCard.getPoliticsStatus());
            duty.setText(mbCard.getDuty());
            idCard.setText(mbCard.getMilitiaId());
            tv_data.setText("发证日期："+mbCard.getIcenceIssuingStartDate());
            tv_time.setText("有效日期："+mbCard.getLicenceIssuingEndDate());
            tv_sfz.setText(mbCard.getIdCard());
            tv_unit.setText(mbCard.getMilitiaUnit());
            tv_isjr.setText(mbCard.getIsServiceDefence());
            tv_unit_fz.setText(mbCard.getIcenceIssuingAuthority());
            mbCard.getId();
            // This length only feeds the log line that follows.
            int length = TextUtils.isEmpty(mbCard.getIdentifyLabel()) ? 0 : mbCard.getIdentifyLabel().length();
            Log.i("length","initData: "+length);
            String photoUrl = mbCard.getPhotoUrl();
            // "".endsWith(photoUrl) is true only when photoUrl is empty, so null and empty URLs
            // both fall back to the bundled default head image.
            if (photoUrl==null||"".endsWith(photoUrl)){
                ImageLoader.loadMib(R.mipmap.icon_deful_mb_head,iv_photo);
            }else {
                ImageLoader.loadMib(photoUrl,iv_photo);
            }
            // One size from DisplayUtils.dip2px serves as both width and height, so the QR bitmap
            // is square.
            int qrWidth = DisplayUtils.dip2px(this, 200);
            int qrHeight = qrWidth;
            String isAble = mbCard.getIsAble();
            Log.i("RoundedImageView","initViewCard: "+isAble);
            identifyLabel1 = mbCard.getIdentifyLabel();
            // The QR image and the cover are updated only for a non-empty label; the cover goes
            // into iv_error only when isAble is "0", and nothing here clears a cover loaded
            // earlier.
            if (!TextUtils.isEmpty(identifyLabel1)){
                qrImage = ZxingUtils.createQRImage(identifyLabel1, qrWidth, qrHeight, null);
                iv_ew.setImageBitmap(qrImage);
                if ("0".equals(isAble)){
                    ImageLoader.load(mbCard.getUnableCoverImg(),iv_error);
                }
            }
            // The listener is set again on every successful fill and replaces the previous one.
            tv_rf.setOnClickListener(v -> {
                refreshData();
            });

        }
    }
    /**
     * Sends {"userId": id} as a JSON POST from a new OkHttpClient and enqueues the call; the
     * callbacks run on an OkHttp background thread, so each UI change inside them is posted back
     * to the UI thread.
     */
    private void refreshData() {
        showLoading();
        Map<String,String> params=new HashMap<>();
        params.put("userId", AccountUtil.getUserID());
        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON,gson.toJson(params));
        Log.i("refreshData","refreshData: "+AccountUtil.getUserID());
        Request request = new Request.Builder().url(AppConfig.MB_CARD).post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network or I/O failure hides the loading state and shows a generic retry
                // message.
                e.printStackTrace();
                dismissLoading();
                runOnUiThread(() -> {
                    Toast.makeText(MilitiaCardActivity.this, "请求数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                // An OkHttp body can be read only once, so this one string feeds both the
                // JSONObject and Gson.
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt throws when code is missing or not a number; that case is caught
                    // below and only printed, so the user sees no message.
                    int code = jsonObject.getInt("code");
                    // On 200 the whole response is parsed as MBCard and its data goes back through
                    // initViewCard; a null data field lands in the no-card branch and shows the
                    // bind prompt.
                    if (code==200){
                        Type type = new TypeToken<MBCard>(){

                        }.getType();
                        MBCard mbCard = gson.fromJson(string, type);
                        runOnUiThread(() -> {
                            //刷新数据
                            initViewCard(mbCard.getData());
                        });

                    }else if (code==203){
                        // Code 203 shows the server's message as a toast from this activity, while
                        // any other code shows it through ToastUtils on the Utils UI-thread
                        // helper.
                        runOnUiThread(() -> {
                            try {
                                Toast.makeText(MilitiaCardActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        });
                    }else {
                        Utils.runOnUiThread(() -> {
                            try {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException jsonException) {
                    // A body that is not valid JSON ends here with only a stack trace; the loading
                    // state was already dismissed above.
                    jsonException.printStackTrace();
                }

            }

        });

    }

}
