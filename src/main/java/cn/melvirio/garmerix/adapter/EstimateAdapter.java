/*
 * Binds comment rows showing avatar, nickname, time, content and title, with a selection checkbox
 * whose area is shown only when the item's isComplie flag is set. Every checkbox is bound to the
 * one adapter-wide isCheckBox value, so setIsCheckBox selects or clears all rows once they are
 * rebound. Each later checked change goes to the EstimateInface callback with the layout position
 * and the item's user id. Tapping the source area opens a detail screen chosen by the item's
 * numeric type.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.CompileEvent;
import cn.melvirio.garmerix.homepage.DefenseDetailActivity;
import cn.melvirio.garmerix.homepage.DynamicVideoDetailActivity;
import cn.melvirio.garmerix.homepage.VideoDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class EstimateAdapter extends BaseQuickAdapter<CompileEvent.RowsBean, BaseViewHolder> {
    private EstimateInface inface;
    private boolean isCheckBox;

    public EstimateAdapter(@Nullable List<CompileEvent.RowsBean> data, EstimateInface inface) {
        super(R.layout.comile_layout, data);
        this.inface = inface;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompileEvent.RowsBean item) {
        ImageLoader.loadHeard(item.getAvatar(), (ImageView) helper.getView(R.id.head_image));

        helper.setText(R.id.name, item.getNick());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_context, item.getContent());
        helper.setText(R.id.tv_title, item.getTitle());

       helper.getView(R.id.line_check).setVisibility(item.isComplie()?View.VISIBLE:View.GONE);
        CheckBox checkBox = helper.getView(R.id.check);
        // The listener is removed before setChecked, so binding a recycled row does not report a
        // change through the previous item's callback.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isCheckBox);

        // Tapping anywhere in the check area toggles the checkbox, and that change reaches the
        // callback through the listener set below.
        helper.getView(R.id.line_check).setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);

            }

        });

        // This listener is attached after the bound state is set, so only toggles that happen
        // after binding are reported.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {

            inface.onCheckBox(b,helper.getLayoutPosition(),item.getUserId());

        });

        helper.getView(R.id.line_yuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getType must hold a whole-number string, or parseInt throws
                // NumberFormatException on tap. Types 1 to 12 share one screen, while 13 and 14
                // each have their own. Any other number does nothing. Example: type "13" opens
                // VideoDetailActivity with the service id and type "13".
                int type = Integer.parseInt(item.getType());
                switch (type){

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        mContext.startActivity(new Intent(mContext, DynamicVideoDetailActivity.class).putExtra("id",item.getServiceId()).putExtra("type",String.valueOf(type)));
                        break;
                    case 13:
                        mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("id",item.getServiceId()).putExtra("type",String.valueOf(type)));
                        break;
                    case 14:
                        mContext.startActivity(new Intent(mContext, DefenseDetailActivity.class).putExtra("id",item.getServiceId()).putExtra("type",String.valueOf(type)));
                        break;

                }
            }
        });


    }

    /**
     * Only the stored flag changes here. Rows show the new value when they are next bound.
     */
    public void setIsCheckBox(boolean isCheckBox) {
        this.isCheckBox = isCheckBox;
    }
    public boolean isCheckBox(){
        return this.isCheckBox;
    }

    public interface EstimateInface {
        void onCheckBox(boolean b,int position,String userId);
        void onEstimateOnItem(String id,String type);

    }
}
