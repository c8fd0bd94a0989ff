/*
 * Logs, under tag Constraints, whether the headers carry a token and the list of header names,
 * without logging the token itself.
 */
package com.garmeRix.baselibrary.service;

import android.util.Log;

import java.util.List;

import okhttp3.Headers;

public class HeaderService {
    public void proxyHeader(Headers headers){
        List<String> token = headers.values("token");
        Log.i("Constraints", "proxyHeader: token present "+!token.isEmpty());
        Log.i("Constraints", "proxyHeader: "+headers.names());

    }
}
