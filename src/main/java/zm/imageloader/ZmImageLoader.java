/*
 * Wraps Glide so that a URL or path is decoded as a Bitmap and set into an ImageView, with an
 * optional resource shown both while loading and on failure. The shorter overloads pass 0 and null
 * to the four-argument form, which calls the listener only after the view is updated.
 */
package zm.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images by URL or path into image views, on Glide.
 */
public class ZmImageLoader {

    private final Context context;

    public ZmImageLoader(Context context) {
        // Keeps the application context so the loader holds no Activity; Glide requests made with
        // it follow the application's lifecycle.
        this.context = context.getApplicationContext();
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, 0, null);
    }

    public void loadImage(String url, ImageView imageView, int defaultResId) {
        loadImage(url, imageView, defaultResId, null);
    }

    public void loadImage(String url, ImageView imageView, LoadingBitmapListener listener) {
        loadImage(url, imageView, 0, listener);
    }

    public void loadImage(String url, ImageView imageView, int defaultResId, final LoadingBitmapListener listener) {
        // A null view ends the call quietly, and the listener is not called.
        if (imageView == null) {
            return;
        }
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url);
        // 0 means no resource; otherwise the same id serves as placeholder and error image, so a
        // failed load keeps showing it.
        if (defaultResId != 0) {
            builder = builder.apply(new RequestOptions().placeholder(defaultResId).error(defaultResId));
        }
        builder.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // super sets the bitmap on the view first, so the listener is told after it is
                // shown.
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.loadingBitmapSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.loadingBitmapFailed();
                }
            }
        });
    }
}
