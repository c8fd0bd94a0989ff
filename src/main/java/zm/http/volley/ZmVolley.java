/*
 * init must run before request, which uses the queue without a null check. init keeps the
 * application context so the queue holds no activity, and later init calls do nothing.
 */
package zm.http.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app; requests carry the tag of the screen that sent them.
 */
public final class ZmVolley {

    private static RequestQueue queue;

    private ZmVolley() {
    }

    public static void init(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static void request(Request<?> request, String tag) {
        // cancelAll matches against this tag, so a screen cancels its own requests by passing the
        // same tag.
        request.setTag(tag);
        queue.add(request);
    }

    public static void cancelAll(String tag) {
        // A null tag or a queue that was never initialized makes this do nothing.
        if (queue != null && tag != null) {
            queue.cancelAll(tag);
        }
    }
}
