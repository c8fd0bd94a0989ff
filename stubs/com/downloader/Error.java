// Stand-in for PRDownloader's Error: why a download failed.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        // Here every failure without an HTTP status, even a failed rename, reads as a connection
        // error.
        return !serverError;
    }

    @Override
    public String toString() {
        return message;
    }
}
