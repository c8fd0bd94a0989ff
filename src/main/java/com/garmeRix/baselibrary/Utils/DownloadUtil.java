/*
 * A lazily created singleton that owns one OkHttpClient and streams a GET response body to
 * dirPath/fileName. download returns at once, and OkHttp runs the callback on its dispatcher
 * thread. There the body is copied in 8 KiB chunks and progress is reported as a percentage. The
 * call then ends in onDownloadSuccess or onDownloadFailed. Listeners that touch views must move to
 * the main thread themselves, for example with Utils.runOnUiThread.
 */
package com.garmeRix.baselibrary.Utils;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into a file on an OkHttp worker thread; the listener is called on that thread.
 */
public class DownloadUtil {

    private static DownloadUtil sInstance;
    /**
     * One client is shared by all downloads, so they reuse its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private DownloadUtil() {
    }

    /**
     * synchronized keeps two first callers on different threads from creating two instances.
     */
    public static synchronized DownloadUtil get() {
        if (sInstance == null) {
            sInstance = new DownloadUtil();
        }
        return sInstance;
    }

    public void download(String url, String dirPath, String fileName, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // Non-2xx codes and a missing body both fail with "HTTP <code>". The response is
                // closed here because the try-with-resources below is skipped.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    response.close();
                    return;
                }
                File dir = new File(dirPath);
                File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length, for example with chunked
                // transfer; then no progress is reported.
                long total = body.contentLength();
                try (InputStream in = body.byteStream()) {
                    // The directory is created only after a successful response, so a failed
                    // request leaves no new folder behind.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // An existing file of the same name is truncated and overwritten.
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Multiplying before dividing keeps the percentage exact in long
                                // arithmetic: 4096 of 8192 bytes gives 409600 / 8192 = 50.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                    // Runs after the output stream has closed, so the file is complete on disk
                    // when the listener sees it.
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
