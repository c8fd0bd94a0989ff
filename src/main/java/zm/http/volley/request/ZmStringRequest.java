/*
 * Volley request that POSTs the given map as a form body, minus its null-valued entries, and hands
 * the reply text to the listener.
 */
package zm.http.volley.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A form POST whose answer is handed on as text.
 */
public class ZmStringRequest extends StringRequest {

    private final Map<String, String> params;

    public ZmStringRequest(String url, Map<String, String> params, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    /** The fields that have a value: callers leave a field null when it is not given. */
    @Override
    protected Map<String, String> getParams() {
        // With no map at all, Volley sends no form body.
        if (params == null) {
            return null;
        }
        Map<String, String> given = new java.util.LinkedHashMap<>(params);
        // Drops every null-valued entry from the copy, so {a=1, b=null} sends only a=1; the
        // caller's map stays untouched.
        given.values().removeAll(java.util.Collections.singleton((String) null));
        return given;
    }
}
