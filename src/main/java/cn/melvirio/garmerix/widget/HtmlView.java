/*
 * Enables JavaScript and exposes ImageBridge to pages as window.htmlView. loadDataWithBaseURL
 * fills listImgSrc from the HTML before loading it. When the page finishes, a script gives every
 * img an onclick that calls openImage with its index, and the content height goes to the height
 * listener.
 */
package cn.melvirio.garmerix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView for HTML bodies: collects the image addresses of the loaded HTML, reports a tap on an
 * image with its index, and reports the content height once the page has loaded.
 */
public class HtmlView extends WebView {

    /**
     * Captures a quoted src that follows whitespace inside an img tag: <img class="a" src='x.png'>
     * yields x.png, while an unquoted src is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /** Image addresses of the last loaded HTML, in document order. */
    public List<String> listImgSrc = new ArrayList<>();
    private OnHeightListener heightListener;
    private OnImageClickListener imageClickListener;

    public HtmlView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ImageBridge(), "htmlView");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script below runs after every page finish, so each newly loaded page gets
                // its handlers. The index counts every img element in the page, while listImgSrc
                // holds only the tags the pattern matched.
                super.onPageFinished(view, url);
                // Each image calls back with its index in the page.
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<imgs.length;i++){(function(j){imgs[j].onclick=function(){window.htmlView.openImage(j);};})(i);}})()");
                // Deferred by a post rather than read inside onPageFinished; the listener is
                // looked up when the post runs.
                post(() -> {
                    if (heightListener != null) {
                        heightListener.onHeight(getContentHeight());
                    }
                });
            }
        });
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The list is cleared even when data is null, so a load without HTML leaves it empty. A
        // null listImgSrc skips collection altogether.
        if (listImgSrc != null) {
            listImgSrc.clear();
            if (data != null) {
                Matcher m = IMG_SRC.matcher(data);
                while (m.find()) {
                    listImgSrc.add(m.group(1));
                }
            }
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void setListener(OnHeightListener listener) {
        this.heightListener = listener;
    }

    public void imageClick(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    private class ImageBridge {
        @JavascriptInterface
        public void openImage(int position) {
            // JavaScript bridge calls arrive off the UI thread, so the listener runs through post.
            // An index beyond the list is ignored, and the listener receives a copy of the list.
            post(() -> {
                if (imageClickListener != null && listImgSrc != null && position < listImgSrc.size()) {
                    imageClickListener.onImageClick(new ArrayList<>(listImgSrc), position);
                }
            });
        }
    }

    public interface OnHeightListener {
        void onHeight(int height);
    }

    public interface OnImageClickListener {
        void onImageClick(List<String> imageUrls, int position);
    }
}
