/*
 * Binds a list of short-video items to RecyclerView rows and drives playback of one current row.
 * Each bind fills cover, title, counters and like state from a DTBean and wires click handlers;
 * like taps go to the server through httpLike, while comment, link and share taps are passed to
 * the caller's listeners. mCurViewHolder marks the row that startCurVideoView,
 * startFirstCurVideoView, pauseCurVideoView and stopCurVideoView act on; it is set whenever a row
 * attaches to the window or the caller sets it explicitly. A comment count can be bumped in place
 * through refreshThreeItem, which sends a payload to the partial-bind overload instead of
 * rebinding the whole row.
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
import cn.melvirio.garmerix.second.fragment.VideoFragment;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.video.DTBean;
import cn.melvirio.garmerix.sign.RegisterActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoListAdapter extends RecyclerView.Adapter<ShortVideoListAdapter.ViewHolder> {

    /**
     * Payload marker sent by refreshThreeItem and matched by text in the payload bind overload; it
     * means "add one comment".
     */
    private static final String DATA_THREE = "dataThree";
    private Context mContext;
    /**
     * The caller's list is kept as given, so addData appends to that same list.
     */
    private List<DTBean> mItemList;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Row that the start, pause and stop methods act on; it stays null until a row attaches or
     * setCurViewHolder is called, and each of those methods does nothing while it is null.
     */
    private ViewHolder mCurViewHolder;


    public ShortVideoListAdapter(List<DTBean> mItemList, Context mContext) {
        this.mItemList = mItemList;
        this.mContext = mContext;
        // The same default background shows while loading, for an empty URI and on failure; images
        // are cached in memory and on disk and honour EXIF orientation.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defualt_bg)
                .showImageForEmptyUri(R.drawable.defualt_bg)
                .showImageOnFail(R.drawable.defualt_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Runs only after a success reply, and then flips the item's like flag and moves its count by
     * one: with flag 0 and count 7 it becomes flag 1 and count 8, and a second tap brings it back
     * to 0 and 7. The server message is then shown as a toast.
     */
    private void httpLike(DTBean item, ViewHolder vdHolder) {
        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            if (item.getIsGiveTheThumbsup() == 0) {
                item.setIsGiveTheThumbsup(1);
                item.setGivethethumbsup(item.getGivethethumbsup() + 1);
            } else {
                item.setIsGiveTheThumbsup(0);
                item.setGivethethumbsup(item.getGivethethumbsup() - 1);
            }
            vdHolder.tv_video_zan.setText("" + item.getGivethethumbsup());
            ToastUtils.showToast(baseBean.getMsg());
        };

        Map<String, Object> map = new HashMap<>();
        map.put("id", item.getId());
        // A logged-out user is sent as an empty string rather than null.
        map.put("userid", AccountUtil.getUserID() == null ? "" : AccountUtil.getUserID());
        HttpMethods.getInstance().videoGiveTheThumbsup(new ProgressSubscriber<>(onNextListener, mContext, true), map);
    }

    /**
     * Receives comment taps. OnItemGoClickListener and OnItemShareClickListener have the same
     * shape, and every listener may be null, in which case that tap does nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemGoClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemGoClickListener mOnItemGoClickListener;

    public interface OnItemShareClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemShareClickListener mOnItemShareClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemGoClickListener(@Nullable OnItemGoClickListener listener) {
        this.mOnItemGoClickListener = listener;
    }

    public void setOnItemShareClickListener(@Nullable OnItemShareClickListener listener) {
        this.mOnItemShareClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.view_short_video, parent, false);
        return new ViewHolder(contactView);
    }

    /**
     * The new items already sit at the end of the list, so the inserted range starts at the new
     * size minus the batch size: 5 existing items plus a batch of 3 gives the range starting at 5
     * with count 3.
     */
    public void addData(List<DTBean> data) {
        mItemList.addAll(data);
        notifyItemRangeInserted(mItemList.size() - data.size(), data.size());
        compatibilityDataSizeChanged(data.size());
    }

    /**
     * The sizes match only when the list held nothing before this batch (for example 0 + 10 gives
     * 10 == 10), and then the whole data set is refreshed in addition to the range insert.
     */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mItemList == null ? 0 : mItemList.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DTBean item = mItemList.get(position);
        // The holder stores the item's video URL so that the start methods can load it later
        // without looking the item up again.
        holder.videoPath = item.getVideopic();
        holder.coverPath = item.getVideophotopic();
        Log.d("TAG", "--------6---videoItem.getCoverPath(): " + item.getVideophotopic());
        ImageLoader.getInstance().displayImage(holder.coverPath, holder.coverImage, mDisplayImageOptions);

        // Tab 1 rows show the link button and put the title in the title field; all other rows
        // show the view count, the date and the name, and use the title field for the source.
        if (item.getTab() == 1) {
            holder.tv_video_name.setVisibility(View.GONE);
            holder.tv_video_num.setVisibility(View.GONE);
            holder.tv_go_html.setVisibility(View.VISIBLE);
            holder.tv_video_title.setText(item.getVideotitle());
        } else {
            holder.tv_video_name.setVisibility(View.VISIBLE);
            holder.tv_video_num.setVisibility(View.VISIBLE);
            holder.tv_go_html.setVisibility(View.GONE);

            holder.tv_video_num.setText("" + item.getBrowse());
            // Only the part before the first space of the creation time is shown; a null time
            // would throw here.
            holder.tv_video_time.setText(item.getCreatetime().split(" ")[0]);
            holder.tv_video_name.setText(item.getVideotitle());
            holder.tv_video_title.setText(item.getVideosource());
        }

        holder.tv_video_zan.setText("" + item.getGivethethumbsup());
        holder.tv_video_comment.setText("" + item.getComment());
        // The check state is reset on every bind because holders are reused, so a recycled row
        // must not keep the previous item's state.
        if (item.getIsGiveTheThumbsup() == 0) {
            holder.tv_video_zan.setChecked(false);
        } else {
            holder.tv_video_zan.setChecked(true);
        }

        // The root view is tagged with the bind position, so code that reads the tag later can
        // find the item.
        holder.holderRootView.setTag(position);

        //This video will play repeatedly.
        holder.videoView.setLooping(true);

        holder.tv_video_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so a logged-out tap is
                // unchecked again before the register screen opens.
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
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position given here is the one captured at bind time, and it is not
                    // looked up again when the tap happens.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.tv_go_html.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemGoClickListener != null) {
                    mOnItemGoClickListener.onItemClick(v, position);
                }
            }
        });

        holder.tv_video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemShareClickListener != null) {
                    mOnItemShareClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mItemList.size();
    }


    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        Log.d("TAG", "---------6--7--onViewAttachedToWindow ");
        // The most recently attached row becomes the current one; its cover is shown until the
        // player reports that rendering has started.
        mCurViewHolder = holder;
        holder.coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        Log.d("TAG", "---------02--onViewDetachedFromWindow ");
        // Playback stops as soon as a row leaves the window, so off-screen rows never keep
        // playing.
        holder.videoView.stopPlayback();
    }

    public void setCurViewHolder(ViewHolder holder) {
        this.mCurViewHolder = holder;
    }

    public void startCurVideoView() {
        Log.d("TAG", "---------9--startCurVideoView ");
        // This does nothing while the current row is already playing. A paused player resumes
        // through its own play/pause button, and any other state reloads the encoded URL and
        // starts from scratch.
        if (mCurViewHolder != null && !mCurViewHolder.videoView.isPlaying()) {
            if (mCurViewHolder.videoView.getPlayerState() == PlayerState.PAUSED) {
                mCurViewHolder.pausePlayImage.performClick();
            } else {
                String url = null;
                try {
                    url = utfURL(mCurViewHolder.videoPath);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mCurViewHolder.videoView.setVideoPath(url);
                mCurViewHolder.videoView.start();
            }
            // The view count shown on screen goes up by one on each start; the text must parse as
            // an integer or parseInt throws NumberFormatException.
            mCurViewHolder.tv_video_num.setText(String.valueOf(Integer.parseInt(mCurViewHolder.tv_video_num.getText().toString()) + 1));
            Log.d("TAG", "---------10--startCurVideoView ");
        }
    }

    /**
     * 处理路径中的非ASCII字符
     */
    public String utfURL(String url) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        int len = url.length();
        // Characters are handled one at a time, so ASCII text, spaces and reserved characters stay
        // as they are; a character such as é becomes %C3%A9. A null url throws before the loop
        // starts.
        for (int i = 0; i < len; i++) {
            char c = url.charAt(i);
            // 非ASCII字符需要编码
            if (c > 127) {
                sb.append(URLEncoder.encode(String.valueOf(c), "utf-8"));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void startFirstCurVideoView() {
        Log.d("TAG", "---------9--startCurVideoView ");
        // Like startCurVideoView, except that the count is raised before loading and there is no
        // resume-from-pause branch. Playback starts only while VideoFragment.isVisible is true;
        // otherwise the path is still set and the loading indicator is hidden.
        if (mCurViewHolder != null && !mCurViewHolder.videoView.isPlaying()) {
            mCurViewHolder.tv_video_num.setText(String.valueOf(Integer.parseInt(mCurViewHolder.tv_video_num.getText().toString()) + 1));
            String url = null;
            try {
                url = utfURL(mCurViewHolder.videoPath);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mCurViewHolder.videoView.setVideoPath(url);
            if (VideoFragment.isVisible) {
                mCurViewHolder.videoView.start();
            } else {
                mCurViewHolder.loadingView.setVisibility(View.GONE);
            }
            Log.d("TAG", "---------10--startCurVideoView ");
        }
    }

    /**
     * Sends the DATA_THREE payload, so only the comment counter of that row is updated.
     */
    public void refreshThreeItem(int position) {
        notifyItemChanged(position, DATA_THREE);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        DTBean item = mItemList.get(position);
        // An empty payload list falls back to the full two-argument bind through the superclass.
        // Payloads that do not match are ignored, and each DATA_THREE entry adds one to the
        // comment count in both the model and the view.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    case DATA_THREE:
                        item.setComment(item.getComment() + 1);
                        holder.tv_video_comment.setText(String.valueOf(item.getComment()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            // Only pauses; the URL stays loaded, so startCurVideoView can later resume through the
            // PAUSED branch.
            mCurViewHolder.videoView.pause();
        }
    }

    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.stopPlayback();
            // The cover is shown again, because the stopped texture view would otherwise show a
            // blank frame or the last frame.
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the views of one row together with its player, which is set up once here and reused on
     * every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        PLVideoTextureView videoView;
        View holderRootView;
        /**
         * Set on every bind and read by the start methods, which pass it through utfURL before
         * loading.
         */
        String videoPath;
        String coverPath;
        ImageView coverImage;
        TextView tv_video_name;
        TextView tv_video_time;
        TextView tv_video_title;
        TextView tv_video_comment;
        TextView tv_video_num;
        TextView tv_go_html;
        CheckBox tv_video_zan;
        ImageView tv_video_share;
        RelativeLayout rl_top;
        ImageButton pausePlayImage;
        View loadingView;

        public ViewHolder(View itemView) {
            super(itemView);
            holderRootView = itemView;
            videoView = itemView.findViewById(R.id.video_texture_view);
            rl_top = itemView.findViewById(R.id.rl_top);
            coverImage = itemView.findViewById(R.id.cover_image);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_comment = itemView.findViewById(R.id.tv_video_comment);
            tv_video_num = itemView.findViewById(R.id.tv_video_num);
            tv_video_zan = itemView.findViewById(R.id.tv_video_zan);
            tv_go_html = itemView.findViewById(R.id.tv_go_html);
            tv_video_share = itemView.findViewById(R.id.tv_video_share);

            pausePlayImage = itemView.findViewById(R.id.controller_stop_play);
            MediaController mediaController = itemView.findViewById(R.id.media_controller);
            mediaController.setInstantSeeking(true);
            videoView.setAVOptions(Utils.createAVOptions());
            loadingView = itemView.findViewById(R.id.loading_view);
            // The loading view serves as the player's buffering indicator, which is why
            // startFirstCurVideoView can hide it when it loads without starting.
            videoView.setBufferingIndicator(loadingView);
            videoView.setMediaController(mediaController);
            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // 视频开始渲染后隐藏封面
                    if (what == 3) {
                        coverImage.setVisibility(View.GONE);
                    }
                }
            });

            videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    // Height over width picks the display mode: 1080×1920 gives 1.78, which is
                    // above 1.5 and selects 2, while 1920×1080 gives 0.56 and selects 1.
                    float ratio = (float) height / width;
                    if (ratio > 1.5) {
                        videoView.setDisplayAspectRatio(2);
                    } else {
                        videoView.setDisplayAspectRatio(1);
                    }
                }
            });
        }
    }

}
