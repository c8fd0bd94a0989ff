/*
 * Wraps Glide so that different screens can load images into ImageViews with their own
 * placeholder, error image, crop or corner transform, and disk cache setting. Most loaders first
 * check whether the hosting Activity is destroyed and return early, because Glide.with rejects a
 * destroyed Activity. The option setters' return values are ignored, so the CheckResult lint
 * warning is suppressed. The file also has helpers to grab a video frame as a Bitmap and to
 * download a remote image into the camera folder.
 */
package com.garmeRix.baselibrary.wrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.garmeRix.baselibrary.R;
import com.garmeRix.baselibrary.Utils.DownloadUtil;
import com.garmeRix.baselibrary.Utils.ToastUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader {


    /**
     * Shows R.mipmap.default_avatar only when the load fails and sets no placeholder. The
     * destroyed check applies only when the passed context is an Activity, so an application
     * context skips it.
     */
    @SuppressLint("CheckResult")
    public static void load(Context context, Object obj, ImageView into) {
        RequestOptions myOptions = new RequestOptions();
        myOptions.error(R.mipmap.default_avatar);
        if ( (context instanceof Activity) &&  ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(
                obj
        ).apply(myOptions)
                .into(into);
    }

    /**
     * 加载图片（居中裁剪，带占位图）。
     *
     * @param obj    图片来源。
     * @param into   图片控件。
     */
    @SuppressLint("CheckResult")
    public static void load(Object obj, ImageView into) {

        RequestOptions myOptions = new RequestOptions();
        myOptions.error(R.mipmap.placeholder_image);
        myOptions.placeholder(R.mipmap.placeholder_image);
        myOptions.centerCrop();
        myOptions.dontAnimate();

        if (into.getContext() instanceof Activity) {
            if (((Activity) into.getContext()).isDestroyed()) {
                return;
            }
        }
        // thumbnail(0.1f) first shows a copy at a tenth of the target size, for example 30x20 for
        // a 300x200 view, until the full image arrives.
        Glide.with(into.getContext()).load(obj).thumbnail(0.1f)
                .apply(myOptions)
                .into(into);
    }
    @SuppressLint("CheckResult")
    public static void loadMib(Object obj, ImageView into) {

        // The scale type is set on the view itself rather than through a centerCrop option, so it
        // stays on the view after this call.
        into.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions myOptions = new RequestOptions();
        myOptions.error(R.mipmap.icon_deful_mb_head);
        myOptions.placeholder(R.mipmap.icon_deful_mb_head);
        myOptions.dontAnimate();
        if (into.getContext() instanceof Activity) {
            if (((Activity) into.getContext()).isDestroyed()) {
                return;
            }
        }
        Glide.with(into.getContext()).load(obj).thumbnail(0.1f)
                .apply(myOptions)
                .into(into);

    }

    @SuppressLint("CheckResult")
    public static void loadBigImage(Object obj, ImageView into, Activity activity) {

        // The scale type set here stays on the view, which later receives the decoded bitmap
        // directly.
        into.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions myOptions = new RequestOptions();
        myOptions.error(R.mipmap.placeholder_image);
        myOptions.placeholder(R.mipmap.placeholder_image);
        if (into.getContext() instanceof Activity) {
            if (((Activity) into.getContext()).isDestroyed()) {
                return;
            }

        }
        // 在后台线程同步获取位图，再回到主线程显示
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    // Decodes at 500x300 no matter what size the view is.
                    FutureTarget<Bitmap> theBitmap = Glide.with(into.getContext()).asBitmap().load(obj).submit(500, 300);
                    bitmap = theBitmap.get();
                    activity.runOnUiThread(() -> into.setImageBitmap(bitmap));
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @SuppressLint("CheckResult")
    public static void load(Object url, int error, ImageView target, int radiuds) {
        // The Activity is found only when the view's context is one. Otherwise activity stays null
        // and the destroyed check is skipped.
        Activity activity = null;
        if (target.getContext() instanceof Activity) {
            activity = (Activity) target.getContext();
        }
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(target.getContext(), radiuds));
        options.error(error);
        // RESOURCE keeps only the transformed output in the disk cache, so a later load with
        // another radius cannot reuse it.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (null != activity && activity.isDestroyed()) {
            return;
        }
        Glide.with(target.getContext())
                .load(url)
                .apply(options)
                .into(target);
    }

    @SuppressLint("CheckResult")
    public static void load(Object url, ImageView target, int radiuds) {
        Activity activity = null;
        if (target.getContext() instanceof Activity) {
            activity = (Activity) target.getContext();
        }
        RequestOptions myOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(target.getContext(), radiuds));
        myOptions.error(R.mipmap.default_avatar);
        // Same as the overload above, but with a fixed error image and the default disk cache
        // strategy. The load proceeds when there is no Activity or the Activity is still alive.
        if (null == activity || !activity.isDestroyed()) {
            Glide.with(target.getContext())
                    .load(url)
                    .apply(myOptions)
                    .into(target);
        }
    }

        public static void loadWithCircle(Context context, Object url, ImageView target) {
        RequestOptions myOptions = new RequestOptions();
        // The circle transform is applied first, and then an empty options object is applied,
        // which adds no further settings.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .apply(myOptions)
                .into(target);
    }

    @SuppressLint("CheckResult")
    public static void loadCoverImage(String coverImageUrl, int errorImage, ImageView mCoverImage){
        RequestOptions myOptions = new RequestOptions();
        myOptions.centerCrop();
        myOptions.error(R.mipmap.placeholder_image);
        myOptions.placeholder(R.mipmap.placeholder_image);
        // Like the rounded loader, this caches only the center-cropped result on disk.
        myOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (mCoverImage.getContext() instanceof Activity) {
            if (((Activity) mCoverImage.getContext()).isDestroyed()) {
                return;
            }
        }
        Glide.with(mCoverImage.getContext())
                .load(coverImageUrl)
                .apply(myOptions)
                .into(mCoverImage);
    }
    //使用ThumbnailUtils类获取视频截图
    public static Bitmap getVideoThumbnail(String filePath, int kind, int tWidth, int tHeight) {
        // kind is passed straight to ThumbnailUtils to choose the frame size. If tWidth or tHeight
        // is zero or negative, the frame is returned without resizing.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        if (tWidth > 0 && tHeight > 0) {
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the returned bitmap can
            // be used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, tWidth, tHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 保存图片
     */
    public static void saveImage(Activity activity, String urlString) {
        // Does nothing for a null or empty URL.
        if (!TextUtils.isEmpty(urlString)) {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM+"/Camera";
            // Uses the text after the last slash, so "a/b/photo.jpg" gives "photo.jpg". A string
            // with no slash gives lastIndexOf -1, plus one is 0, so the whole string becomes the
            // file name.
            String fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
            Log.i("saveImage", "saveImage: "+fileName);
            DownloadUtil.get().download(urlString, filePath, fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Log.i("onDownloadSuccess", "onDownloadSuccess: "+file.getAbsolutePath());
                    // The toast is posted with runOnUiThread, so it shows on the main thread
                    // whichever thread DownloadUtil calls back on.
                    activity.runOnUiThread(()-> ToastUtils.showToast("保存图片成功"));
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    activity.runOnUiThread(()-> ToastUtils.showToast("保存图片失败"));
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public static void loadHeard(Object obj, ImageView into) {

        // Uses R.mipmap.logo for both the placeholder and the error image, and center crop set on
        // the view.
        into.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions myOptions = new RequestOptions();
        myOptions.error(R.mipmap.logo);
        myOptions.placeholder(R.mipmap.logo);
        if (into.getContext() instanceof Activity) {
            if (((Activity) into.getContext()).isDestroyed()) {
                return;
            }
        }
        Glide.with(into.getContext()).load(obj)
                .apply(myOptions)
                .into(into);
    }
}
