/*
 * Builds each banner page by inflating the given layout and adding a cropping ImageView as its
 * bottom child, then fills that ImageView through Glide. createImageView makes the page and
 * displayImage finds the picture again inside it, so the two methods must agree on where the image
 * sits. picture() turns a banner entry into what Glide should load.
 */
package cn.melvirio.garmerix.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.BannerList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner page made from a layout, with the banner's picture loaded into an image view that fills it
 * (a plain placeholder until it arrives).
 */
public class BannerImageLoader implements ImageLoaderInterface<View> {

    private final int layoutId;

    public BannerImageLoader(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createImageView(Context context) {
        // The page is inflated without a parent, so it loses the root's layout params; the page's
        // size is set again below.
        View page = LayoutInflater.from(context).inflate(layoutId, null, false);
        if (page instanceof ViewGroup) {
            // Index 0 puts the picture below the layout's own children, which draw over it, and it
            // is where displayImage looks for it.
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ViewGroup) page).addView(image, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        // A page that is itself an ImageView is used as it is; otherwise the picture is the first
        // child, the one added in createImageView.
        ImageView image = view instanceof ImageView ? (ImageView) view : (ImageView) ((ViewGroup) view).getChildAt(0);
        Glide.with(context).load(picture(path)).apply(new RequestOptions().placeholder(R.drawable.defualt_bg)).into(image);
    }

    /** What Glide loads for a banner entry: its picture's address, or the entry itself. */
    protected Object picture(Object path) {
        if (path instanceof BannerList) {
            // An entry's img is preferred and its url is used only when img is null; any other
            // object goes to Glide unchanged.
            return ((BannerList) path).img != null ? ((BannerList) path).img : ((BannerList) path).url;
        }
        return path;
    }
}
