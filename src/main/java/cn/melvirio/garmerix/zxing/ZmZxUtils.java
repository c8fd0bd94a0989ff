/*
 * Renders a QR bitmap through ZxingUtils and writes it to a path as JPEG at quality 100. Any
 * failed step is reported as false rather than thrown.
 */
package cn.melvirio.garmerix.zxing;

import android.graphics.Bitmap;

import cn.melvirio.garmerix.utils.ZxingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes QR code images to files.
 */
public class ZmZxUtils {

    /**
     * Makes a width x height QR code of content (with logo in the middle when not null) and saves
     * it as JPEG at filePath; true when the file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        Bitmap bitmap = ZxingUtils.createQRImage(content, width, height, logo);
        if (bitmap == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Creates missing parent folders and stops if mkdirs fails. A path with no parent is
        // opened as given, relative to the working directory.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The result of compress is returned, so an encoder failure also yields false; the
            // try-with-resources closes the stream either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
