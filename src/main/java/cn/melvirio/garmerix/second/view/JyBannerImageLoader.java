package cn.melvirio.garmerix.second.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melvirio.garmerix.second.bean.BannerBean;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner page made from a layout: the BannerBean's picture is loaded with Glide into an image
 * view that fills the inflated page.
 */
public class JyBannerImageLoader implements ImageLoaderInterface<View> {

    private final int layoutId;

    public JyBannerImageLoader(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createImageView(Context context) {
        View page = LayoutInflater.from(context).inflate(layoutId, null, false);
        if (page instanceof ViewGroup) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ViewGroup) page).addView(image, 0, new ViewGroup.LayoutParams(-1, -1));
        }
        page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return page;
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        ImageView image = view instanceof ImageView ? (ImageView) view : (ImageView) ((ViewGroup) view).getChildAt(0);
        Object source = path instanceof BannerBean ? ((BannerBean) path).getPicture() : path;
        Glide.with(context).load(source).into(image);
    }
}
