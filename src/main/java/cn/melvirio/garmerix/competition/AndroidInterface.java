/*
 * Exposes methods that JavaScript in an AgentWeb page can call to drive the hosting Activity. Each
 * call is logged and then posted to the main thread, where it either opens the personal rank
 * screen or hands a certificate URL to the Activity's share callback.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/*
 * web和android交互类
 * */
public class AndroidInterface {
    private AgentWeb agent;
    private Activity context;
    /**
     * JavascriptInterface methods are called on a WebView background thread, so every UI action is
     * posted through this main-looper handler.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    private AndroidInterfaceItem item;

    public AndroidInterface(AgentWeb agent, Activity context) {
        this.agent = agent;
        this.context = context;
    }

    public AndroidInterface(AgentWeb agent, Activity context, String url) {
        this.agent = agent;
        this.context = context;
        // The Activity must implement AndroidInterfaceItem, or this cast throws
        // ClassCastException; the one-argument-fewer constructor leaves item null, so sharing does
        // nothing.
        this.item = (AndroidInterfaceItem) context;
    }

    @JavascriptInterface
    public void intentToRankPersonal(String msg) {
        Log.i("AndroidInterface", "intentToRankPersonal: " + msg);
        deliver.post(() -> context.startActivity(new Intent(context, PersonalRankActivity.class).putExtra("url", msg)));
    }

    @JavascriptInterface
    public void shareCertificate(String url) {
        Log.i("AndroidInterface", "shareCertificate: " + url);
        deliver.post(() -> {
            if (null != item) {
                item.onItemShare(url);
            }
        });
    }

    public interface AndroidInterfaceItem {
        void onItemShare(String url);
    }
}
