/*
 * Binds a list of GFVideoBean entries into full-screen video item views, each with a texture video
 * player, a cover image and like, follow, comment, share and link controls. The adapter keeps one
 * "current" holder, which is set when a holder is attached or through setCurViewHolder, and the
 * start, pause and stop methods act only on it. Like and follow clicks first check login, then
 * call HttpMethods with a ProgressSubscriber. The success callback changes the bean in the shared
 * list and updates the views. A DATA_THREE payload rebind raises the comment count without
 * rebinding the player.
 */
package cn.melvirio.garmerix.second.video3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.GFVideoBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 刷刷
 */

class ShortVideoGFListAdapter extends RecyclerView.Adapter<ShortVideoGFListAdapter.ViewHolder> {
    /**
     * The backing list is held by reference, so the caller and this adapter see each other's
     * changes. Like, follow and comment updates write into these beans, so a later full bind shows
     * the updated values.
     */
    private List<GFVideoBean> mItemList;
    private Context mContext;
    /**
     * These listeners use ShortVideoListAdapter's interfaces, not the ones nested in this class.
     * Each may be null, and a click is then ignored.
     */
    private ShortVideoListAdapter.OnItemClickListener mOnItemClickListener;
    private ShortVideoListAdapter.OnItemGoClickListener mOnItemGoClickListener;
    private ShortVideoListAdapter.OnItemShareClickListener mOnItemShareClickListener;
    /**
     * Payload key for a partial rebind that only adds one to the comment counter; refreshThreeItem
     * sends it.
     */
    private static final String DATA_THREE = "dataThree";
    /**
     * Built once and reused for every cover load: the same placeholder drawable is shown while
     * loading, for an empty URI and on failure, and images are cached in memory and on disk.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Null until a holder is attached or set; after that it holds the most recently attached
     * holder, unless setCurViewHolder replaces it.
     */
    private ViewHolder mCurViewHolder;

    public void setOnItemClickListener(@Nullable ShortVideoListAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemGoClickListener(@Nullable ShortVideoListAdapter.OnItemGoClickListener listener) {
        mOnItemGoClickListener = listener;
    }

    public void setOnItemShareClickListener(@Nullable ShortVideoListAdapter.OnItemShareClickListener listener) {
        mOnItemShareClickListener = listener;
    }

    public ShortVideoGFListAdapter(List<GFVideoBean> arrayList, Context context) {
        mItemList = arrayList;
        mContext = context;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defualt_bg) // resource or drawable
                .showImageForEmptyUri(R.drawable.defualt_bg) // resource or drawable
                .showImageOnFail(R.drawable.defualt_bg) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the layout
        View contactView = inflater.inflate(R.layout.view_short_video, parent, false);

        return new ViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GFVideoBean item = mItemList.get(position);
        holder.videoPath = item.getVedioUrl();
        holder.coverPath = item.getCoverImg();
        // Set visible here so a recycled holder from a tab 1 item starts with its source visible
        // again; the tab 1 branch hides it.
        holder.tv_video_source.setVisibility(View.VISIBLE);
        Log.d("TAG", "--------6---videoItem.getCoverPath(): " + item.getCoverImg());
        ImageLoader.getInstance().displayImage(holder.coverPath, holder.coverImage, mDisplayImageOptions);
        // Tab 1 items show only a title and a link button, with no author, time, view count or
        // follow controls.
        if (item.getTab() == 1) {
            holder.tv_video_name.setVisibility(View.GONE);
            holder.tv_video_num.setVisibility(View.GONE);
            holder.rl_focus.setVisibility(View.GONE);
            holder.tv_video_source.setVisibility(View.GONE);
            holder.tv_video_time.setVisibility(View.GONE);
            holder.tv_go_html.setVisibility(View.VISIBLE);
            holder.tv_video_title.setText(item.getTitle());
        } else {
            holder.tv_video_source.setVisibility(View.VISIBLE);
            holder.tv_video_name.setVisibility(View.VISIBLE);
            holder.tv_video_num.setVisibility(View.VISIBLE);
            holder.tv_video_time.setVisibility(View.VISIBLE);
            holder.tv_go_html.setVisibility(View.GONE);
            holder.rl_focus.setVisibility(View.VISIBLE);
            // The view count is stored as plain integer text because startCurVideoView parses it
            // back with Integer.parseInt to add one.
            holder.tv_video_num.setText(item.getReadingVolume() + "");
            // Keeps only the text before the first space of the create time; if there is no space,
            // the whole string is shown.
            holder.tv_video_time.setText(item.getCreateTime().split(" ")[0]);
            holder.tv_video_name.setText(item.getTitle());
            // In this branch the title view shows the source and the source view shows the name.
            // Tab 1 instead puts the title in the title view.
            holder.tv_video_title.setText(item.getSource());
            holder.tv_video_source.setText(item.getName());
        }
        GlideApp.with(mContext).load(item.getLogoUrl()).into(holder.iv_logo);

        holder.tv_video_zan.setText(item.getLikeNum() + "");
        holder.tv_video_comment.setText(item.getCommentNum() + "");
        // An isAttention of 0 means not followed; any other value shows the selected icon. isLike
        // below follows the same 0 / non-zero rule.
        if (item.getIsAttention() == 0) {
            holder.iv_video_add.setImageResource(R.mipmap.ic_video_add_normal);
        } else {
            holder.iv_video_add.setImageResource(R.mipmap.ic_video_add_selected);
        }
        if (item.getIsLike() == 0) {
            holder.tv_video_zan.setChecked(false);
        } else {
            holder.tv_video_zan.setChecked(true);
        }
        // The root view is tagged with the bound position so code that only has the view can find
        // its item.
        holder.holderRootView.setTag(position);
        holder.videoView.setLooping(true);
        holder.tv_video_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so when the user is
                // logged out the check is reset and the register screen opens. When logged in, the
                // toggled state stays, and httpLike updates the count when the request succeeds.
                if (!AppConfig.isLogin()) {
                    holder.tv_video_zan.setChecked(false);
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                } else {
                    httpLike(item, holder);
                }

            }
        });
        holder.tv_video_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.iv_video_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Following also needs login; the icon and the list change only in httpAdd's
                // success callback.
                if (!AppConfig.isLogin()) {
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                } else {
                    httpAdd(item, holder);
                }
            }
        });
        holder.tv_go_html.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemGoClickListener != null) {
                    mOnItemGoClickListener.onItemClick(view, position);
                }
            }
        });
        holder.tv_video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemShareClickListener != null) {
                    mOnItemShareClickListener.onItemClick(view, position);
                }

            }
        });

    }

    /**
     * With no payload, this does a full bind. Otherwise each DATA_THREE entry adds one to the
     * bean's comment count and to its text, and the player, cover and listeners are left alone. If
     * two refreshes are merged into one payload list, the count rises by 2. Unknown payloads are
     * ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        GFVideoBean item = mItemList.get(position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object str : payloads) {
                switch (String.valueOf(str)) {
                    case DATA_THREE: {
                        item.setCommentNum(item.getCommentNum() + 1);
                        holder.tv_video_comment.setText(String.valueOf(item.getCommentNum()));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Attaching makes this holder the current one and shows its cover again; the rendering-start
     * listener hides the cover once frames arrive.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        Log.d("TAG", "---------6--7--onViewAttachedToWindow ");
        mCurViewHolder = holder;
        holder.coverImage.setVisibility(View.VISIBLE);
    }


    /**
     * Stops playback as the item leaves the window, so an item that is off screen does not keep
     * playing.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        Log.d("TAG", "---------02--onViewDetachedFromWindow ");
        holder.videoView.stopPlayback();
    }


    /**
     * Percent-encodes, in UTF-8, only characters above 0x7F, one at a time, and copies ASCII as it
     * is. For example, "a é" becomes "a %C3%A9", and the space is left unencoded.
     */
    public String utfURL(String str) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c > 0x7f) {
                sb.append(URLEncoder.encode(String.valueOf(c), "utf-8"));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Does nothing if there is no current holder or it is already playing. A paused player is
     * resumed through the controller's pause/play button. Any other state sets the path and starts
     * from the beginning. In both cases the view count text then goes up by one, and non-numeric
     * text would make parseInt throw.
     */
    public void startCurVideoView() {
        Log.d("TAG", "---------9--startCurVideoView ");
        if (mCurViewHolder != null) {
            if (!mCurViewHolder.videoView.isPlaying()) {
                if (mCurViewHolder.videoView.getPlayerState() == PlayerState.PAUSED) {
                    mCurViewHolder.pausePlayImage.performClick();
                } else {
                    mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
                    mCurViewHolder.videoView.start();
                }
                Log.d("TAG", "---------10--startCurVideoView ");
                mCurViewHolder.tv_video_num.setText((Integer.parseInt(mCurViewHolder.tv_video_num.getText().toString()) + 1) + "");
            }
        }
    }


    /**
     * Finds each child view once and sets up the player: AV options, fit-parent aspect ratio,
     * buffering indicator, media controller, and listeners for the first frame and for the video
     * size.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        PLVideoTextureView videoView;
        ImageButton pausePlayImage;
        RelativeLayout rl_top, rl_focus;
        View holderRootView;
        String videoPath;
        String coverPath;
        ImageViewPlus iv_logo;
        ImageView iv_video_add;
        TextView tv_video_name, tv_video_title, tv_video_comment, tv_video_time,
                tv_video_source, tv_video_num;
        ImageView coverImage;
        TextView tv_go_html;
        CheckBox tv_video_zan;
        ImageView tv_video_share;


        public ViewHolder(final View itemView) {
            super(itemView);
            holderRootView = itemView;
            videoView = itemView.findViewById(R.id.video_texture_view);
            rl_focus = itemView.findViewById(R.id.rl_foucs);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            iv_video_add = itemView.findViewById(R.id.iv_video_add);
            rl_top = itemView.findViewById(R.id.rl_top);
            coverImage = itemView.findViewById(R.id.cover_image);
            tv_video_source = itemView.findViewById(R.id.tv_video_source);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_comment = itemView.findViewById(R.id.tv_video_comment);
            tv_video_num = itemView.findViewById(R.id.tv_video_num);
            tv_video_zan = itemView.findViewById(R.id.tv_video_zan);
            tv_go_html = itemView.findViewById(R.id.tv_go_html);
            tv_video_share = itemView.findViewById(R.id.tv_video_share);
            // startCurVideoView clicks this button to resume a paused video.
            pausePlayImage = (ImageButton) itemView.findViewById(R.id.controller_stop_play);
            MediaController mediaController = (MediaController) itemView.findViewById(R.id.media_controller);
            videoView.setAVOptions(Utils.createAVOptions());
            videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            View loadingView = itemView.findViewById(R.id.loading_view);
            videoView.setBufferingIndicator(loadingView);
            videoView.setMediaController(mediaController);
            // The cover stays over the texture until the first video frame is rendered, and only
            // then is it hidden.
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });
            // Uses the height-to-width ratio to choose fill or fit. For 1080x1920 the ratio is
            // 1.78, which is above 1.5, so the video fills the parent; for 1920x1080 the ratio is
            // 0.56, so it fits. A width of 0 gives Infinity and so paved, and 0x0 gives NaN and so
            // fit.
            videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    float bl = (float) height / width;
                    if (bl > 1.5) {
                        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                    } else {
                        videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
                    }
                }
            });
        }
    }

    public interface OnItemShareClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemGoClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Sends the item id as serviceId with type 13. On success, the like state flips based on the
     * bean's value before the request: a like adds one to the count and an unlike removes one, and
     * the checkbox text then shows the new count. Only the success callback changes the bean.
     */
    private void httpLike(final GFVideoBean item, final ViewHolder vdHolder) {
        SubscriberOnNextListener<BaseBean> onNextListener = (BaseBean baseBean) -> {
            if (item.getIsLike() == 0) {
                ToastUtils.showToast("点赞成功");
                item.setIsLike(1);
                item.setLikeNum(item.getLikeNum() + 1);
            } else {
                ToastUtils.showToast("取消点赞");
                item.setIsLike(0);
                item.setLikeNum(item.getLikeNum() - 1);
            }
            vdHolder.tv_video_zan.setText(item.getLikeNum() + "");
        };
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", item.getId());
        map.put("type", 13);

        HttpMethods.getInstance().like(
                new ProgressSubscriber<BaseBean>(onNextListener, mContext, true), map);
    }

    /**
     * Toggles follow for the item's nationaldefenseId and, on success, shows the server message.
     * The new state is also copied to every item in the list that is not tab 1 and has the same
     * id. Only this holder's icon changes now; other items show the new state when they are next
     * bound.
     */
    private void httpAdd(final GFVideoBean item, final ViewHolder helper) {
        SubscriberOnNextListener<BaseBean> onNextListener = (BaseBean baseBean) -> {
            ToastUtils.showToast(baseBean.getMsg());
            if (item.getIsAttention() == 0) {
                item.setIsAttention(1);
                helper.iv_video_add.setImageResource(R.mipmap.ic_video_add_selected);
                for (int i = 0; i < mItemList.size(); i++) {
                    if (mItemList.get(i).getTab() != 1) {
                        if ((mItemList.get(i).getNationaldefenseId().equals(item.getNationaldefenseId()))) {
                            mItemList.get(i).setIsAttention(1);
                        }
                    }
                }
            } else {
                ToastUtils.showToast("取消关注");
                item.setIsAttention(0);
                helper.iv_video_add.setImageResource(R.mipmap.ic_video_add_normal);
                for (int i = 0; i < mItemList.size(); i++) {
                    if (mItemList.get(i).getTab() != 1) {
                        if ((mItemList.get(i).getNationaldefenseId().equals(item.getNationaldefenseId()))) {
                            mItemList.get(i).setIsAttention(0);
                        }
                    }
                }
            }

        };
        Map<String, Object> map = new HashMap<>();
        map.put("nationaldefenseId", item.getNationaldefenseId());

        HttpMethods.getInstance().nationaldefenseAttention(
                new ProgressSubscriber<BaseBean>(onNextListener, mContext, true), map);
    }

    /**
     * Asks for a partial rebind with DATA_THREE, so only that item's comment count goes up by one.
     */
    public void refreshThreeItem(int position) {
        notifyItemChanged(position, DATA_THREE);
    }

    /**
     * Lets the caller choose the holder the start, pause and stop methods act on, replacing the
     * one recorded on attach.
     */
    public void setCurViewHolder(ViewHolder viewHolder) {
        mCurViewHolder = viewHolder;
    }

    /**
     * Unlike startCurVideoView, this never resumes a paused player. If the video is not playing,
     * it always sets the path and starts from the beginning, and it adds one to the view count
     * before starting.
     */
    public void startFirstCurVideoView() {
        Log.d("TAG", "---------9--startCurVideoView ");
        if (mCurViewHolder != null) {
            if (!mCurViewHolder.videoView.isPlaying()) {
                mCurViewHolder.tv_video_num.setText((Integer.parseInt(mCurViewHolder.tv_video_num.getText().toString()) + 1) + "");
                mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
                mCurViewHolder.videoView.start();
                Log.d("TAG", "---------10--startCurVideoView ");
            }
        }
    }

    /**
     * Pausing leaves the player paused, so a later startCurVideoView resumes it through the
     * pause/play button.
     */
    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
        }
    }

    /**
     * After stopping playback, the cover is shown again, because the rendering-start listener
     * hides it only once new frames arrive.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }


}
