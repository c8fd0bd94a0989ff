/*
 * Binds video posts into RecyclerView rows. Each row holds a GSY video player configured on bind,
 * plus like, follow, comment, share and link controls. One option builder is reused for every row
 * and rebuilt with that row's URL and position. The most recently bound player is kept in a field.
 * Partial refreshes go through notifyItemChanged with one of three payload keys, which
 * onBindViewHolder handles without a full rebind. Like and follow taps check login and call the
 * server, and on success flip the flags and counters in mData.
 */
package cn.melvirio.garmerix.second.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.GFVideoBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.view.ImageViewPlus;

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
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 国防首页视频适配器
 */
public class VideoGFListAdapter extends BaseQuickAdapter<GFVideoBean, BaseViewHolder> {
    /**
     * Also used as the play tag, which, together with the row position, identifies which row's
     * player is playing.
     */
    public static final String TAG = "VideoGFListAdapter";
    /**
     * The three payload keys select which part of a row onBindViewHolder refreshes.
     */
    private static final String DATA_ONE = "dataOne";
    private static final String DATA_TWO = "dataTwo";
    private static final String DATA_THREE = "dataThree";
    /**
     * Overwritten on every bind, so it refers to whichever row was bound last, not necessarily the
     * visible or playing one.
     */
    StandardGSYVideoPlayer gsyVideoPlayer;
    /**
     * A single builder shared by all rows; convert reapplies every option before each build.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Refreshes only the like count of that row.
     */
    public void refreshPartItem(int position) {
        notifyItemChanged(position, DATA_ONE);
    }
    /**
     * Each call adds one to the row's reading volume in the data and on screen.
     */
    public void refreshThreeItem(int position){
        notifyItemChanged(position, DATA_THREE);
    }
    public VideoGFListAdapter(int layoutResId, @Nullable List<GFVideoBean> data) {
        super(layoutResId, data);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Simulates a tap on the row's start button, with no rebind.
     */
    public void refreshVideo(int position){
        notifyItemChanged(position, DATA_TWO);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through convert. Otherwise each queued payload
        // is applied in order, so two DATA_THREE notifications before one bind add two views.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 使用 payloads 进行局部刷新，根据不同的 tag 刷新界面的不同地方
            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    case DATA_ONE:
                        // Reads the count from mData, so the model must be updated before
                        // refreshPartItem is called.
                        holder.setText(R.id.tv_video_zan, "" + mData.get(position).getLikeNum());
                        break;
                    case DATA_TWO:
                        StandardGSYVideoPlayer gsyVideoPlayer = holder.getView(R.id.gf_detail_player);
                        gsyVideoPlayer.getStartButton().performClick();
                        break;
                    case DATA_THREE:
                        // For example, a volume of 5 becomes 6 and the text shows 6.
                        mData.get(position).setReadingVolume(mData.get(position).getReadingVolume() + 1);
                        holder.setText(R.id.tv_video_num,String.valueOf(mData.get(position).getReadingVolume()));
                        break;
                }
            }
        }
    }

    /**
     * Glide's frame option is in microseconds, so the thumbnail is the video frame at one second.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop())
                .load(url)
                .into(imageView);
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return gsyVideoPlayer;
    }

    public void setGsyVideoPlayer(StandardGSYVideoPlayer gsyVideoPlayer) {
        this.gsyVideoPlayer = gsyVideoPlayer;
    }

    /**
     * Full bind: wires child clicks, sets texts and check states, builds the player for this row,
     * and attaches like and follow handlers that capture this holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, GFVideoBean item) {
        helper.addOnClickListener(R.id.iv_logo);
        helper.addOnClickListener(R.id.tv_video_share);
        helper.addOnClickListener(R.id.tv_video_comment);
        helper.addOnClickListener(R.id.tv_go_html);

        // Tab 1 rows hide time, name, view count and the follow area and show the link button.
        // Every other tab does the reverse. Both branches set all five views because rows are
        // recycled.
        if (item.getTab() == 1){
            helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_video_name).setVisibility(View.GONE);
            helper.getView(R.id.tv_video_num).setVisibility(View.GONE);
            helper.getView(R.id.tv_go_html).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_foucs).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.rl_foucs).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_video_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_video_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_go_html).setVisibility(View.GONE);
            helper.setText(R.id.tv_video_name, item.getName());
        }

        helper.setText(R.id.tv_video_zan, "" + item.getLikeNum());
        helper.setText(R.id.tv_video_comment, "" + item.getCommentNum());
        helper.setText(R.id.tv_video_num, "" + item.getReadingVolume());

        helper.setText(R.id.tv_video_time, item.getCreateTime());
        helper.setText(R.id.tv_video_title, item.getTitle());

        // A like flag of 0 means unchecked; any other value means checked.
        if (item.getIsLike() == 0){
            ((CheckBox) helper.getView(R.id.tv_video_zan)).setChecked(false);
        }else {
            ((CheckBox) helper.getView(R.id.tv_video_zan)).setChecked(true);
        }
        GlideApp.with(mContext).load(item.getLogoUrl()).into((ImageViewPlus)helper.getView(R.id.iv_logo));

        StandardGSYVideoPlayer gsyVideoPlayer = helper.getView(R.id.gf_detail_player);
        // Stores this row's player in the shared field before configuring it.
        setGsyVideoPlayer(gsyVideoPlayer);

        // A fresh thumbnail view for each bind; loadCover fills it asynchronously.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Reads the follow flag through the current adapter position rather than from item.
        if (mData.get(helper.getAdapterPosition()).getIsAttention() == 0){
            ((CheckBox) helper.getView(R.id.iv_video_add)).setChecked(false);
        }else {
            ((CheckBox) helper.getView(R.id.iv_video_add)).setChecked(true);
        }

        loadCover(imageView, item.getVedioUrl(), mContext);

        // Reapplies every option on the shared builder, then build applies them to this row's
        // player. The play position comes from the adapter position at bind time.
        gsyVideoOptionBuilder.setIsTouchWiget(true)
                .setThumbImageView(imageView)
                .setUrl(item.getVedioUrl())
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
                    // Chooses the global show type from the aspect ratio. For 1080x1920,
                    // height/width is about 1.78, which is above 1.5, so -4 is used; for 1920x1080
                    // it is 0.5625, so 0 is used. The setting is static, so it also affects
                    // players created later.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        int height = gsyVideoPlayer.getGSYVideoManager().getVideoHeight();
                        int width = gsyVideoPlayer.getGSYVideoManager().getVideoWidth();
                        float bl = (float) height/ width;
                        if (bl > (float)1.5){
                            GSYVideoType.setShowType(-4);
                        }else{
                            GSYVideoType.setShowType(0);
                        }
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                        }

                    }



                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Unmutes playback when entering full screen.
                        GSYVideoManager.instance().setNeedMute(false);
                        // Uses the first callback argument as the full-screen title; it must be a
                        // String.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                })
                .build(gsyVideoPlayer);

        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // The button is hidden above, but if shown it opens window full screen through
        // resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // The row at position 0 starts playing as soon as it is bound.
        if (helper.getAdapterPosition() == 0){
            gsyVideoPlayer.startPlayLogic();

        }

        helper.getView(R.id.tv_video_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, the box is unchecked again and the register screen opens.
                // Otherwise a like request is sent with the position at tap time.
                if (!AppConfig.isLogin()){
                    ((CheckBox) helper.getView(R.id.tv_video_zan)).setChecked(false);
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                }else {
                    httpLike(helper.getAdapterPosition(),helper);
                }
            }
        });

        // Same login gate as the like box, but sends a follow request.
        helper.getView(R.id.iv_video_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AppConfig.isLogin()){
                    ((CheckBox) helper.getView(R.id.iv_video_add)).setChecked(false);
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                }else {
                    httpAdd(helper.getAdapterPosition(),helper);
                }
            }
        });

    }

    /**
     * On success, toggles the follow flag of the tapped item and copies the new value to every
     * item with the same nationaldefenseId, so all posts from one source agree. The flag is read
     * inside the callback, after the server replies.
     */
    private void httpAdd(int adapterPosition, BaseViewHolder helper) {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            Log.d(TAG, "onNext: " + baseBean.toString());
            ToastUtils.showToast(baseBean.getMsg());
            if (mData.get(adapterPosition).getIsAttention() == 0){
                mData.get(adapterPosition).setIsAttention(1);
                for(int i= 0;i < mData.size();i++){
                    if (mData.get(i).getNationaldefenseId().equals(mData.get(adapterPosition).getNationaldefenseId())){
                        mData.get(i).setIsAttention(1);
                    }
                }
            }else {
                ToastUtils.showToast("取消关注");
                mData.get(adapterPosition).setIsAttention(0);
                for(int i= 0;i < mData.size();i++){
                    if (mData.get(i).getNationaldefenseId().equals(mData.get(adapterPosition).getNationaldefenseId())){
                        mData.get(i).setIsAttention(0);
                    }
                }
            }
        };
        // The request identifies the target only by nationaldefenseId.
        Map<String,Object> map = new HashMap<>();
        map.put("nationaldefenseId",mData.get(adapterPosition).getNationaldefenseId());
        HttpMethods.getInstance().nationaldefenseAttention(new ProgressSubscriber<>(onNextListener, mContext, true), map);
    }

    /**
     * Toggles like state on success. If isLike is 0, it becomes 1 and the count rises, for example
     * 9 to 10; otherwise it becomes 0 and the count falls.
     */
    private void httpLike(int pos,BaseViewHolder helper){
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            Log.d(TAG, "onNext: " + baseBean.toString());
            if (mData.get(pos).getIsLike() == 0){
                ToastUtils.showToast("点赞成功");
                mData.get(pos).setIsLike(1);
                mData.get(pos).setLikeNum(mData.get(pos).getLikeNum() + 1);
            }else {
                ToastUtils.showToast("取消点赞");
                mData.get(pos).setIsLike(0);
                mData.get(pos).setLikeNum(mData.get(pos).getLikeNum() - 1);
            }
            // Writes the new count straight into the holder captured at tap time.
            helper.setText(R.id.tv_video_zan,""+ mData.get(pos).getLikeNum());
        };
        Map<String,Object> map = new HashMap<>();
        // The like endpoint takes the post id and a fixed type value.
        map.put("serviceId",mData.get(pos).getId());
        map.put("type",13);
        HttpMethods.getInstance().like(new ProgressSubscriber<>(onNextListener, mContext, true), map);

    }

    /**
     * Opens the given player in window full screen, passing two true flags.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
