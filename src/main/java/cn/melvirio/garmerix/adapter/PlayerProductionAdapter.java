/*
 * Renders a player's works as cards, each titled by its position and showing a description. Type
 * "1" works show a three-column grid of images from a URL field separated by "|". Type "2" works
 * show a video cover that reports taps to the CallBack with the row position and URL. Both edit
 * controls are always hidden.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.VotePlayerEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerProductionAdapter extends BaseQuickAdapter<VotePlayerEvent.DataBean.WorksBean, BaseViewHolder> {
    private Activity activity;
    private CallBack back;

    public PlayerProductionAdapter(@Nullable List<VotePlayerEvent.DataBean.WorksBean> data, Activity activity,CallBack back) {
        super(R.layout.works_item, data);
        this.activity = activity;
        this.back = back;
    }

    @Override
    protected void convert(BaseViewHolder helper, VotePlayerEvent.DataBean.WorksBean item) {
        // The title depends on the adapter position, not on the work. Positions 0 to 4 get the
        // five fixed labels, and any later position gets an empty title.
        helper.setText(R.id.tv_title, setType(helper.getAdapterPosition()));
        helper.setText(R.id.tv_content, item.getDescription());
        RoundedImageView iv = helper.getView(R.id.video_img);
        RecyclerView rlImage = helper.getView(R.id.rl_production_image);
        RelativeLayout rlVideo = helper.getView(R.id.relat_video);
        // A new three-column grid manager is attached on every bind.
        rlImage.setLayoutManager(new GridLayoutManager(activity, 3));
        // Type is compared as a string; a null type throws NullPointerException here.
        if (item.getType().equals("1")) {
            rlImage.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            List<String> imageDates = new ArrayList<>();
            String url = item.getUrl();
            Log.i(TAG, "convert: " + url);
            // A URL such as "a|b|c" gives three images. split drops trailing empty parts, so "a|"
            // gives only "a", while "|a" gives an empty entry followed by "a".
            if (url.contains("|")) {
                String[] split = url.split("\\|");
                imageDates.addAll(Arrays.asList(split));
            } else {
                // An empty URL adds nothing, so the grid is left empty.
                if (!TextUtils.isEmpty(url)) {
                    imageDates.add(url);
                }
            }

            ImageShowAdapter imageAdapter = new ImageShowAdapter(imageDates, activity);
            rlImage.setAdapter(imageAdapter);
        }
        // The types are checked separately, so a type other than "1" or "2" leaves both views with
        // their previous visibility, which a recycled row may carry over.
        if (item.getType().equals("2")) {
            rlImage.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
                 String url = item.getUrl();
            Log.i(TAG, "convert: " + url);
            // Loads the cover from the work's URL, with the default avatar as the placeholder.
            ImageLoader.loadCoverImage(url, R.mipmap.default_avatar,iv);
            rlVideo.setOnClickListener(view -> {
                // The position is read when the tap happens, so it follows items that have moved
                // since binding.
                back.palyerVideo(helper.getLayoutPosition(),url);
            });
        }
        // Edit and delete controls are hidden on every bind.
        helper.getView(R.id.vt_editor).setVisibility(View.GONE);
        helper.getView(R.id.tv_del_production).setVisibility(View.GONE);
    }

    /**
     * Maps a position to a fixed label; any position outside 0 to 4 returns an empty string.
     */
    private String setType(int type) {
        String s = "";
        switch (type) {
            case 0:
                s = "作品一";
                break;
            case 1:
                s = "作品二";
                break;
            case 2:
                s = "作品三";
                break;
            case 3:
                s = "作品四";
                break;
            case 4:
                s = "作品五";
                break;

        }
        return s;
    }

    public interface CallBack{
        void palyerVideo(int position,String url);
    }
}
