/*
 * Queries the content resolver for the DATA column of the given Uri and returns the first row's
 * value. It returns null when the query gives no cursor or no rows.
 */
package cn.melvirio.garmerix.webComments.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a picked picture's content Uri to its file path.
 */
public final class UriUtils {

    public static String getPhotoPath(Context context, Uri uri) {
        String path = null;
        final String[] projection = {MediaStore.Images.Media.DATA};
        final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider does not offer this column.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
