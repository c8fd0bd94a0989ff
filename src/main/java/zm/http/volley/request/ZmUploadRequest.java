/*
 * Builds a whole multipart/form-data POST body in memory: one text part per form field, then one
 * file part per file, all under the same field name, closed by the final delimiter. Volley takes
 * the header from getBodyContentType and the bytes from getBody, so both must use the same
 * BOUNDARY. The reply bytes are decoded with the response's charset and passed to the listener.
 */
package zm.http.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data POST that sends the form fields and one or more files under one name.
 */
public class ZmUploadRequest extends Request<String> {

    /**
     * Shared by the Content-Type header and every delimiter line of the body; the two must match
     * for the server to split the parts.
     */
    private static final String BOUNDARY = "----ZmUploadBoundary7MA4YWxkTrZu0gW";

    private final Response.Listener<String> listener;
    private final String fileKey;
    private final List<File> files;
    private final Map<String, String> params;

    public ZmUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                           String fileKey, File file, Map<String, String> params) {
        // Wraps the single file in a one-element list, so getBody's loop sends exactly one file
        // part.
        this(url, errorListener, listener, fileKey, Collections.singletonList(file), params);
    }

    public ZmUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                           String fileKey, List<File> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.fileKey = fileKey;
        this.files = files;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A null map sends no text parts; field order follows the map's iteration order.
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            // files must not be null; each file is streamed whole into the buffer, so the body
            // grows by every file's full size plus its part headers.
            for (File file : files) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    // Closed in finally so that a failed read still releases the file handle.
                    in.close();
                }
                // This CRLF ends the file's content before the next delimiter line.
                write(out, "\r\n");
            }
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // Uses the charset named in the response's Content-Type header, or UTF-8 when none is
            // given.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
