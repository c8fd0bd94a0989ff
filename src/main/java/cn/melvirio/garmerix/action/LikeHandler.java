/*
 * Sends a like or unlike request for a post on behalf of the logged-in user. Both public methods
 * funnel into send, which posts the post id as forumid and the author id as touserid, with the
 * account token as the header. The listener's onLike is called once the request succeeds.
 */
package cn.melvirio.garmerix.action;

import android.app.Activity;

import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.net.RestClient;

import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

/**
 * Likes (like) or unlikes (like2) a circle post for the logged-in user; the listener hears of
 * success.
 */
public class LikeHandler {

    /**
     * Handed to the request builder's loader for every request this handler sends.
     */
    private final Activity mActivity;

    private LikeHandler(Activity activity) {
        this.mActivity = activity;
    }

    public static LikeHandler create(Activity activity) {
        return new LikeHandler(activity);
    }

    /** peopleId: the post's author; dynamicId: the post. */
    public void like(String peopleId, String dynamicId, ILikeListener listener) {
        send(UrlKeys.LIKE, peopleId, dynamicId, listener);
    }

    public void like2(String peopleId, String dynamicId, ILikeListener listener) {
        send(UrlKeys.LIKE2, peopleId, dynamicId, listener);
    }

    private void send(String url, String peopleId, String dynamicId, ILikeListener listener) {
        // The parameter keys are what the server reads: forumid carries dynamicId and touserid
        // carries peopleId, so the two arguments must not be swapped.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("forumid", dynamicId);
        params.put("touserid", peopleId);
        // Only a success callback is set, so a failed request never reaches the listener.
        RestClient.builder()
                .url(url)
                .header(AccountUtil.getToken())
                .params(params)
                .loader(mActivity)
                .toast()
                .success(response -> {
                    // A null listener is allowed; the request is still sent and its result is
                    // simply not reported.
                    if (listener != null) {
                        listener.onLike();
                    }
                })
                .build()
                .post();
    }

    public interface ILikeListener {
        void onLike();
    }
}
