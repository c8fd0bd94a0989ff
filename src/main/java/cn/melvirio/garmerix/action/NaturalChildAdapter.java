/*
 * Renders feed posts of item types 21 and 22 in one shared layout: author name and avatar, text,
 * comment and like counts, a relative post time and a nine-photo grid. convert fills each row from
 * the entity's string fields and registers child click ids so the owning list can handle taps.
 * Taps on a grid photo come back through the BGANinePhotoLayout.Delegate callback and are passed
 * on to the listener set with setOnItemImagePreviewListener.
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

public class NaturalChildAdapter extends BaseMultipleEntityAdapter implements BGANinePhotoLayout.Delegate{

    /**
     * Preview listener; until it is set, photo taps are dropped.
     */
    private IOnItemImagePreviewClickListener mListener;private TextView tv_count;

    /**
     * 判断是否处于播放状态
     */
    public boolean isPlay;

    /**
     * 判断是否处于全屏状态
     */
    public boolean isFull;

    /**
     * 当前播放的视频控件
     */
    private StandardGSYVideoPlayer curPlayer;

    private ImageView videoImageview;
    private TextView tv_more;
    public static final String TAG_VIDEO = "ListNormalAdapter";

    /**
     * 旋转屏幕需要
     */
    private OrientationUtils orientationUtils;
    private String createDate;
    private String videoImage;
    private String address;
    /**
     * Both types use item_natural and render the same; any other type matches no case in convert
     * and its row is left unfilled.
     */
    public NaturalChildAdapter(List<BaseEntity> data) {
        super(data);
        addItemType(21,R.layout.item_natural);
        addItemType(22,R.layout.item_natural);




    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        int itemType = holder.getItemViewType();

        switch (itemType) {
            case 21:
            case 22:

                //加入点击事件
                holder.addOnClickListener(R.id.item_lay);

                holder.addOnClickListener(R.id.iv_natural_item_head);

                //点击评论
                holder.addOnClickListener(R.id.tv_natural_item_leave_message);
                holder.addOnClickListener(R.id.tv_natural_item_leave_message2);
                holder.addOnClickListener(R.id.tv_natural_item_like_image);
                holder.addOnClickListener(R.id.tv_natural_item_like);
                holder.addOnClickListener(R.id.photo_natural_item_look);
                holder.addOnClickListener(R.id.tv_natural_item_name);




                // Counts are shown as raw strings here; the like text may be rewritten below from
                // isdianzan.
                String likeNum = entity.getField("giveththumbsupcount");
                String commentNum = entity.getField("forumconunt");
                holder.setText(R.id.tv_natural_item_name, entity.getField("userNick"))
                        .setText(R.id.tv_natural_item_leave_message, commentNum)
                        .setText(R.id.tv_natural_item_like, likeNum)
                        .setText(R.id.tv_natural_item_content, entity.getField("forumcontent"));

                //设置头像
                ImageView imageViewHead = holder.getView(R.id.iv_natural_item_head);
                loadImg(entity.getField("userpic"), imageViewHead, R.mipmap.icon_head_image1);

                // The current time is formatted and parsed back with the same pattern, which cuts
                // it to whole seconds like creattime.
                Date currentTime = new Date();//得到当前系统时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date1 = formatter.format(currentTime);
                try {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // creattime must match yyyy-MM-dd HH:mm:ss; a shorter or unparsable value
                    // throws, the exception is caught, and tv_item_time is left unchanged.
                    createDate = entity.getField("creattime").substring(0,10);
                    Date d1 = df.parse(date1);//开始时间
                    Date d2 = df.parse(entity.getField("creattime"));//结束时间

                    // d1 - d2 得到相差的毫秒数
                    long diff = d1.getTime() - d2.getTime();

                    //毫秒数 转化成 天数 小时数
                    long days = diff / (1000 * 60 * 60 * 24);
                    // Example: a post 2 h 30 min old gives diff 9,000,000 ms, days 0, hours 2,
                    // minutes 30, so the row shows "2小时前". At 45 min it shows "45分钟前", and at a
                    // day or more it shows the first ten characters of creattime.
                    long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
                    long minutes = (diff - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);

                    if(days>=1){
                        holder.setText(R.id.tv_item_time,entity.getField("creattime")
                                .substring(0,10));
                    }else if(hours>=1){
                        holder.setText(R.id.tv_item_time,String.valueOf(hours)+"小时前");
                    }else {
                        holder.setText(R.id.tv_item_time,String.valueOf(minutes)+"分钟前");
                    }

                } catch (Exception e) {

                }


                String likeType = entity.getField("isdianzan");
                entity.getField(likeNum);
                TextView tvLike = holder.getView(R.id.tv_natural_item_like);
                ImageView mgeLike = holder.getView(R.id.tv_natural_item_like_image);

                //点击点赞
                if("2".equals(likeType)){
                    mgeLike.setSelected(true);
                    try {
                        int like = Integer.parseInt(likeNum);
                        String likes =String.valueOf(like + 1);
                        tvLike.setText(likes);
                    }catch (Exception e){

                    }
                }else if("1".equals(likeType)){
                    mgeLike.setSelected(true);
                }else if("0".equals(likeType)){
                    mgeLike.setSelected(false);
                    try {
                        int like = Integer.parseInt(likeNum);
                        String likes =String.valueOf(like );
                        tvLike.setText(likes);
                    }catch (Exception e){

                    }
                }else {
                    mgeLike.setSelected(false);
                    tvLike.setText(likeNum);
                }

                String imgUrls = (String) entity.getFieldObject("contentpic");
                ArrayList<String> imgList = ArrayToListUtil2.array2List(imgUrls);

                BGANinePhotoLayout ninePhotoLayout = (BGANinePhotoLayout) holder.getView(R.id.photo_natural_item_look);
                // A null list from array2List hides the grid; otherwise this adapter becomes its
                // delegate so photo taps reach onClickNinePhotoItem.
                if(imgList!=null){
                    ninePhotoLayout.setVisibility(View.VISIBLE);
                    ninePhotoLayout.setDelegate(this);
                    ninePhotoLayout.setData(imgList);
                }else {
                    ninePhotoLayout.setVisibility(View.GONE);
                }


                break;
        }
    }

    /**
     * Passes the tapped photo's view, position, url and the full url list to the listener
     * unchanged.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (mListener != null) {
            mListener.onPreview(ninePhotoLayout, view, position, model, models);
        }
    }

    public void setOnItemImagePreviewListener(IOnItemImagePreviewClickListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the owner of the list to open a preview of the tapped photo among all the
     * photos of its post.
     */
    public interface IOnItemImagePreviewClickListener {
        void onPreview(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
