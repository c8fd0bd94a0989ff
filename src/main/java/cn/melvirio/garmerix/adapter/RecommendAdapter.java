/*
 * Binds one horizontal list of news items inside a recommendation row, choosing one of four
 * layouts by item type: text only (1), one image (2), an image grid (3) and a video cover (4).
 * Every branch of convert fills the same set of fields (tag, hot badge, title, source and time),
 * each into the view ids of its own layout. It then sets up an optional voice checkbox and a click
 * on the whole item. Checking or unchecking the box posts "audioPlay" or "pause" to the AudioProxy
 * singleton, together with the pair {outer row, inner row} and the voice URL, and records the play
 * state in the item's isAudioIndex field.
 */
package cn.melvirio.garmerix.adapter;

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
import cn.melvirio.garmerix.activity.MediaDetailsActivity;
import cn.melvirio.garmerix.activity.SubjectActivity;
import cn.melvirio.garmerix.fragment.OnItemClickAdapter;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.service.AudioProxy;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<NewsDetails.DataBean, BaseViewHolder> {
    /**
     * Callback for item clicks that are neither top items nor media items, and for OnItemKBClick
     * when playback starts from an image or video item.
     */
    private OnItemClickAdapter clickAdapter;
    /**
     * Layout position of the enclosing outer row, fixed when the adapter is built; used as the
     * first entry of every audio index and passed to OnItemKBClick.
     */
    private int position;
    private RecommendAudio audio;
    private RecommendNAdapter nAdapter;
    private RecommendAdapter adapter;
    /**
     * When true, clicks on items that are not top items open MediaDetailsActivity instead of going
     * to clickAdapter.
     */
    private boolean mediaSubject;
    private Activity activity;
    /**
     * Set by each voice checkbox click to the clicked inner row's adapter position; stays -1 until
     * the first click.
     */
    private int lastPosition = -1;
    private int lastIndex = -1;

    @SuppressLint("UseSparseArrays")
    public RecommendAdapter(@Nullable List<NewsDetails.DataBean> data, OnItemClickAdapter clickAdapter, int position, Activity activity, RecommendAudio audio, boolean meida) {
        super(data);
        addItemType(2, R.layout.one_image_layout);
        addItemType(1, R.layout.text_layout_item);
        addItemType(3, R.layout.two_image_layout);
        addItemType(4, R.layout.video_layout_item);
        this.clickAdapter = clickAdapter;
        this.activity = activity;
        this.position = position;
        this.audio = audio;
        // The same argument is cast to RecommendNAdapter, so a non-null audio must be that class
        // or the constructor throws ClassCastException.
        nAdapter = (RecommendNAdapter) audio;
        mediaSubject = meida;
        adapter = this;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsDetails.DataBean item) {
        // Each case repeats the same binding steps against the ids of its layout, so a change to
        // one kind of item usually has to be made in all four cases.
        switch (helper.getItemViewType()) {
            case 3:
                // TextUtils.isEmpty treats both null and "" as empty, so the tag view is hidden in
                // either case.
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                // Only the values "1" and "0" change the hot badge; any other value leaves the
                // badge visibility unchanged.
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_news_title, item.title);
                helper.setText(R.id.tv_source, item.getWebName());
                helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getTime()));
                List<String> imageList = item.getImageList();
                // Builds a fresh three-column grid manager and a fresh ImageShowAdapter on every
                // bind, so a recycled row shows the images of the item now bound.
                if (imageList != null) {
                    RecyclerView rlImages = helper.getView(R.id.rl_images);
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
                    rlImages.setLayoutManager(linearLayoutManager);
                    ImageShowAdapter imageAdapter = new ImageShowAdapter(imageList, activity);
                    rlImages.setAdapter(imageAdapter);
                }
                CheckBox cb_list = helper.getView(R.id.cb_play);
                if (item.isVoice()) {
                    cb_list.setVisibility(View.VISIBLE);
                    // Rows are recycled, so the checked state is restored from the item's
                    // isAudioIndex flag rather than left as the reused view had it.
                    cb_list.setChecked(item.isAudioIndex);
                    cb_list.setOnClickListener(view -> {
                        // For example, an item at inner position 4 inside outer row 2 gives {2,
                        // 4}; getAdapterPosition is read at click time, so it follows any moves
                        // made after binding.
                        Integer[] index = new Integer[]{position, helper.getAdapterPosition()};
                        if (cb_list.isChecked()) {
                            // Posts the play request before setting the flag and notifying
                            // clickAdapter; the video branch does the same steps with the
                            // notification first.
                            AudioProxy.getSingleton().postAudio("audioPlay",
                                    RecommendAdapter.class.getName(), item.title,
                                    index, item.voiceUrl);
                            item.isAudioIndex = true;
                            clickAdapter.OnItemKBClick(item, position);
                        } else {
                            item.isAudioIndex = false;
                            AudioProxy.getSingleton().postAudio("pause",
                                    RecommendAdapter.class.getName(), item.title,
                                    index, item.voiceUrl);
                        }
                        // Recorded on both play and pause.
                        lastPosition = helper.getAdapterPosition();
                    });
                } else {
                    cb_list.setVisibility(View.GONE);
                }
                // Routing for a tap on the item: top items open SubjectActivity with no extras,
                // media rows open MediaDetailsActivity with targetId and type 4, and everything
                // else goes to clickAdapter.OnItemClick.
                helper.getView(R.id.item).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        if (mediaSubject) {
                            Intent intent = new Intent(activity, MediaDetailsActivity.class);
                            intent.putExtra("id", item.targetId);
                            intent.putExtra("type", 4);
                            activity.startActivity(intent);
                        } else {
                            clickAdapter.OnItemClick(item);
                        }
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
                helper.setText(R.id.tv_news_title, item.title);
                helper.setText(R.id.tv_source, item.getWebName());
                helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getTime()));
                // Only the cover image is loaded here; this bind starts no video playback.
                ImageLoader.load(item.videoCoverUrl, (ImageView) helper.getView(R.id.videoPlayer));
                helper.getView(R.id.item).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        if (mediaSubject) {
                            Intent intent = new Intent(activity, MediaDetailsActivity.class);
                            intent.putExtra("id", item.targetId);
                            intent.putExtra("type", 4);
                            activity.startActivity(intent);
                        } else {
                            clickAdapter.OnItemClick(item);
                        }
                    }
                });
                CheckBox cb3 = helper.getView(R.id.cb_play);
                if (item.isVoice()) {
                    cb3.setVisibility(View.VISIBLE);
                    cb3.setChecked(item.isAudioIndex);
                    cb3.setOnClickListener(view -> {
                        Integer[] index = new Integer[]{position, helper.getAdapterPosition()};
                        if (cb3.isChecked()) {
                            item.isAudioIndex = true;
                            clickAdapter.OnItemKBClick(item, position);
                            AudioProxy.getSingleton().postAudio("audioPlay",
                                    RecommendAdapter.class.getName(), item.title, index, item.voiceUrl);
                        } else {
                            item.isAudioIndex = false;
                            AudioProxy.getSingleton().postAudio("pause",
                                    RecommendAdapter.class.getName(), item.title, index, item.voiceUrl);
                        }
                        lastPosition = helper.getAdapterPosition();
                    });
                } else {
                    cb3.setVisibility(View.GONE);
                }
                break;
            // Text-only layout, whose views use the "_two" ids. Unlike the other branches,
            // starting playback here does not call OnItemKBClick.
            case 1:
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news_two).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news_two).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_news_title_two, item.title);
                helper.setText(R.id.tv_source_two, item.getWebName());
                helper.setText(R.id.tv_time_two, Timeformat.formattingTime(item.getTime()));
                helper.getView(R.id.item).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        if (mediaSubject) {
                            Intent intent = new Intent(activity, MediaDetailsActivity.class);
                            intent.putExtra("id", item.targetId);
                            intent.putExtra("type", 4);
                            activity.startActivity(intent);
                        } else {
                            clickAdapter.OnItemClick(item);
                        }
                    }
                });
                CheckBox cb2 = helper.getView(R.id.cb_play);
                if (item.isVoice()) {
                    cb2.setVisibility(View.VISIBLE);
                    cb2.setChecked(item.isAudioIndex);
                    cb2.setOnClickListener(view -> {
                        Integer[] index = new Integer[]{position, helper.getAdapterPosition()};
                        if (cb2.isChecked()) {
                            item.isAudioIndex = true;
                            AudioProxy.getSingleton().postAudio("audioPlay",
                                    RecommendAdapter.class.getName(), item.title,
                                    index, item.voiceUrl);
                        } else {
                            item.isAudioIndex = false;
                            AudioProxy.getSingleton().postAudio("pause",
                                    RecommendAdapter.class.getName(), item.title,
                                    index, item.voiceUrl);
                        }
                        lastPosition = helper.getAdapterPosition();
                    });
                } else {
                    cb2.setVisibility(View.GONE);
                }
                break;
            // Single-image layout, whose views use the "_one" ids. The tap handler is attached to
            // item_one rather than item.
            case 2:
                if ("1".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news_one).setVisibility(View.VISIBLE);
                } else if ("0".equals(item.isTop)) {
                    helper.getView(R.id.iv_hot_news_one).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.tagName)) {
                    helper.getView(R.id.tv_tagName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tagName, item.tagName);
                } else {
                    helper.getView(R.id.tv_tagName).setVisibility(View.GONE);
                }
                helper.setText(R.id.news_title_one, item.title);
                Log.i(TAG, "convert: RecommendAdapter" + item.title);
                helper.setText(R.id.tv_source_one, item.getWebName());
                helper.setText(R.id.tv_time_one, Timeformat.formattingTime(item.getTime()));
                // The cover comes from getImgCoverUrl, whereas the video branch uses
                // videoCoverUrl.
                ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.news_image_one));
                CheckBox cb = helper.getView(R.id.cb_play);
                if (item.isVoice()) {
                    cb.setVisibility(View.VISIBLE);
                    cb.setChecked(item.isAudioIndex);
                    cb.setOnClickListener(view -> {
                        Integer[] index = new Integer[]{position, helper.getAdapterPosition()};
                        if (cb.isChecked()) {
                            AudioProxy.getSingleton().postAudio("audioPlay",
                                    RecommendAdapter.class.getName(), item.title,
                                    index, item.voiceUrl);
                            item.isAudioIndex = true;
                            clickAdapter.OnItemKBClick(item, position);
                        } else {
                            item.isAudioIndex = false;
                            AudioProxy.getSingleton().postAudio("pause",
                                    RecommendAdapter.class.getName(), item.title,
                                    index, item.voiceUrl);
                        }
                        lastPosition = helper.getAdapterPosition();
                    });
                } else {
                    cb.setVisibility(View.GONE);
                }
                helper.getView(R.id.item_one).setOnClickListener(v -> {
                    if ("1".equals(item.isTop)) {
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        activity.startActivity(intent);
                    } else {
                        if (mediaSubject) {
                            Intent intent = new Intent(activity, MediaDetailsActivity.class);
                            intent.putExtra("id", item.targetId);
                            intent.putExtra("type", 4);
                            activity.startActivity(intent);
                        } else {
                            clickAdapter.OnItemClick(item);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Implemented by RecommendNAdapter, which keeps track of the outer row and inner index of the
     * item it was last told about.
     */
    public interface RecommendAudio {
        void AudioPlay(int position, int index);
    }
}
