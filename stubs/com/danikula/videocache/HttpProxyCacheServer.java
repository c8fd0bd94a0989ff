// Stand-in for AndroidVideoCache: instead of a local proxy it caches a media file in the background and hands out the cached copy once complete.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /** The cached file's URI when the whole file is cached, else the original URL while it gets cached. */
    public synchronized String getProxyUrl(final String url) {
        final String name = Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment();
        File file = new File(cacheDir, name);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (url.startsWith("http") && loading.add(url)) {
            PRDownloader.download(url, cacheDir.getPath(), name).build().start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    done(url);
                }

                @Override
                public void onError(Error error) {
                    done(url);
                }
            });
        }
        // Playback uses the remote URL directly until the whole file is cached; AndroidVideoCache
        // instead always hands back a local proxy URL that streams while it caches.
        return url;
    }

    private synchronized void done(String url) {
        loading.remove(url);
    }
}
