/*
 * Binds one reply entity per row, reading its string fields by key and writing them into the row's
 * views.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Reply rows under a comment: the replier's avatar and nickname, the reply text and its date.
 */
public class CardVipBannerAdapter3 extends BaseEntityAdapter {

    CailiaoInfo2Activity activity;

    public CardVipBannerAdapter3(CailiaoInfo2Activity activity, int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity item) {
        CircleImageView circleImageView = holder.getView(R.id.iv_head);
        loadImg(item.getField("userpic"), circleImageView);
        // Shows only the first 10 characters of createtime, the date part of a longer time; null
        // or shorter values are shown as they are.
        String time = item.getField("createtime");
        holder.setText(R.id.name, item.getField("conNick"))
                .setText(R.id.tv_detail, item.getField("comment"))
                .setText(R.id.tv_time, time != null && time.length() >= 10 ? time.substring(0, 10) : time);
    }
}
