/*
 * Runs ImageUtils.saveBitmapFile on a background thread with the first three strings passed to
 * execute, then hands a non-null result to the registered listener on the main thread.
 */
package cn.melvirio.garmerix.utils;

import android.os.AsyncTask;

public class ImageTake extends AsyncTask<String, String, String> {


    /**
     * Set to false by onCancelled; when false, doInBackground returns null without saving.
     */
    private boolean isLoaing = true;

    private ImageLoadLisenter lisenter;

    @Override
    protected String doInBackground(String... strings) {
        // execute must receive at least three strings, or indexing throws.
        return isLoaing ? ImageUtils.saveBitmapFile(strings[0], strings[1], strings[2]) : null;
    }

    @Override
    public void onCancelled() {
        isLoaing = false;
    }

    public void setImageOnLisenter(ImageLoadLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    protected void onPostExecute(String bitmap) {

        // Nothing is delivered for a null result or when no listener was set.
        if (bitmap != null && lisenter != null) {
            lisenter.imageFinsh(bitmap);
        }

    }

    public interface ImageLoadLisenter {
        void imageFinsh(String bitmap);

    }
}
