/*
 * Shows medal levels by name, each with its own icon once the level is completed and a shared
 * placeholder image from resources otherwise.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.evnet.ScoreLevel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class MedalAdapter extends BaseQuickAdapter<ScoreLevel.DataBean.LevelsBean, BaseViewHolder> {
    public MedalAdapter(@Nullable List<ScoreLevel.DataBean.LevelsBean> data) {
        super(R.layout.medal_adapter,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScoreLevel.DataBean.LevelsBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Only isComplete equal to 1 counts as earned. A value of 0 or anything else loads the
        // icon_medal_false resource instead of the level's icon.
        if (item.getIsComplete()!=1){
            ImageLoader.load(R.mipmap.icon_medal_false,(ImageView)helper.getView(R.id.iv));
        }else {
            ImageLoader.load(item.getIcon(),(ImageView)helper.getView(R.id.iv));
        }
    }
}
