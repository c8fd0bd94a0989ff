/*
 * Binds DTBean items to list rows: each row shows a title, a like count and a comment count, plus
 * either browse, time and name texts or an article link depending on the item's tab, and sets up a
 * GSY video player with a cover frame loaded by Glide. Partial refreshes go through
 * notifyItemChanged with a string payload, which onBindViewHolder matches to one small update
 * instead of a full convert. Likes need a logged-in user: a tap sends a request through
 * HttpMethods, and the reply flips the like flag and count stored in mData.
 */
package cn.melvirio.garmerix.second.video;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.sign.RegisterActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseQuickAdapter's mData list and mContext; positions passed to the refresh methods
 * index mData directly.
 */
public class VideoListAdapter extends BaseQuickAdapter<DTBean, BaseViewHolder> {

    public static final String TAG = "VideoListAdapter";

    public VideoListAdapter(int layoutResId, @Nullable List<DTBean> data) {
        super(layoutResId, data);
    }

    /**
     * 刷新局部view
     *
     * @param pos
     */
    public void refreshPartItem(int pos) {
        // Payload DATA_ONE makes the bind rewrite only the like count text from mData, leaving the
        // player and other views untouched.
        notifyItemChanged(pos, DATA_ONE);
    }

    /**
     * Payload keys are matched by value in onBindViewHolder's switch; each one selects a single
     * partial update.
     */
    private static final String DATA_ONE = "dataOne";
    private static final String DATA_TWO = "dataTwo";
    private static final String DATA_THREE = "dataThree";


    /**
     * This payload changes data as well as the view: each delivery adds one to browse, e.g. 7
     * becomes 8, so two calls merged before the next layout pass add two.
     */
    public void refreshThreeItem(int pos) {
        notifyItemChanged(pos, DATA_THREE);
    }

    /**
     * An empty payload list means a full bind, which the base class runs and which ends in
     * convert; otherwise each payload does only its own update, and unknown values match no case
     * and do nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object object : payloads) {
                switch (String.valueOf(object)) {
                    case DATA_ONE:

                        holder.setText(R.id.tv_video_zan, "" + mData.get(position).getGivethethumbsup());
                        break;
                    case DATA_TWO:
                        StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) holder.getView(R.id.detail_player);
                        // Clicks the row's start button, so playback goes through the same path as
                        // a user tap.
                        gsyVideoPlayer.getStartButton().performClick();
                        break;
                    case DATA_THREE:
                        //浏览次数+1
                        mData.get(position).setBrowse(mData.get(position).getBrowse() + 1);
                        holder.setText(R.id.tv_video_num, String.valueOf(mData.get(position).getBrowse()));
                        break;
                }
            }
        }
    }

    /**
     * One builder shared by every bind; each convert call overwrites its settings before build
     * applies them to that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    /**
     * frame(1000000) asks Glide for the video frame at 1,000,000 microseconds, one second in, as
     * the cover image.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                )
                .load(url)
                .into(imageView);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens fullscreen with true for both the action bar and status bar flags.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    public void refreshVideo(int pos) {
        // DATA_TWO makes the bind press the row's start button without rebuilding the player.
        notifyItemChanged(pos, DATA_TWO);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DTBean item) {
        // Registers these views so taps reach BaseQuickAdapter's item-child click listener instead
        // of being handled here.
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.tv_video_share);
        helper.addOnClickListener(R.id.tv_video_comment);
        helper.addOnClickListener(R.id.tv_go_html); //去文章

        //是否显示上面去文章界面
        if (item.getTab() == 1) {
            //type为1
            helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_video_name).setVisibility(View.GONE);
            helper.getView(R.id.tv_video_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_go_html).setVisibility(View.VISIBLE);
        } else {
            //type 变为0
            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_video_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_video_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_go_html).setVisibility(View.GONE);
            // These three texts are set only for tabs other than 1; tab 1 rows hide the views and
            // leave their recycled text as is.
            helper.setText(R.id.tv_video_num, "" + item.getBrowse());
            helper.setText(R.id.tv_video_time, item.getCreatetime());
            helper.setText(R.id.tv_video_name, item.getVideoname());
        }

        helper.setText(R.id.tv_video_title, item.getVideotitle());
        // tv_video_zan is a CheckBox: its text holds the like count and its checked state whether
        // the user has liked.
        helper.setText(R.id.tv_video_zan, "" + item.getGivethethumbsup());
        helper.setText(R.id.tv_video_comment, "" + item.getComment());

        // 选中状态
        if (item.getIsGiveTheThumbsup() == 0) {
            ((CheckBox) helper.getView(R.id.tv_video_zan)).setChecked(false);
        } else {
            ((CheckBox) helper.getView(R.id.tv_video_zan)).setChecked(true);
        }

        final StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) helper.getView(R.id.detail_player);

        // A new ImageView on each bind serves as the thumbnail; loadCover fills it asynchronously.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        loadCover(imageView, item.getVideopic(), mContext);

        // setPlayTag with TAG and setPlayPosition with the row position tag this player in GSY's
        // manager; setLooping replays the clip.
        gsyVideoOptionBuilder
                .setIsTouchWiget(true)
                .setThumbImageView(imageView)
                .setUrl(item.getVideopic())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowPauseCover(true)
                .setLooping(true)
                .setPlayTag(TAG)
                .setNeedShowWifiTip(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(helper.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        int height = gsyVideoPlayer.getGSYVideoManager().getVideoHeight();
                        int width = gsyVideoPlayer.getGSYVideoManager().getVideoWidth();
                        // Height over width above 1.5 picks show type -4, otherwise 0: 1080x1920
                        // gives 1.78 and -4, 1280x720 gives 0.56 and 0. Float division means zero
                        // width gives Infinity (-4) or NaN (0), not an exception, and the setting
                        // is global to all players.
                        float bl = (float) height / width;
                        // 竖长视频铺满显示，其余按默认比例
                        if (bl > 1.5) {
                            GSYVideoType.setShowType(-4);

                        } else {
                            GSYVideoType.setShowType(0);
                        }

                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                        }

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Unmutes the shared manager on entering fullscreen and uses the first
                        // callback argument, cast to String, as the fullscreen title.
                        GSYVideoManager.instance().setNeedMute(false);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                    }
                })
                .build(gsyVideoPlayer);

        gsyVideoPlayer.setNeedShowWifiTip(false);
        // Title, back and fullscreen controls are hidden in the row, so the fullscreen listener
        // below only runs if the button is shown again.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // Only the row at adapter position 0 starts playing when bound; other rows start from
        // their own button or refreshVideo.
        if (helper.getAdapterPosition() == 0) {
            gsyVideoPlayer.startPlayLogic();
        }

        helper.getView(R.id.tv_video_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so a logged-out tap
                // unchecks it again before opening RegisterActivity.
                if (!AppConfig.isLogin()) {//判断是否为登录状态
                    ((CheckBox) helper.getView(R.id.tv_video_zan)).setChecked(false);
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                    return;
                }

                //接口请求服务器，重新设置状态
                httpLike(helper.getAdapterPosition(), helper);

            }
        });

        helper.getView(R.id.iv_video_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //预留
            }
        });
    }

    /**
     * The box has already toggled on the tap; after the reply this updates the count text and the
     * stored flag, so a later full bind sets the box to match.
     */
    private void httpLike(int pos, BaseViewHolder helper) {
        // Called with the server's reply for the adapter position from the tap: flag 0 becomes 1
        // with count +1, otherwise 1 becomes 0 with count -1, e.g. 5 unliked becomes 6 liked.
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            Log.d(TAG, "onNext: " + baseBean.toString());
            //改变状态，重新刷新
            if (mData.get(pos).getIsGiveTheThumbsup() == 0) {
                mData.get(pos).setIsGiveTheThumbsup(1);
                mData.get(pos).setGivethethumbsup(mData.get(pos).getGivethethumbsup() + 1);
            } else {
                mData.get(pos).setIsGiveTheThumbsup(0);
                mData.get(pos).setGivethethumbsup(mData.get(pos).getGivethethumbsup() - 1);
            }
            helper.setText(R.id.tv_video_zan, "" + mData.get(pos).getGivethethumbsup());
            ToastUtils.showToast(baseBean.getMsg());
        };

        Map<String, Object> map = new HashMap<>();
        map.put("id", mData.get(pos).getId());
        // Sends the item id and the current user id, or an empty string when no user id is stored.
        map.put("userid", AccountUtil.getUserID() == null ? "" : AccountUtil.getUserID());
        HttpMethods.getInstance().videoGiveTheThumbsup(
                new ProgressSubscriber<>(onNextListener, mContext, true), map
        );
    }

}
