/*
 * Builds a client-credentials token request and sends it as a GET. It reads access_token from the
 * JSON answer and turns any network or parse failure into null, so callers only need a null check.
 */
package cn.melvirio.garmerix.userInfo.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Gets the access token of the recognition service from its OAuth URL (client-credentials grant).
 */
public class AuthService {

    private static final String AUTH_HOST = "https://aip.baidubce.com/oauth/2.0/token";
    /** The app's API key and secret key of the recognition service; the sources hold neither. */
    private static final String API_KEY = "";
    private static final String SECRET_KEY = "";

    /** The access token, or null when the service gives none. */
    public static String getAuth() {
        try {
            // Key and secret are URL-encoded so reserved characters stay intact in the query.
            String url = AUTH_HOST + "?grant_type=client_credentials"
                    + "&client_id=" + URLEncoder.encode(API_KEY, "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(SECRET_KEY, "UTF-8");
            // Blocks on the network, so on Android it must not run on the main thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("GET");
                // HttpUtil.get returns the error body for a status of 400 or more, which parses
                // but lacks access_token and gives null; an empty body fails to parse and also
                // gives null.
                return new JSONObject(HttpUtil.get(connection)).optString("access_token", null);
            } finally {
                // Runs on every path, the return included.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
