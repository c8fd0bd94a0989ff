/*
 * Binds each BaseEntity to a list item: the photo field loads into the image and the name fills
 * the text. The item's horizontal padding alternates with position, so even and odd items get
 * mirrored gaps.
 */
package cn.melvirio.garmerix;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.webComments.DensityUtils;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentAdapter extends BaseEntityAdapter {


    public StudentAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // If the layout position cannot be read, position stays 0 and the item gets the
        // even-position padding.
        int position = 0;
        try {
            position = helper.getLayoutPosition();
        } catch (Exception ex) {
        }
        ImageView imageView = helper.getView(R.id.iv_student_item);
        int padding= DensityUtils.dp2px(mContext,10);
        final String URL = item.getField("photo");
        loadImg(URL, imageView);
        helper.setText(R.id.tv_student_item_name,item.getField("name"));
        RelativeLayout relativeLayout = helper.getView(R.id.find_lay);
        // padding is 10 dp in pixels, for example 20 px at density 2. Even positions then get left
        // 10 and right 20, odd positions get left 20 and right 10, and the top 20 is raw pixels.
        if (position % 2 == 0) {
            relativeLayout.setPadding(padding / 2,20, padding,padding);
        } else {
            relativeLayout.setPadding(padding, 20,padding / 2,padding);
        }
    }


}
