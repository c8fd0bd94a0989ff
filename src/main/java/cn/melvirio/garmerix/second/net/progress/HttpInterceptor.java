/*
 * Unless the level is NONE, logs the method and URL, then the request body read into a buffer,
 * then the status, elapsed milliseconds and the whole answer body. Reading the answer body
 * consumes it, so the response is rebuilt around a new body made from the logged text.
 */
package cn.melvirio.garmerix.second.net.progress;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its answer: at BODY the request line, the sent body and the answer's
 * body; at NONE nothing.
 */
public class HttpInterceptor implements Interceptor {

    private static final String TAG = "HttpInterceptor";

    public enum Level {
        NONE, BODY
    }

    /**
     * volatile, so a level change made on one thread is seen by requests running on others.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Copies the body into a local buffer so it can be logged as UTF-8 text.
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds to whole milliseconds, truncated: 2,500,000 ns gives 2 ms.
        long ms = (System.nanoTime() - start) / 1000000;
        ResponseBody body = response.body();
        if (body == null) {
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
            return response;
        }
        MediaType contentType = body.contentType();
        // string() reads the entire body into memory and closes it, so the original body can no
        // longer be passed on.
        String text = body.string();
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)\n" + text);
        // The new body keeps the original content type; without it the caller would receive an
        // already consumed body.
        return response.newBuilder().body(ResponseBody.create(contentType, text)).build();
    }
}
