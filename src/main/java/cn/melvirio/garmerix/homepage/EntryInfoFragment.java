/*
 * Shows a web page inside the fragment, using a URL fetched from the server. Once the view is
 * bound, a GET request with the account token is sent. The success callback reads data.website
 * from the JSON reply, sets up the WebView's clients and settings, and loads that URL. A reply
 * without a data object throws inside the try and ends in the catch, so nothing is loaded.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.base.AccountUtil;

public class EntryInfoFragment extends BaseFragment {


    @BindView(R.id.tv_entry_info)
    WebView web;

    public static EntryInfoFragment create() {
        Bundle args = new Bundle();
        args.putString("", "");
        EntryInfoFragment fragment = new EntryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_find_area_entry_info;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The request starts only after binding, so web is already assigned when the success
        // callback configures it.
        loadData();
    }
    private void loadData() {
        RestClient.builder()
                .url("/xxgf-api/homepage/joinarmyNetworkList")
                .header(AccountUtil.getToken())
                .loader(getContext())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject= JSON.parseObject(response);

                            JSONObject data = jsonObject.getJSONObject("data");

                            String noticelink = data.getString("website");

                                // Loading the URL and returning true keeps link navigation inside
                                // this WebView, rather than handing it to another app.
                                web.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        view.loadUrl(url);
                                        return true;

                                    }
                                });

                            //设置Web视图
                            web.setWebChromeClient(new WebChromeClient() {
                                // WebView reports progress from 0 to 100, and Activity.setProgress
                                // expects 0 to 10000, so it is scaled by 100; for example, 45
                                // becomes 4500.
                                public void onProgressChanged(WebView view, int progress) {
                                    if (getActivity() != null) {
                                        getActivity().setProgress(progress * 100);
                                    }

                                }
                            });
                            WebSettings websettings = web.getSettings();
                            // JavaScript and zoom are set before loadUrl, so the first page loads
                            // with these settings.
                            websettings.setJavaScriptEnabled(true);

                            websettings.setBuiltInZoomControls(true);

                            web.loadUrl(noticelink);
                        } catch (Exception e) {

                        }
                    }
                })
                .build()
                .get();
    }
}
