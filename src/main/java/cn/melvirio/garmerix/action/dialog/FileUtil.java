/*
 * Loads a whole asset file into a string through the app-wide context, turning any read failure
 * into an empty string.
 */
package cn.melvirio.garmerix.action.dialog;

import cn.melvirio.aframework.app.AfApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's asset files.
 */
public class FileUtil {

    /** The asset's text (UTF-8), or "" when it can't be read. */
    public static String getAssetsFile(String fileName) {
        // The resource clause closes the asset stream on both success and failure.
        try (InputStream in = AfApplication.getAppContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only once, at the end, so a multibyte character split across
            // two chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
