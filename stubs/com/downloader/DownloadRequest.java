// Stand-in for PRDownloader's DownloadRequest: fetches to a temp file, renames it, then reports on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final AtomicInteger IDS = new AtomicInteger();
    private final DownloadRequestBuilder builder;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Error error = null;
            File dir = new File(builder.dirPath);
            File target = new File(dir, builder.fileName);
            File temp = new File(dir, builder.fileName + ".temp");
            try (Response response = CLIENT.newCall(new Request.Builder().url(builder.url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    error = new Error(true, "HTTP " + response.code());
                } else {
                    dir.mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    if (!temp.renameTo(target)) {
                        error = new Error(false, "cannot rename " + temp);
                    }
                }
            } catch (Exception e) {
                error = new Error(false, String.valueOf(e));
            }
            if (error != null) {
                temp.delete();
            }
            final Error result = error;
            main.post(() -> {
                if (result == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(result);
                }
            });
        });
        // Ids here just count up per process, so the same download started twice gets two ids;
        // PRDownloader derives a request's id from its URL, folder and file name.
        return IDS.incrementAndGet();
    }
}
