/*
 * Binds a news feed whose rows come in four layouts: text only (type 1), one image (2), an image
 * grid (3) and a video cover (4). Each row gets its tag, top badge, title, source and time, plus
 * an audio checkbox and a row click. Clicking a top item ("1" in isTop) opens SubjectActivity; any
 * other item goes to the OnItemClickAdapter passed in. The checkbox keeps its play state on the
 * item, posts play or pause events on the default EventBus and reports plays to the same
 * OnItemClickAdapter.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.SubjectActivity;
import cn.melvirio.garmerix.adapter.ImageShowAdapter;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotNewsAdapter extends BaseMultiItemQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    private OnItemClickAdapter clickAdapter;
    private Activity activity;
    private HotNewsAdapter adapter;

    @SuppressLint("UseSparseArrays")
    public HotNewsAdapter(@Nullable List<NewsDetails.DataBean> data, OnItemClickAdapter clickAdapter, Activity activity) {
        super(data);
        // Each item's type picks one of these layouts, and convert's switch fills only types 1 to
        // 4.
        addItemType(2, R.layout.one_image_layout);
        addItemType(1, R.layout.text_layout_item);
        addItemType(3, R.layout.two_image_layout);
        addItemType(4, R.layout.video_layout_item);
        this.clickAdapter = clickAdapter;
        this.activity = activity;
        this.adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        // Every case binds against its own layout's view ids. Listeners are set again on each
        // bind, which replaces those left by the row this holder showed before.
        switch (helper.getItemViewType()) {
            case 2:
                // The tag is hidden when empty, so a reused holder does not keep a previous row's
                // tag.
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                // Only "1" shows the top badge and only "0" hides it; any other value leaves the
                // view as it already was.
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.GONE);
                }
                helper.setText(R.id.news_title_one, item.title);
                helper.setText(R.id.tv_source_one, item.getWebName());
                helper.setText(R.id.tv_time_one, Timeformat.formattingTime(item.getTime()));
                ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.news_image_one), 2);
                playAudio(helper, item);
                // A top item opens SubjectActivity with no extras; any other item is handed to
                // clickAdapter.
                helper.getView(R.id.item_one).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        clickAdapter.OnItemClick(item);
                    }
                });
                break;
            case 1:
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                // This layout's badge has its own id, iv_hot_news_two.
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news_two).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news_two).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_news_title_two, item.title);
                helper.setText(R.id.tv_source_two, item.getWebName());
                helper.setText(R.id.tv_time_two, Timeformat.formattingTime(item.getTime()));
                playAudio(helper, item);
                helper.getView(R.id.item).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        clickAdapter.OnItemClick(item);
                    }
                });
                break;
            case 3:
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_news_title, item.title);
                helper.setText(R.id.tv_source, item.getWebName());
                helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getTime()));
                List<String> imageList = item.getImageList();
                // With a null list the grid is left as it is; otherwise each bind builds a new
                // three-column grid and a new ImageShowAdapter over the list.
                if (imageList != null) {
                    RecyclerView rlImages = helper.getView(R.id.rl_images);
                    GridLayoutManager mgr = new GridLayoutManager(rlImages.getContext(), 3);
                    rlImages.setLayoutManager(mgr);
                    ImageShowAdapter imageAdapter = new ImageShowAdapter(imageList, activity);
                    rlImages.setAdapter(imageAdapter);
                }
                playAudio(helper, item);
                helper.getView(R.id.item).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        clickAdapter.OnItemClick(item);
                    }
                });
                break;
            case 4:
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.GONE);
                }
                playAudio(helper, item);
                helper.setText(R.id.tv_news_title, item.title);
                helper.setText(R.id.tv_source, item.getWebName());
                // Unlike the other cases, the time is shown as given, without Timeformat.
                helper.setText(R.id.tv_time, item.getTime());
                ImageView videoPlayer = helper.getView(R.id.videoPlayer);
                // The placeholder image is shown until the cover at videoCoverUrl has loaded.
                ImageLoader.load(item.videoCoverUrl,R.mipmap.placeholder_image,videoPlayer,2);
                helper.getView(R.id.item).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        clickAdapter.OnItemClick(item);
                    }
                });
                break;
        }
    }

    /*播放音频 选择*/
    private void playAudio(BaseViewHolder helper, NewsDetails.DataBean item) {
        // The checkbox is shown only for voice items. Its checked state is read from
        // item.isAudioIndex, which keeps the play state on the item so a reused holder shows the
        // right state.
        CheckBox cb = helper.getView(R.id.cb_play);
        if (item.isVoice()) {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(item.isAudioIndex);
            Log.i(TAG, "playAudio: " + item.isAudioIndex);
        } else {
            cb.setVisibility(View.GONE);
        }

        // The listener is attached even when the box is hidden. By the time it runs, the click has
        // already toggled the box, so isChecked() gives the new state.
        cb.setOnClickListener(view -> {
            if (cb.isChecked()) {
                item.isAudioIndex = true;
                // On play, the item is marked and an "audioPlay" event from AudioProxy is filled
                // in and posted. Then clickAdapter gets the item and its position.
                MessageEvnt evnt = AudioProxy.getSingleton().postEvent("audioPlay");
                evnt.title = item.title;
                evnt.audioTag = HotNewsAdapter.class.getName();
                // The position is read when the click happens, so it stays right after rows above
                // have moved.
                evnt.position = helper.getAdapterPosition();
                evnt.audioPath = item.voiceUrl;
                EventBus.getDefault().post(evnt);
                clickAdapter.OnItemKBClick(item, helper.getAdapterPosition());
            } else {
                // On pause, the flag is cleared and a "pause" event carrying the same fields is
                // posted, with no callback to clickAdapter.
                item.isAudioIndex = false;
                MessageEvnt evnt = AudioProxy.getSingleton().postEvent("pause");
                evnt.title = item.title;
                evnt.audioTag = HotNewsAdapter.class.getName();
                evnt.position = helper.getAdapterPosition();
                evnt.audioPath = item.voiceUrl;
                EventBus.getDefault().post(evnt);
            }
        });
    }
}
