/*
 * Base for video screens that are backed by a presenter. It routes the back key to the video
 * player first and releases all players on pause. initPath prefers a copy of the video already in
 * the cache directory. If there is none, it returns the remote URL for playback now and starts a
 * background download, so a later call can find the file.
 */
package cn.melvirio.garmerix.base;

import android.os.Environment;
import android.text.TextUtils;

import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.jzvd.JZVideoPlayer;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;

public abstract class BaseVideoActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key itself, for example to leave full
        // screen. Only otherwise does the activity handle back.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Stops and frees every player whenever the screen is left, so no video keeps playing in
        // the background.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    protected String initPath(String video_url) {
        String path = video_url;
        if (!TextUtils.isEmpty(video_url)) {
            File file = getLocalFile(video_url);
            if (file != null && file.exists()) {// 判断本地是否存在
                path = file.getAbsolutePath();
            } else {
                cacheVideo(video_url);// 否则缓存视频
            }
        }
        return path;
    }

    protected File getLocalFile(String url) {
        File file = null;
        // The cached name is the text after the last "/". URLs that don't start with "http" give
        // null, which makes initPath start a download.
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("/")) {
            String filename = url.substring(url.lastIndexOf("/") + 1);
            file = new File(getVideoCacheDir(), filename);
        }
        return file;
    }

    protected String getVideoCacheDir() {
        String dir = null;
        // Uses the external cache when storage is mounted or built in, and the internal cache
        // otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            dir = getExternalCacheDir().getPath();
        } else {
            dir = getCacheDir().getPath();
        }
        return dir;
    }

    protected void cacheVideo(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            String filename = url.substring(url.lastIndexOf("/") + 1);
            // A URL ending in "/" gives an empty name, so no download starts.
            if (!TextUtils.isEmpty(filename)) {
                File file = new File(getVideoCacheDir(), filename);
                // The file is saved under the same directory and name that getLocalFile checks.
                // Success and failure are only logged.
                PRDownloader.download(url, getVideoCacheDir(), filename)
                        .build()
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                AtyUtils.i("缓存视频", "缓存视频成功");
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                AtyUtils.i("缓存视频", "缓存视频失败");
                            }
                        });
            }
        }
    }
}
