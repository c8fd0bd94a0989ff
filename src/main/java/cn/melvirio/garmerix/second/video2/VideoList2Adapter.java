/*
 * Binds a list of DTBean items into video rows of a RecyclerView, and can refresh single fields of
 * one row without a full rebind. A full bind fills the texts, visibilities and liked state from
 * datalist. The refresh methods call notifyItemChanged with a string payload, which comes back to
 * the three-argument onBindViewHolder. There, each payload picks the one view to update. Holder
 * views are found through ButterKnife when onCreateViewHolder builds each holder.
 */
package cn.melvirio.garmerix.second.video2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.video.DTBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoList2Adapter extends OyAdapter<DTBean> {

    public static final String TAG = "VideoList2Adapter";

    /**
     * Payload keys: each refresh method sends one, and the partial bind switches on its string
     * form.
     */
    private static final String DATA_ONE = "dataOne";
    private static final String DATA_TWO = "dataTwo";
    private static final String DATA_THREE = "dataThree";
    public BaseViewHolder viewHolder;

    public VideoList2Adapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ShortVdHolder mHolder = (ShortVdHolder) holder;
        // An empty payload list comes from a first bind or a notify without payload, so the whole
        // row is rebound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Several payloads for one position can arrive together and are handled in order. A
            // payload matching no case is ignored.
            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    case DATA_ONE:
                        // Rewrites only the like count from the stored item; the checked state of
                        // the box is left as it was.
                        mHolder.tv_video_zan.setText("" + datalist.get(position).getGivethethumbsup());
                        break;
                    case DATA_TWO:

                        break;
                    case DATA_THREE:
                        // Increments the browse count in the item itself before showing it, so
                        // each DATA_THREE payload delivered adds one, e.g. browse 7 becomes 8 and
                        // the row shows 8.
                        getItem(position).setBrowse(getItem(position).getBrowse() + 1);
                        mHolder.tv_video_num.setText("" + datalist.get(position).getBrowse());
                        break;
                }
            }
        }
    }

    /**
     * Glide's frame option takes microseconds, so 1000 * 1000 asks for the video frame at one
     * second as the cover, cropped to fill the view.
     */
    public static void loadCover(ImageView imageView, String url, Context mContext) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions().frame(1000 * 1000).centerCrop())
                .load(url)
                .into(imageView);
    }

    /**
     * 刷新点赞
     *
     * @param position
     */
    public void refreshPartItem(int position) {
        // The payload makes the partial bind update only the like count, not the whole row.
        notifyItemChanged(position, DATA_ONE);
    }

    /**
     * 刷新视频
     *
     * @param position
     */
    public void refreshVideo(int position) {
        notifyItemChanged(position, DATA_TWO);
    }


    /**
     * 刷新视频观看次数
     *
     * @param position
     */
    public void refreshThreeItem(int position) {
        // Each call leads to one increment of the stored browse count when the payload is
        // delivered.
        notifyItemChanged(position, DATA_THREE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.jy_item_video_1, viewGroup, false);
        return new ShortVdHolder(view);
    }

    /**
     * 普通 绑定
     *
     * @param viewHolder
     * @param i
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ShortVdHolder mHolder = (ShortVdHolder) viewHolder;
        DTBean item = datalist.get(i);
        // Tab 1 rows hide time, name and view count and show tv_go_html; other rows do the
        // reverse. Both branches set all four visibilities, because holders are reused and would
        // otherwise keep the previous row's state.
        if (item.getTab() == 1) {
            mHolder.tv_video_time.setVisibility(View.GONE);
            mHolder.tv_video_name.setVisibility(View.GONE);
            mHolder.tv_video_num.setVisibility(View.GONE);
            mHolder.tv_go_html.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_video_time.setVisibility(View.VISIBLE);
            mHolder.tv_video_name.setVisibility(View.VISIBLE);
            mHolder.tv_video_num.setVisibility(View.VISIBLE);
            mHolder.tv_go_html.setVisibility(View.GONE);
            mHolder.tv_video_num.setText("" + item.getBrowse());
            mHolder.tv_video_time.setText(item.getCreatetime());
            mHolder.tv_video_name.setText(item.getVideoname());
        }
        // The title is always set, from the same videoname the name field uses.
        mHolder.tv_video_title.setText(item.getVideoname());
        mHolder.tv_video_zan.setText("" + item.getGivethethumbsup());
        mHolder.tv_video_comment.setText("" + item.getComment());
        // 是否点了赞
        if (item.getIsGiveTheThumbsup() == 0) {
            mHolder.tv_video_zan.setChecked(false);
        } else {
            mHolder.tv_video_zan.setChecked(true);
        }


    }


    /**
     * Holds one row's views; ShortVdHolder_ViewBinding fills these fields from the ids named here.
     */
    public static class ShortVdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        public FrameLayout flContentItem;
        @BindView(R.id.tv_video_time)
        TextView tv_video_time;   //时间
        @BindView(R.id.tv_video_name)
        TextView tv_video_name;   //名字

        @BindView(R.id.tv_video_num)
        TextView tv_video_num;   //观看次数
        @BindView(R.id.tv_go_html)
        TextView tv_go_html;

        @BindView(R.id.tv_video_title)
        TextView tv_video_title;  //标题
        @BindView(R.id.tv_video_zan)
        CheckBox tv_video_zan;   //赞
        @BindView(R.id.iv_logo)
        ImageViewPlus isPhoto1Civ;
        @BindView(R.id.tv_video_comment)
        TextView tv_video_comment;  //评论数



        ShortVdHolder(View inflate) {
            super(inflate);
            // Fills the @BindView fields from this row view, so every field is set before the
            // first bind.
            ButterKnife.bind(this, inflate);
        }
    }
}
