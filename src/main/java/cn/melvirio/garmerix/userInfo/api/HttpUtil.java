/*
 * post appends the access token, writes the form body and returns the response text through get.
 * get picks the error or normal stream by status, and readAll drains a stream in 8 KB pieces.
 */
package cn.melvirio.garmerix.userInfo.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls of the recognition service, through HttpURLConnection.
 */
public class HttpUtil {

    /**
     * Posts the form-encoded params to requestUrl with the access token as a query parameter and
     * returns the response body (also for an error status, whose body holds the error JSON).
     */
    public static String post(String requestUrl, String accessToken, String params) throws IOException {
        // Uses "&" when the URL already has a query, e.g. "…/x?a=1" becomes
        // "…/x?a=1&access_token=T".
        String url = requestUrl + (requestUrl.contains("?") ? "&" : "?") + "access_token=" + accessToken;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Needed before getOutputStream so the connection accepts a request body.
            connection.setDoOutput(true);
            // The body stream is closed before get asks for the response code, which completes the
            // request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes("UTF-8"));
            }
            return get(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** The body of the connection's response as UTF-8 text. */
    static String get(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not been sent. A status of 400 or more reads
        // the error stream, so callers get the error JSON instead of an exception.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        // getErrorStream can be null when there is no body, which yields "".
        if (in == null) {
            return "";
        }
        try {
            return new String(readAll(in), "UTF-8");
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads up to 8192 bytes at a time until read returns -1; the output array grows as
        // needed.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
