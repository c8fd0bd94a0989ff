/*
 * transform paints the source through a clamped BitmapShader into a pool bitmap of the same size,
 * so only pixels inside the rounded rectangle are drawn. equals, hashCode and updateDiskCacheKey
 * all depend on the radius in pixels. That keeps entries for different radii apart in Glide's
 * memory and disk caches.
 */
package com.garmeRix.baselibrary.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that draws the bitmap with rounded corners; the radius is given in dp.
 * The radius is part of the cache key.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.garmeRix.baselibrary.wrapper.GlideRoundTransform";
    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // The radius is converted to pixels once: 8 dp on a screen of density 3.0 gives 24 px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's size rather than outWidth by outHeight.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the pixel radius, so the same dp on screens of different density gives
        // different cache keys.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The four big-endian bytes of the float radius follow the id, so 24 px and 30 px write
        // different keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
