/*
 * Shrinks local pictures into JPEG files in the cache folder and saves pictures downloaded from a
 * URL as JPEG files. Both methods return a file path, and on failure they fall back: the input
 * path for compression, null for download.
 */
package cn.melvirio.garmerix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.melvirio.aframework.app.AfApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Image files for uploads and downloads.
 */
public class ImageUtils {

    /**
     * A JPEG copy of the picture at path, at most 1280 px on its longer side, in the cache
     * folder; the original path when it cannot be read.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the picture's size, so no pixels are loaded yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the longer side fits: 4000x3000 gives 4000, 2000 and then
        // 1000, so the sample is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file decodes to null, and the untouched path is returned.
        if (bitmap == null) {
            return path;
        }
        // The name carries the current time in milliseconds, so each call writes a new file in the
        // cache folder.
        File file = new File(AfApplication.getAppContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                // The stream is closed in finally, so an IOException from compress still releases
                // it before the catch returns the original path.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    /** Downloads the image at url into dir/fileName; the file's path, or null on failure. */
    public static String saveBitmapFile(String url, String dir, String fileName) {
        File folder = new File(dir);
        // A folder that is missing and cannot be created ends the call with null before anything
        // is downloaded.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        try {
            InputStream in = new URL(url).openStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // If the stream is not an image, null is returned before the target file is
                // opened, so no empty file is left behind.
                if (bitmap == null) {
                    return null;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    // The picture is always re-encoded as JPEG at full quality, whatever extension
                    // fileName has.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
