/*
 * Binds forum post entities to the item_natural row layout of a multi-type list and hands picture
 * taps on to an outside preview listener. Each bound row registers its child views for click
 * events, fills in the user name, avatar, text, comment count and like count, and shows the post
 * age as a date, hours or minutes. The like icon and count are then adjusted from the "isdianzan"
 * flag, and the "contentpic" field is turned into a list for the nine-picture grid. The grid's
 * delegate is this adapter, so a picture tap reaches onClickNinePhotoItem and then whatever
 * listener was set through setOnItemImagePreviewListener.
 */
package cn.melvirio.garmerix.action;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.ArrayToListUtil2;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseMultipleEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NaturalChildAdapter2 extends BaseMultipleEntityAdapter implements BGANinePhotoLayout.Delegate {

    public static final String TAG_VIDEO = "ListNormalAdapter";
    private StandardGSYVideoPlayer curPlayer;
    private ImageView videoImageview;
    public boolean isPlay;
    public boolean isFull;
    private OrientationUtils orientationUtils;
    private String videoImage;
    private TextView tv_count, tv_more;
    private String creationDate;
    private String address;
    private IOnItemImagePreviewClickListener mListener;

    /**
     * Registers item types 21 and 22 against the same item_natural layout, so both render
     * identically; any other type gets no layout from this constructor.
     */
    public NaturalChildAdapter2(List<BaseEntity> data) {
        super(data);
        addItemType(21, R.layout.item_natural);
        addItemType(22, R.layout.item_natural);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(final BaseViewHolder holder, final BaseEntity entity) {
        // Only types 21 and 22 are filled in; rows of any other type are left untouched by this
        // method.
        final int itemType = holder.getItemViewType();
        if (itemType == 21 || itemType == 22) {
            holder.addOnClickListener(R.id.item_lay);
            holder.addOnClickListener(R.id.iv_natural_item_head);
            holder.addOnClickListener(R.id.tv_natural_item_leave_message);
            holder.addOnClickListener(R.id.tv_natural_item_leave_message2);
            holder.addOnClickListener(R.id.tv_natural_item_like_image);
            holder.addOnClickListener(R.id.tv_natural_item_like);
            holder.addOnClickListener(R.id.photo_natural_item_look);
            // With false, the avatar and the name are kept visible on every bind, including rows
            // reused from earlier positions.
            holder.setGone(R.id.iv_natural_item_head, false);
            holder.setGone(R.id.tv_natural_item_name, false);
            // These keys must match the names the data converters store; "creattime" is read
            // further down for the same reason.
            final String likeNum = entity.getField("giveththumbsupcount");
            String commentNum = entity.getField("forumconunt");

            holder.setText(R.id.tv_natural_item_name, entity.getField("userNick"))
                    .setText(R.id.tv_natural_item_leave_message, commentNum)
                    .setText(R.id.tv_natural_item_like, likeNum)
                    .setText(R.id.tv_natural_item_content, entity.getField("forumcontent"));

            ImageView imageViewHead = holder.getView(R.id.iv_natural_item_head);
            loadImg(entity.getField("userpic"), imageViewHead, R.mipmap.icon_head_image1);

            //将当前毫秒值转换为字符串
            Date currentTime = new Date();
            // The current time is formatted and parsed back with the same pattern, so both ends of
            // the difference have whole-second precision.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date1 = formatter.format(currentTime);
            //把字符串转为日期类型
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // substring(0, 10) throws on a time shorter than ten characters, and a parse
                // failure also lands in the empty catch, in which case tv_item_time keeps the text
                // it already had.
                creationDate = entity.getField("creattime").substring(0, 10);

                Date d1 = df.parse(date1);
                Date d2 = df.parse(entity.getField("creattime"));
                //两时间差计算
                long diff = d1.getTime() - d2.getTime();
                // The difference is split into whole days, then leftover hours, then leftover
                // minutes; for example 2 h 5 min gives days 0, hours 2, minutes 5, so the label
                // reads "2小时前".
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                long minutes = (diff - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (60 * 1000);
                // A post one day old or more shows its date part, for example "2023-…" trimmed to
                // yyyy-MM-dd, instead of a relative age.
                if (days >= 1) {
                    holder.setText(R.id.tv_item_time, entity.getField("creattime").substring(0, 10));
                } else if (hours >= 1) {
                    holder.setText(R.id.tv_item_time, hours + "小时前");
                } else {
                    holder.setText(R.id.tv_item_time, minutes + "分钟前");
                }
            } catch (Exception exception) {

            }

            // The flag picks both the icon's selected state and whether the count shown is the raw
            // value, the raw value plus one, or left as set above.
            final String likeType = entity.getField("isdianzan");
            entity.getField(likeNum);

            final TextView tvLike = holder.getView(R.id.tv_natural_item_like);
            final ImageView mgeLike = holder.getView(R.id.tv_natural_item_like_image);
            // For "2" the icon is selected and one is added to the stored count, so a stored "7"
            // shows as "8"; a non-numeric count keeps the text set earlier.
            if ("2".equals(likeType)) {
                mgeLike.setSelected(true);
                try {
                    int like = Integer.parseInt(likeNum);
                    String likes = String.valueOf(like + 1);
                    tvLike.setText(likes);
                } catch (Exception exception) {
                }
            } else if ("1".equals(likeType)) {
                // For "1" the icon is selected and the count keeps the raw text set in the chained
                // setText.
                mgeLike.setSelected(true);
            } else if ("0".equals(likeType)) {
                // For "0" the count is re-rendered through Integer.parseInt, which drops leading
                // zeros such as "07" becoming "7".
                mgeLike.setSelected(false);
                try {
                    int like = Integer.parseInt(likeNum);
                    String likes = String.valueOf(like);
                    tvLike.setText(likes);
                } catch (Exception exception) {

                }
            } else {
                // Any other flag, null included, unselects the icon and shows the count text
                // exactly as stored.
                mgeLike.setSelected(false);
                tvLike.setText(likeNum);
            }

            // The grid is only filled when array2List returns a list; on null it keeps whatever
            // pictures the reused view showed before.
            final String imgUrls = entity.getFieldObject("contentpic");
            ArrayList<String> imgList = ArrayToListUtil2.array2List(imgUrls);
            // 为条目中图片控件设置数据
            if (imgList != null) {
                BGANinePhotoLayout ninePhotoLayout = holder.getView(R.id.photo_natural_item_look);
                // Setting this adapter as delegate is what routes picture taps to
                // onClickNinePhotoItem.
                ninePhotoLayout.setDelegate(this);

                ninePhotoLayout.setData(imgList);
            }
        }
    }

    // 图片点击时交给预览监听处理
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Without a registered listener a picture tap does nothing.
        if (mListener != null) {
            mListener.onPreview(ninePhotoLayout, view, position, model, models);
        }
    }

    // 监听事件
    public void setOnItemImagePreviewListener(IOnItemImagePreviewClickListener listener) {
        // Only one listener is held; a later call replaces the earlier one.
        mListener = listener;
    }

    /**
     * 自定义图片预览监听接口
     */
    public interface IOnItemImagePreviewClickListener {
        /**
         * Receives the tapped grid, the tapped view, its index, its picture string and the whole
         * picture list, so the receiver can open a preview starting at that picture.
         */
        void onPreview(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
