/*
 * Wraps an image carousel in a frame view that is filled from a list of banner records and handles
 * taps on them. Each tap first reports the banner's id to the server, then opens either a browser
 * or an in-app detail screen depending on the record's presentation form. Every constructor calls
 * init, which inflates the layout and looks up the views, so setBannerList can be used as soon as
 * the view exists.
 */
package cn.melvirio.garmerix.second.view;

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
import cn.melvirio.garmerix.second.activity.TcWebDetailsActivity;
import cn.melvirio.garmerix.second.bean.BannerBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.aframework.utils.AtyUtils;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JyBannerView extends FrameLayout {


    /**
     * Used by the tap handler to open the browser or the detail screen, and by the click report
     * request.
     */
    private Context context;
    private RelativeLayout re_banner;
    public Banner mBanner;

    public JyBannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public JyBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JyBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_banner_view, this);
        mBanner = view.findViewById(R.id.mBanner);
        re_banner = view.findViewById(R.id.re_banner);
    }

    public void setBannerList(List<BannerBean> banners) {

        // A null or empty list changes nothing: the carousel is not started and the container
        // keeps whatever visibility it already had.
        if (banners != null && banners.size() > 0) {
            if (re_banner.getVisibility() == GONE) {
                re_banner.setVisibility(VISIBLE);
            }
            mBanner.setIndicatorGravity(7);
            mBanner.setImages(banners)
                    .setImageLoader(new JyBannerImageLoader(R.layout.item_banner))
                    .setOnBannerListener(position -> {
                        if (banners.size() != 0) {
                            BannerBean banner1 = banners.get(position);
                            if (banner1 != null) {
                                httpAddNum(banner1.getId());
                                // Form 0 opens the link address in a browser, and form 1 passes
                                // the detail text to TcWebDetailsActivity under the extra
                                // "detail"; any other value only records the click.
                                int type = banner1.getPresentationform();
                                if (type == 0) {
                                    AtyUtils.openBrowser((Activity) context, banner1.getLinkaddress());
                                } else if (type == 1) {
                                    context.startActivity(new Intent(context, TcWebDetailsActivity.class).putExtra("detail", banner1.getDetail()));
                                }
                            }
                        }

                    })
                    .start();
        }
    }

    /**
     * Sends the banner id as chartId to the click-count endpoint; a reply whose code differs from
     * HttpMethods.SUCCESS_CODE shows an error toast, and a success is silent.
     */
    private void httpAddNum(String id) {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            if (HttpMethods.SUCCESS_CODE != baseBean.getCode()) {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("chartId", id);
        HttpMethods.getInstance().clickChart(new ProgressSubscriber<BaseBean>(onNextListener, context, false), map);
    }


}
