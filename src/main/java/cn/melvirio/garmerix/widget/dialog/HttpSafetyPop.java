/*
 * Agreement popup that renders HTML content in an HtmlView and closes from its confirm button only
 * once the checkbox is ticked. On dismiss, it tears down the web view so it does not outlive the
 * popup.
 */
package cn.melvirio.garmerix.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.widget.HtmlView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garmeRix.baselibrary.Utils.ToastUtils;

public class HttpSafetyPop extends CenterPopupView {

    private String content;
    private HtmlView htmlView;

    public HttpSafetyPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.http_safey_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        htmlView = findViewById(R.id.htmView);

        CheckBox cb = findViewById(R.id.cb_agreement);

        // Null or empty content leaves the web view blank.
        if (!TextUtils.isEmpty(content)) {
            // The content is first reworked by HtmlFormat.getNewContent and then loaded with an
            // empty base URL.
            htmlView.loadDataWithBaseURL("", HtmlFormat.getNewContent(content), "text/html", "UTF-8", null);
        }

        // An unticked box shows a toast and keeps the popup open.
        findViewById(R.id.sure_agreement).setOnClickListener(view -> {
            if (cb.isChecked()) {
                dismiss();
            } else {
                ToastUtils.showToast("请阅读并同意协议内容");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The web view is detached from its parent before destroy() and the field is cleared, so a
        // second dismiss() call finds a null htmlView and skips this cleanup.
        if (htmlView == null) {
            return;
        }
        // History and child views are cleared while the view is still attached, before it is
        // removed and destroyed.
        htmlView.clearHistory();
        htmlView.removeAllViews();
        ((ViewGroup) htmlView.getParent()).removeView(htmlView);
        htmlView.destroy();
        htmlView = null;
    }
}
