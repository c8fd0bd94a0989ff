// Stand-in for the version checker's DownloadBuilder: asks the user, downloads the APK and opens the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;

/**
 * Shows the update prompt as a plain AlertDialog and downloads the APK with PRDownloader into the
 * app's cache folder, reusing a file named from the URL's hash unless a fresh download is forced.
 * The real library instead runs the download in its own service and shows its own dialog screens.
 */
public class DownloadBuilder {
    private final UIData data;
    private boolean silentDownload;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData data) {
        this.data = data;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Silent missions download at once and then ask to install; others ask first. */
    public void executeMission(Context context) {
        if (silentDownload) {
            download(context);
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(data.title)
                .setMessage(data.content)
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即更新", (d, w) -> download(context))
                .setNegativeButton("取消", (d, w) -> {
                    if (forceUpdateListener != null) {
                        forceUpdateListener.onShouldForceUpdate();
                    }
                });
        dialog.show();
    }

    private void download(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, "update_" + Integer.toHexString(String.valueOf(data.downloadUrl).hashCode()) + ".apk");
        if (apk.exists() && !forceRedownload) {
            askInstall(context, apk);
            return;
        }
        apk.delete();
        PRDownloader.download(data.downloadUrl, dir.getPath(), apk.getName()).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                askInstall(context, apk);
            }

            @Override
            public void onError(Error error) {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
    }

    private void askInstall(Context context, File apk) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(data.title)
                .setMessage("下载完成，是否安装？")
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("安装", (d, w) -> context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION)))
                .setNegativeButton("取消", (d, w) -> {
                    if (forceUpdateListener != null) {
                        forceUpdateListener.onShouldForceUpdate();
                    }
                });
        dialog.show();
    }
}
