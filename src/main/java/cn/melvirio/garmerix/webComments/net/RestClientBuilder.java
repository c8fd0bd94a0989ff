/*
 * Gathers one request's settings through chained setters and hands them to RestClient in build.
 * The constructor is package-private, so a builder comes only from RestClient.builder(). Every
 * setting is optional: without success or error callbacks the matching outcomes are dropped, and
 * without a loader context no dialog appears.
 */
package cn.melvirio.garmerix.webComments.net;

import android.content.Context;

import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Collects one request's url, token, parameters or raw JSON body and callbacks for RestClient.
 */
public final class RestClientBuilder {

    private String mUrl = null;
    private String mToken = null;
    /**
     * Passed by reference into every RestClient this builder builds, so params added after build
     * also reach that client.
     */
    private final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();
    private String mRaw = null;
    private Context mContext = null;
    private boolean mToast = false;
    private ISuccess mSuccess = null;
    private IError mError = null;

    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    /** The login token, sent as the Authorization header. */
    public final RestClientBuilder header(String token) {
        this.mToken = token;
        return this;
    }

    public final RestClientBuilder params(Map<String, Object> params) {
        // Merges rather than replaces: a key given twice keeps the later value.
        PARAMS.putAll(params);
        return this;
    }

    /** A JSON body; post() then sends it instead of the form parameters. */
    public final RestClientBuilder raw(String raw) {
        this.mRaw = raw;
        return this;
    }

    /** Shows a progress dialog on this context while the request runs. */
    public final RestClientBuilder loader(Context context) {
        this.mContext = context;
        return this;
    }

    /** Tells the user by a toast when the request gets no answer. */
    public final RestClientBuilder toast() {
        this.mToast = true;
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    /**
     * Can be called more than once. Each client gets the same parameter map and the current values
     * of the other settings.
     */
    public final RestClient build() {
        return new RestClient(mUrl, mToken, PARAMS, mRaw, mContext, mToast, mSuccess, mError);
    }
}
