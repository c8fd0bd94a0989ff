/*
 * Shows a text page chosen by the caller. The title and configCode come from the starting Intent,
 * and the title goes into the toolbar. phoneLogin fetches the page's HTML from the dict endpoint
 * and renders it in the web view. Request errors are shown as a toast with the server's message.
 */
package cn.melvirio.garmerix.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.CustomWebView;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.WeakHashMap;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.web)
    CustomWebView web;


    private String title;
    private String configCode;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @OnClick(R.id.iv_toolbar_back) void OnClickFin(){
        finish();
    }


    @Override
    public Object setLayout() {
        return R.layout.activity_mine_agreements;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        configCode = intent.getStringExtra("configCode");
        tv_toolbar_title.setText(title);
        // Must run after configCode is read, since the request sends it as its only parameter.
        phoneLogin();
    }

    private void phoneLogin() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("configCode", configCode);
        RestClient.builder()
                .url("/xxgf-api/dict")
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The HTML sits in data.context of the response; an empty or missing
                        // context leaves the web view untouched.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        if (!TextUtils.isEmpty(jsonObject.getString("context"))) {
                            // Content passes through HtmlFormat.getNewContent first and is loaded
                            // with no base URL or history URL, as UTF-8 text/html.
                            web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(jsonObject.getString("context")), "text/html", "UTF-8", null);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showText(AgreementActivity.this, message);
                    }
                })
                .build()
                .get();

    }

}
