/*
 * Shows national defense detail content as HTML. After binding, loadBan sends a GET request with
 * the account token. If the reply's data object has a non-empty detail string, it is passed
 * through HtmlFormat.getNewContent and loaded into the CustomWebView. The back button, wired by
 * the view binding, finishes the activity.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.base.AccountUtil;

public class GuofangActivity extends BaseActivity {

    @BindView(R.id.web)
    CustomWebView web;


    /**
     * Called through the listener that the view binding attaches to ib_back.
     */
    @OnClick(R.id.ib_back)
    void OnClickfin(){
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.media_info2;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        loadBan();
    }

    private void loadBan() {
        String mUrl = "/xxgf-api/api/nationaldefense/getNationalDefenseDetail";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // With no data object, object is null and nothing is loaded; error
                        // responses go to an empty handler.
                        JSONObject jsonObject=JSON.parseObject(response);

                        JSONObject object=jsonObject.getJSONObject("data");

                        if (object != null && !TextUtils.isEmpty(object.getString("detail"))){
                            // With a null base URL the content loads as about:blank, so relative
                            // links in detail have no host to resolve against.
                            web.loadDataWithBaseURL(null,
                                    HtmlFormat. getNewContent(object.getString("detail")),
                                    "text/html",
                                    "UTF-8",
                                    null);


                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .get();

    }

}
