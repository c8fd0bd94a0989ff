/*
 * Draws each row of the user list. The label joins an optional levelName prefix, a masked name and
 * the level written in Chinese numerals followed by "级". The radio image's selected state follows
 * the row's "type" field. The radio is registered as a child click, so taps reach
 * ShopCarActivity.onItemChildClick.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Desribe:购物车适配器
 */

public class ShopCartAdapter extends BaseEntityAdapter {

    public ShopCartAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BaseEntity entity) {
        String levelName;
        // An empty or null levelName adds no prefix; otherwise the name is followed by a dash.
        if(TextUtils.isEmpty(entity.getField("levelName"))){
            levelName = "";
        }else{
            levelName = entity.getField("levelName")+"—";
        }
        // If level is not an integer or name is null, the exception is swallowed and setText is
        // skipped for this row.
        try {
            String level = toChineseNumUtill.numberToChinese(Integer.parseInt(entity.getField("level")))+"级";
            String name;
            // Names longer than one character keep only their first character plus "**", so "abc"
            // becomes "a**". A one-character name is shown as it is.
            if(entity.getField("name").length()>1){
                name = entity.getField("name").substring(0,1)+"**";
            }else{
                name = entity.getField("name");
            }
            holder.setText(R.id.tv_cart_item_name, levelName+name+"("+level+")");
        }catch (Exception e){

        }

        final ImageView mIvSelect = holder.getView(R.id.iv_cart_item_radio);
        // Only "1" shows the radio as selected; "2" or any other value clears it.
        if (entity.getField("type").equals("1")) {
            mIvSelect.setSelected(true);
        } else {
            mIvSelect.setSelected(false);
        }

        holder.addOnClickListener(R.id.iv_cart_item_radio);
    }
}
