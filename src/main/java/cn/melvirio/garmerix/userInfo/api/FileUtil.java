/*
 * Reads a whole file into memory through HttpUtil.readAll, and try-with-resources closes the
 * stream even when reading fails.
 */
package cn.melvirio.garmerix.userInfo.api;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files for the recognition requests.
 */
public class FileUtil {

    /** The whole content of the file at filePath. */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        // A missing file throws FileNotFoundException, an IOException, to the caller.
        try (InputStream in = new FileInputStream(filePath)) {
            return HttpUtil.readAll(in);
        }
    }
}
