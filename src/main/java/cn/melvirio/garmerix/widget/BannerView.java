/*
 * Wraps an image carousel from the com.youth.banner library in a FrameLayout. Each constructor
 * runs init, which inflates the layout and caches the carousel and its container. setBannerList
 * then shows the container, sets up the carousel's images, loader and tap handling, and starts it.
 * A tap on a BannerList.DataBean item either opens its outer URL in a browser or launches
 * NewsDetailsActivity, depending on its type and module.
 */
package cn.melvirio.garmerix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.utils.BannerImageLoader;

import com.youth.banner.Banner;

import java.util.List;

public class BannerView extends FrameLayout {
    public Banner mBanner;
    private Context context;
    private RelativeLayout re_banner;

    public BannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BannerView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Using this as the inflation root attaches the layout as this view's child, so the lookups
     * below search inside it; the context is kept for the tap handler.
     */
    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_banner_view, this);
        mBanner = view.findViewById(R.id.mBanner);
        re_banner = view.findViewById(R.id.re_banner);
    }

    /**
     * A null or empty list leaves the container's visibility and the carousel untouched. The tap
     * lambda captures this same list, so carousel positions index into it.
     */
    public void setBannerList(List<?> banners) {
        if (banners != null && banners.size() > 0) {
            if (re_banner.getVisibility() == GONE) {
                re_banner.setVisibility(VISIBLE);
            }
            mBanner.setIndicatorGravity(7);
            mBanner.setImages(banners)
                    .setImageLoader(new BannerImageLoader(R.layout.item_banner))
                    .setOnBannerListener(position -> {
                        if (banners.size() != 0) {
                            BannerList.DataBean dataBean = banners.get(position) instanceof BannerList.DataBean ? (BannerList.DataBean) banners.get(position) : null;
                            if (dataBean != null && dataBean.getModule() != null) {
                                if ("2".equals(dataBean.getType())) {
                                    // Type "2" sends the outer URL to the browser; the cast
                                    // requires the view to have been created with an Activity
                                    // context.
                                    AtyUtils.openBrowser((Activity) context, dataBean.getOuterUrl());
                                } else {
                                    // module must be a decimal integer string here. Only the
                                    // listed values start the details screen, with the number
                                    // passed as the type extra: "18" passes 18. Any other value
                                    // leaves the tap with no effect.
                                    int module = Integer.parseInt(dataBean.getModule());
                                    if (module == 2 || module == 3 || module == 18
                                            || module == 16 || module == 19 || module == 17
                                            ||module==23||module==10||module==14) {
                                        context.startActivity(new Intent(context, NewsDetailsActivity.class)
                                                .putExtra("type", module)
                                                .putExtra("newsdetils", dataBean.getInnerId()));
                                    }
                                }
                            }
                        }

                    })
                    .start();
        }


    }
}
