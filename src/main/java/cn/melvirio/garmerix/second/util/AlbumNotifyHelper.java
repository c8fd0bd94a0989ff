/*
 * Makes saved image and video files known to the Android media store so that gallery apps can list
 * them. scanFile sends a media-scanner broadcast for one path. The insert methods build a
 * ContentValues row from initCommonContentValues plus type-specific columns, then insert it into
 * the external images or video table. Every public entry point first calls checkFile, so a missing
 * file only logs an error and nothing is broadcast or inserted. A non-positive creation time
 * becomes the current time, and the MIME type is picked from the path ending.
 */
package cn.melvirio.garmerix.second.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class AlbumNotifyHelper {
    public static final String TAG = AlbumNotifyHelper.class.getSimpleName();

    /**
     * Passes the path to scanFile unchanged, with no check of where it lives.
     */
    public static void notifyScanDcim(Context context, String filePath) {
        scanFile(context,filePath);
    }

    /**
     * 添加视频到媒体库
     *
     * @param createTime 创建时间
     */
    public static void insertVideoToMediaStore(Context context, String filePath, long createTime) {
        // Width and height of 0 mean those columns are left out, because they are written only
        // when positive.
        insertVideoToMediaStore(context, filePath, createTime, 0, 0);
    }

    /**
     * 添加图片到媒体库
     *
     * @param imagePath  图片地址
     * @param createTime 单位毫秒，用于标记图片产生时间
     */
    public static void insertImageToMediaStore(Context context, String imagePath, long createTime) {
        insertImageToMediaStore(context, imagePath, createTime, 0, 0);
    }
    public static void scanFile(Context context,String path){
        if (checkFile(path)) {
            // 最后通知图库更新
            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Uri.fromFile yields a file URI, which is the data the scanner broadcast carries.
            media.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(media);
        }
    }

    // 生成通用字段
    private static ContentValues initCommonContentValues(String path, long createTime) {
        ContentValues values = new ContentValues();
        File saveFile = new File(path);
        // Callers pass an already wrapped time, and a positive value passes through unchanged, so
        // this second call leaves it as it is.
        long dateTaken = getTimeWrap(createTime);
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        // DATE_MODIFIED and DATE_ADDED are in seconds, while DATE_TAKEN keeps milliseconds.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000);
        // Both columns use integer division, so 5,999 ms becomes 5 s.
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        // File.length() gives the size in bytes.
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        return values;
    }

    /**
     * 添加图片到媒体库
     *
     * @param imagePath  原始路径
     * @param createTime 创建时间
     */
    public static void insertImageToMediaStore(Context context, String imagePath, long createTime, int width, int height) {

        if (checkFile(imagePath)) {
            long dateTaken = getTimeWrap(createTime);
            // These common values carry the title, display name, dates, absolute path and size.
            // The lines below add the image-only columns.
            ContentValues commonSv = initCommonContentValues(imagePath, dateTaken);
            commonSv.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            commonSv.put(MediaStore.Images.Media.ORIENTATION, 0);
            commonSv.put(MediaStore.Images.Media.ORIENTATION, 0);
            // Width and height are written only on API 17 and above, and only when positive. The
            // three-argument overload passes 0, so neither is written.
            if (Build.VERSION.SDK_INT > 16) {
                if (width > 0) {
                    commonSv.put(MediaStore.Images.Media.WIDTH, width);
                }
                if (height > 0) {
                    commonSv.put(MediaStore.Images.Media.HEIGHT, height);
                }
            }
            commonSv.put(MediaStore.Images.Media.MIME_TYPE, getPhotoMimeType(imagePath));
            // The insert goes through the application context's resolver, not the caller's
            // context.
            context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, commonSv);
        }


    }

    /**
     * 添加视频到媒体库
     *
     * @param createTime 创建时间
     */
    public static void insertVideoToMediaStore(Context context, String videoPath, long createTime, int width, int height) {
        if (checkFile(videoPath)) {
            long dateTaken = getTimeWrap(createTime);
            // Same steps as the image insert, with a video MIME type and the external video table.
            ContentValues commonSv = initCommonContentValues(videoPath, dateTaken);
            commonSv.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            if (Build.VERSION.SDK_INT > 16) {
                if (width > 0) {
                    commonSv.put(MediaStore.Images.Media.WIDTH, width);
                }
                if (height > 0) {
                    commonSv.put(MediaStore.Images.Media.HEIGHT, height);
                }
            }
            commonSv.put(MediaStore.Images.Media.MIME_TYPE, getVideoMimeType(videoPath));
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, commonSv);
        }
    }

    /**
     * Matches case-insensitively anywhere in the path, so "/sdcard/Camera/x.jpg" and "/DCIM/a.mp4"
     * both return true.
     */
    private static boolean isSystemDcim(String filePath) {
        String path = filePath.toLowerCase();
        return path.contains("dcim") || path.contains("camera");
    }

    /**
     * The path is lowercased and matched on its ending, so "IMG.PNG" gives image/png. Any unknown
     * ending falls back to image/jpeg.
     */
    private static String getPhotoMimeType(String filePath) {
        String lowerPath = filePath.toLowerCase();
        if (lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg")) {
            return "image/jpeg";
        } else if (lowerPath.endsWith("png")) {
            return "image/png";
        } else if (lowerPath.endsWith("gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    /**
     * "clip.3GP" gives video/3gp. Every ending other than mp4, mpeg4 or 3gp falls back to
     * video/mp4.
     */
    private static String getVideoMimeType(String filePath) {
        String lowerPath = filePath.toLowerCase();
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            return "video/3gp";
        }
        return "video/mp4";
    }

    private static long getTimeWrap(long createTime) {
        // 时间无效时使用当前时间
        if (createTime <= 0) {
            createTime = System.currentTimeMillis();
        }
        return createTime;
    }


    /**
     * Only existence is tested, so a directory also passes. File(String) throws
     * NullPointerException for a null path.
     */
    private static boolean checkFile(String path) {
        boolean result = false;
        File mFile = new File(path);
        if (mFile.exists()) {
            result = true;
        } else {
            Log.e(TAG, "文件不存在 path = " + path);
        }
        return result;
    }


}
