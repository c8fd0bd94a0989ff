/*
 * ZmImageLoader calls these after its Glide target has updated the view.
 */
package zm.imageloader;

import android.graphics.Bitmap;

/**
 * Told when an image has been loaded into its view, or could not be.
 */
public interface LoadingBitmapListener {

    void loadingBitmapFailed();

    void loadingBitmapSuccess(Bitmap bitmap);
}
