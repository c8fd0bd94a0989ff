/*
 * Binds each ranking entry's name, time, school and avatar into a single layout whose id the
 * caller supplies.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.TodayRankingBean;
import cn.melvirio.garmerix.view.ImageViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.glide.GlideApp;

import java.util.List;

/**
 * @Description: 今日天天有惊喜人名榜单
 */
public class TodayRankingAdapter extends BaseQuickAdapter<TodayRankingBean, BaseViewHolder> {
    /**
     * The supplied layout must contain the five view ids that convert writes to.
     */
    public TodayRankingAdapter(int layoutResId, @Nullable List<TodayRankingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TodayRankingBean item) {
        // Numbering is offset by four: position 0 shows 4 and position 1 shows 5, so this list's
        // numbers start after 3.
        helper.setText(R.id.tv_item_rank_num, String.valueOf(helper.getAdapterPosition() + 4));
        helper.setText(R.id.tv_item_rank_name, item.getUsernick());
        helper.setText(R.id.tv_item_rank_time, item.getDataTime());
        helper.setText(R.id.tv_item_rank_school, item.getSchoolName());
        GlideApp.with(mContext).load(item.getUserpic()).into((ImageViewPlus)helper.getView(R.id.iv_logo));
    }
}
