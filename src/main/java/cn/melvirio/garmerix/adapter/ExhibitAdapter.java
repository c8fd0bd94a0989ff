/*
 * Binds exhibit rows with a cover image, title, formatted time, address and a hall icon driven by
 * isVr. Tapping the address opens a map chooser with the parsed coordinates. Tapping the row opens
 * the news detail screen with the item id. Tapping the phone icon calls item.tel through AppUtils.
 * When the hall icon is shown, tapping it opens the VR web page with the item's url and browse
 * volume.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.activity.VrWebViewActivity;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.widget.ChooseMapDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class ExhibitAdapter extends BaseQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    private Activity activity;

    public ExhibitAdapter(@Nullable List<NewsDetails.DataBean> data, Activity activity) {
        super(R.layout.exhibi_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        ImageLoader.load(item.imgCoverUrl, (ImageView) helper.getView(R.id.image));

        ImageView iv_hall = helper.getView(R.id.iv_hall);
        helper.setText(R.id.tv_news_title, item.title);
        helper.setText(R.id.tv_news_time, Timeformat.formattingTime(item.createTime));
        helper.setText(R.id.tv_news_address, item.address);
        // A null or empty isVr hides the hall icon.
        // Otherwise "0" hides the icon, and any other value shows it.
        if (item.isVr != null && !TextUtils.isEmpty(item.isVr)) {
            if (TextUtils.equals("0", item.isVr)) {
                // These visibility checks only skip redundant calls. The end state is still GONE
                // for "0" and VISIBLE for any other value.
                if (iv_hall.getVisibility() == View.VISIBLE) {
                    iv_hall.setVisibility(View.GONE);
                }
            } else {
                if (iv_hall.getVisibility() == View.GONE) {
                    iv_hall.setVisibility(View.VISIBLE);
                }
                // The click listener is set only in the VR branch; other rows hide the icon, so a
                // listener kept from an earlier item cannot be tapped.
                helper.getView(R.id.iv_hall).setOnClickListener(v -> {
                    mContext.startActivity(new Intent(mContext, VrWebViewActivity.class).
                            putExtra("vrUrl", item.vrUrl).putExtra("browseVolume", item.browseVolume));
                });
            }
        } else {
            iv_hall.setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_news_address).setOnClickListener(v -> {
            // A null or non-numeric latitude or longitude opens no map picker.
            try {
                // Latitude is passed first, then longitude, with the address as the label. Both
                // are parsed when the tap happens, not when the row is bound.
                new ChooseMapDialog(mContext).showChooseMapDialog(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude), item.address);
            } catch (NumberFormatException | NullPointerException e) {
                // no usable coordinates
            }
        });
        helper.getView(R.id.line).setOnClickListener(v -> {
            // The detail screen gets the fixed "vr" extra and an int type of 23, alongside the
            // item id under "newsdetils".
            mContext.startActivity(new Intent(mContext, NewsDetailsActivity.class).
                    putExtra("vr", "vr").putExtra("type", 23).putExtra("newsdetils", item.id));
        });
        helper.getView(R.id.iv_news_phone).setOnClickListener(v -> {
            // The call is placed through the Activity given to the constructor, not through
            // mContext.
            AppUtils.callPhone(item.tel, activity);
        });
    }
}
