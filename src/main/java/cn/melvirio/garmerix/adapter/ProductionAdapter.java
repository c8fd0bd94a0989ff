/*
 * Renders editable work cards, titled by position and showing a description. Type 1 works show a
 * three-column grid of images from a URL field separated by "|". Type 2 works show a video cover
 * that, when tapped, opens the URL in an external viewer chosen by its MIME type. The edit and
 * delete controls forward the work to the ProductionFace callback, and delete also passes the row
 * position.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.Production;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductionAdapter extends BaseQuickAdapter<Production.DataBean.WorksBean, BaseViewHolder> {
    private Activity activity;
    private ProductionFace face;

    public ProductionAdapter(@Nullable List<Production.DataBean.WorksBean> data, Activity activity, ProductionFace face) {
        super(R.layout.works_item, data);
        this.activity = activity;
        this.face = face;
    }

    @Override
    protected void convert(BaseViewHolder helper, Production.DataBean.WorksBean item) {
        // Positions 0 to 4 get the five fixed labels; from position 5 on the title is empty.
        helper.setText(R.id.tv_title, setType(helper.getAdapterPosition()));
        helper.setText(R.id.tv_content, item.getDescription());
        RoundedImageView iv = helper.getView(R.id.video_img);
        RecyclerView rlImage = helper.getView(R.id.rl_production_image);
        RelativeLayout rlVideo = helper.getView(R.id.relat_video);
        // A new three-column grid manager is attached on every bind.
        rlImage.setLayoutManager(new GridLayoutManager(activity, 3));
        // Type is an int here, so it is compared with ==.
        if (item.getType() == 1) {
            rlImage.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            List<String> imageDates = new ArrayList<>();
            String url = item.getUrl();
            Log.i(TAG, "convert: " + url);
            // A URL such as "a|b" gives two images. split drops trailing empty parts, so "a|"
            // gives only "a". An empty URL adds nothing.
            if (url.contains("|")) {
                String[] split = url.split("\\|");
                imageDates.addAll(Arrays.asList(split));
            } else {
                if (!TextUtils.isEmpty(url)) {
                    imageDates.add(url);
                }
            }
            Log.i("imageDates", "convert: " + imageDates);

            ImageShowAdapter imageAdapter = new ImageShowAdapter(imageDates, activity);
            rlImage.setAdapter(imageAdapter);
        }
        // A type other than 1 or 2 changes neither view's visibility, so a recycled row keeps the
        // state from its previous bind.
        if (item.getType() == 2) {
            rlImage.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            String url = item.getUrl();
            Log.i(TAG, "convert: " + url);
            ImageLoader.loadCoverImage(url, R.mipmap.default_avatar,iv);
            iv.setOnClickListener(view -> {
                // The extension is taken from the URL path; for example, a URL ending in ".mp4"
                // yields "mp4".
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                // For an unknown or empty extension this is null, and the intent then carries only
                // the URI without a type.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                mediaIntent.setDataAndType(Uri.parse(url), mimeType);
                // If no installed app can handle the intent, the exception is caught and logged,
                // so the tap does nothing visible.
                try {
                    activity.startActivity(mediaIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "convert: no viewer for " + url, e);
                }
            });
        }
        // The listener captures this bind's item, so a tap after recycling edits the work the row
        // currently shows.
        helper.getView(R.id.vt_editor).setOnClickListener(view -> face.editProduction(item));
        // The layout position is read when the tap happens, so the callback gets the row's current
        // index, or -1 if the row was removed.
        helper.getView(R.id.tv_del_production).setOnClickListener(view -> face.deleProduction(item, helper.getLayoutPosition()));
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

    public interface ProductionFace {
        void editProduction(Production.DataBean.WorksBean dataBean);

        void deleProduction(Production.DataBean.WorksBean dataBean, int pos);
    }
}
