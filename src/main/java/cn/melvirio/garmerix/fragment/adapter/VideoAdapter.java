/*
 * Binds each video item into a card that holds a MyUserActionStd player, the publisher's avatar
 * and name, follow and like check boxes, a play count and action buttons. Most taps open
 * VideoDetails or MediaOrganizationActivity through the Activity given to the constructor. Like,
 * share and playback events go to the OnFunctionItem callback for the host to handle. Two flags,
 * set through setIsMediaUser and setIsFollow, change how later binds treat the avatar and the
 * follow button, so they must be set before the rows they should affect are bound.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.MediaOrganizationActivity;
import cn.melvirio.garmerix.activity.VideoDetails;
import cn.melvirio.garmerix.fragment.event.VideoEvent;
import cn.melvirio.garmerix.service.MyUserActionStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoEvent.DataBean, BaseViewHolder> {
    private OnFunctionItem functionItem;
    private Activity activity;
    private VideoAdapter adapter;
    /**
     * When true, convert attaches the avatar click that opens the publisher page. When false, the
     * avatar gets no new listener.
     */
    private boolean isIntoUser = true;
    private boolean isFollow = false;

    public VideoAdapter(@Nullable List<VideoEvent.DataBean> data, OnFunctionItem item, Activity activity) {
        super(R.layout.video_layout_adapter, data);
        functionItem = item;
        this.activity = activity;
        this.adapter = this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoEvent.DataBean item) {
        // The count is shown twice: here in the clickNumber text and below in the player's own
        // counter. For 1000 or fewer plays numberFormatting returns an empty string, so with 850
        // plays this text becomes empty.
        if (!TextUtils.isEmpty(item.getClickNumber())) {
            helper.setText(R.id.clickNumber, numberFormatting(Integer.parseInt(item.getClickNumber())));
        }
        MyUserActionStd videoPlayer = helper.getView(R.id.videoPlayer);
        videoPlayer.setType(5);
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            ImageLoader.load(item.getVideoCoverUrl(), videoPlayer.thumbImageView);
        } else {
            // No cover given: use a frame snapshot of the video, sized once the player is laid out
            videoPlayer.post(() -> ImageLoader.load(item.getVideoUrl() + "?x-oss-process=video/snapshot,t_52000,f_jpg,w_" + videoPlayer.getWidth() + ",h_" + videoPlayer.getHeight() + ",m_fast", videoPlayer.thumbImageView));
        }
        videoPlayer.setUp(item.getVideoUrl(), item.getTitle(), 0);

        ImageLoader.load(item.getWeMediaUserLogoUrl(), helper.getView(R.id.head_image));
        helper.setText(R.id.tv_name, item.getWeMediaUserName());
        videoPlayer.setMediaId(item.getId());
        CheckBox tv_focus = helper.getView(R.id.tv_focus);
        if (isFollow) {
            tv_focus.setVisibility(View.INVISIBLE);
            helper.getView(R.id.line2).setVisibility(View.INVISIBLE);
        }
        Log.i(TAG, "convert: " + item.getIsFocus());
        // Only the exact string "0" selects the first label. Any other value, null included,
        // selects the second.
        if ("0".equals(item.getIsFocus())) {
            tv_focus.setText("\u5173\u6ce8");
        } else {
            tv_focus.setText("\u5df2\u5173\u6ce8");
        }
        if (!TextUtils.isEmpty(item.getClickNumber())) {
            int clickCount = Integer.parseInt(item.getClickNumber());
            // Above 1000 plays the player counter uses the rounded-down form, so 25300 becomes 2
            // with the ten-thousands suffix. At 1000 or fewer it shows the raw number plus the
            // plays suffix.
            if (clickCount > 1000) {
                videoPlayer.tvPlayCount.setText(numberFormatting(clickCount));
            } else {
                videoPlayer.tvPlayCount.setText(item.getClickNumber() + "\u6b21\u64ad\u653e");
            }
        }
        tv_focus.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, VideoDetails.class).putExtra("video_details", item));
        });
        tv_focus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.i(TAG, "convert:isChecked " + isChecked);
        });
        // Only a nonzero duration updates tv_time. At 0 the field is left as it is.
        long duration = videoPlayer.getDuration();
        if (duration != 0) {
            helper.setText(R.id.tv_time, Timeformat.formatDuring(duration));
        }
        CheckBox praise = helper.getView(R.id.cb_praise);
        // The checked state comes from the item. setChecked does not fire the click listener
        // below, so only a user tap reaches onPraise.
        if ("0".equals(item.getIsLike())) {
            praise.setChecked(false);
        } else {
            praise.setChecked(true);
        }
        praise.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the host gets the row's current position
            // even if items above it have changed.
            functionItem.onPraise(helper.getAdapterPosition());
        });
        helper.getView(R.id.ib_comment).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, VideoDetails.class)
                    .putExtra("comment", true)
                    .putExtra("video_details", item));
        });
        videoPlayer.thumbImageView.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, VideoDetails.class).putExtra("video_details", item));
        });
        helper.getView(R.id.ib_share).setOnClickListener(v -> {
            functionItem.onVideoShare(item.getId(), 4);
        });
        // The player fires this state callback, and the host receives only the video id.
        videoPlayer.setVideoState(() -> {
            functionItem.onVideoPlayer(item.getId());
        });
        if (isIntoUser) {
            helper.getView(R.id.head_image).setOnClickListener(v -> {
                activity.startActivity(new Intent(activity, MediaOrganizationActivity.class)
                        .putExtra("id", item.getWeMediaUserId()));
            });
        }
    }

    /**
     * Whether tapping the avatar opens the media user's page.
     *
     * @param isMediaUser
     */
    public void setIsMediaUser(boolean isMediaUser) {
        this.isIntoUser = isMediaUser;
    }

    /**
     * Formats a play count in thousands or ten-thousands; empty for 1000 and below.
     *
     * @param clickNumber
     * @return
     */
    private String numberFormatting(int clickNumber) {
        // Integer division rounds down. 1500 gives 1 with the thousands suffix, 9999 gives 9, and
        // 10000 moves to the ten-thousands branch, giving 1.
        if (clickNumber > 1000 && clickNumber < 10000) {
            return clickNumber / 1000 + "\u5343\u6b21\u64ad\u653e";
        } else if (clickNumber >= 10000) {
            return clickNumber / 10000 + "\u4e07\u6b21\u64ad\u653e";
        }
        return "";
    }

    /**
     * Hides the follow button when set.
     *
     * @param isFollow
     */
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public interface OnFunctionItem {
        /**
         * Receives the item id and a share type code chosen by the caller. This adapter passes 4.
         */
        void onVideoShare(String shareId, int shareType);

        /**
         * @param position
         */
        void onPraise(int position);

        /**
         * @param position
         */
        void onFocus(int position);

        /**
         * @param videoId
         */
        void onVideoPlayer(String videoId);
    }
}
