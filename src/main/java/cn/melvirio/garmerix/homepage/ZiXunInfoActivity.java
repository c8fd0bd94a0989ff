/*
 * Loads the page named by the "url" extra in a WebView with JavaScript and DOM storage on, and
 * exposes this activity to the page as the "android" object. The page closes the screen itself
 * through backResult with a code of its choosing. The back key and the back button first step back
 * through the WebView's history and close with result 6 only when there is none left.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.BaseActivity;

/**
 * H5 page (sign-in and score, rankings) opened with the "url" extra, which carries the token. The
 * page answers through the "android" bridge with a result code that the caller turns into a tab
 * or screen (3 video, 4 questions, 5 invite, 7 me, 8 my study); leaving it answers 6, which
 * refreshes the caller's sign-in label.
 */
public class ZiXunInfoActivity extends BaseActivity {
    WebView web;

    /**
     * Bridge calls arrive on a WebView background thread, so backResult hands its work to this
     * main-thread handler.
     */
    private final Handler deliver = new Handler(Looper.getMainLooper());

    void OnClickFin() {
        onBackPressed();
    }

    @Override
    public Object setLayout() {
        return R.layout.zixun_info_activity;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        web = this.findViewById(R.id.web);
        this.findViewById(R.id.ib_back).setOnClickListener(v -> OnClickFin());
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to a browser.
        web.setWebViewClient(new WebViewClient());
        // Public @JavascriptInterface methods of this activity (here only backResult) become
        // callable from the page as android.<method>.
        web.addJavascriptInterface(this, "android");
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Called by the page: closes it with the given result code. */
    @JavascriptInterface
    public void backResult(int code) {
        deliver.post(() -> {
            // The result is set before finish so that the caller receives this code.
            setResult(code);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // For example, after the page follows two links, two back presses step back within the
        // page and the third closes the screen with 6.
        if (web.canGoBack()) {
            web.goBack();
            return;
        }
        setResult(6);
        super.onBackPressed();
    }
}
