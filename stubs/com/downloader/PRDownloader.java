// Stand-in for PRDownloader: downloads a URL into a file on a background thread with OkHttp.
package com.downloader;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        // No initialize call is needed here, unlike PRDownloader.
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
