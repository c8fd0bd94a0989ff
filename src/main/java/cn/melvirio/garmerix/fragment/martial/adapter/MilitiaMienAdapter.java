/*
 * Renders mixed news items in four row layouts chosen by each item's type value: 1 text, 2 single
 * image, 3 image grid, 4 video cover. Each layout shows title, source and formatted time. Row taps
 * go to the supplied OnItemClickAdapter. Every row also carries a play checkbox, visible only for
 * items with voice, which posts play or pause messages on EventBus and stores the playing state on
 * the item.
 */
package cn.melvirio.garmerix.fragment.martial.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.ImageShowAdapter;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.adapter.HotNewsAdapter;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.LogUtils;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MilitiaMienAdapter extends BaseMultiItemQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    /**
     * Receives row taps and play taps. It must not be null, because every click handler calls it
     * without a check.
     */
    private OnItemClickAdapter clickAdapter;
    private Activity activity;

    @SuppressLint("UseSparseArrays")
    public MilitiaMienAdapter(@Nullable List<NewsDetails.DataBean> data,OnItemClickAdapter clickAdapter,Activity activity) {
        super(data);
        // These type values map to layouts, and convert switches on the same values. A new type
        // therefore needs both a layout registered here and a case in convert.
        addItemType(2, R.layout.one_image_layout);
        addItemType(1,R.layout.text_layout_item);
        addItemType(3,R.layout.two_image_layout);
        addItemType(4,R.layout.video_layout_item);
        this.clickAdapter = clickAdapter;
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.news_title_one, item.title);
                helper.setText(R.id.tv_source_one, item.getWebName());
                helper.setText(R.id.tv_time_one, Timeformat.formattingTime(item.getTime()));
                ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.news_image_one));
                // Single-image rows listen on the view with id item_one, while the other layouts
                // use the view with id item.
                helper.getView(R.id.item_one).setOnClickListener(v -> {
                    LogUtils.i("setOnClickListener","setOnClickListener");
                    Log.i(TAG, "convert: ");
                    clickAdapter.OnItemClick(item);
                });
                playAudio(helper, item);
                break;
            case 1:
                helper.setText(R.id.tv_news_title_two, item.title);
                helper.setText(R.id.tv_source_two, item.getWebName());
                helper.setText(R.id.tv_time_two, Timeformat.formattingTime(item.getTime()));
                helper.getView(R.id.item).setOnClickListener(v -> clickAdapter.OnItemClick(item));
                playAudio(helper, item);
                break;
            case 3:
                helper.setText(R.id.tv_news_title, item.title);
                helper.setText(R.id.tv_source, item.getWebName());
                helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getTime()));
                // Type 3 builds a new three-column grid and ImageShowAdapter on every bind. The
                // grid is left untouched when the item has no image list.
                List<String> imageList = item.getImageList();
                if (imageList != null) {
                    RecyclerView rlImages= helper.getView(R.id.rl_images);
                    rlImages.setLayoutManager(new GridLayoutManager(rlImages.getContext(), 3));
                    ImageShowAdapter imageAdapter = new ImageShowAdapter(imageList, activity);
                    rlImages.setAdapter(imageAdapter);
                }
                helper.getView(R.id.item).setOnClickListener(v -> clickAdapter.OnItemClick(item));
                playAudio(helper, item);
                break;
            case 4:
                helper.setText(R.id.tv_news_title, item.title);
                helper.setText(R.id.tv_source, item.getWebName());
                helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getTime()));
                // If the item has no stored cover URL, a cover is taken from the video URL itself,
                // with the placeholder mipmap shown in its place. Otherwise the stored cover is
                // loaded.
                if (item.videoCoverUrl == null) {
                    ImageLoader.loadCoverImage(item.videoUrl, R.mipmap.placeholder_image, (ImageView) helper.getView(R.id.videoPlayer));
                } else {
                    ImageLoader.load(item.videoCoverUrl, (ImageView) helper.getView(R.id.videoPlayer));
                }
                helper.getView(R.id.item).setOnClickListener(v -> clickAdapter.OnItemClick(item));
                playAudio(helper, item);
                break;
        }
    }

    /**
     * Handles the play checkbox shared by all four layouts, so the id cb_play must exist in each
     * of them.
     */
    private void playAudio(BaseViewHolder helper, NewsDetails.DataBean item) {
        CheckBox cb = helper.getView(R.id.cb_play);
        if (item.isVoice()) {
            cb.setVisibility(View.VISIBLE);
            // Holders are reused, so the checked state is restored from the item on every bind.
            // The click listener is also replaced on every bind so that it refers to the current
            // item.
            cb.setChecked(item.isAudioIndex);
            Log.i(TAG, "playAudio: " + item.isAudioIndex);
        } else {
            cb.setVisibility(View.GONE);
        }
        cb.setOnClickListener(view -> {
            // Checking the box flags the item, fills and posts a play message from AudioProxy, and
            // gives the click adapter the adapter position. Unchecking it clears the flag and
            // posts a pause message instead.
            if (cb.isChecked()) {
                item.isAudioIndex = true;
                MessageEvnt evnt = AudioProxy.getSingleton().postEvent("audioPlay");
                evnt.title = item.title;
                evnt.audioTag = HotNewsAdapter.class.getName();
                // The position is read at click time and sent minus one, so adapter position 3 is
                // sent as 2. The tag carries HotNewsAdapter's class name, so receivers see the
                // message under that name.
                evnt.position = helper.getAdapterPosition() - 1;
                evnt.audioPath = item.voiceUrl;
                EventBus.getDefault().post(evnt);
                clickAdapter.OnItemKBClick(item, helper.getAdapterPosition());
            } else {
                item.isAudioIndex = false;
                MessageEvnt evnt = AudioProxy.getSingleton().postEvent("pause");
                evnt.title = item.title;
                evnt.audioTag = HotNewsAdapter.class.getName();
                evnt.position = helper.getAdapterPosition() - 1;
                evnt.audioPath = item.voiceUrl;
                EventBus.getDefault().post(evnt);
            }
        });
    }
}
