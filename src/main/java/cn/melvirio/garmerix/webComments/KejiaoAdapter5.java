/*
 * Binds one group record to a row: levelName as the title, leaderTaskStatue as a colored status
 * label, and the completion rate, time span and counts as text. Click listeners on relatvie_kejiao
 * and re route taps to the adapter's child-click handler.
 */
package cn.melvirio.garmerix.webComments;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KejiaoAdapter5 extends BaseEntityAdapter {

    public KejiaoAdapter5(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        TextView wancheng1=(TextView)helper.getView(R.id.wancheng2);
        helper.setText(R.id.kejiao_name1,item.getField("levelName"));

        // Status "1" shows "已完成" (completed) in one color and also registers re for clicks. "2"
        // shows "未完成" (not completed), and any other value shows "未接收" (not received); both use a
        // second color.
        if(item.getField("leaderTaskStatue").equals("1"))    //1代表已完成
        {
            helper.addOnClickListener(R.id.re);

            wancheng1.setText("已完成");

            wancheng1.setTextColor(Color.parseColor("#00B578"));

        }else if(item.getField("leaderTaskStatue").equals("2"))
        {
            wancheng1.setText("未完成");
            wancheng1.setTextColor(Color.parseColor("#DC301D"));
        }else {
            wancheng1.setText("未接收");
            wancheng1.setTextColor(Color.parseColor("#DC301D"));
        }

        // Example: completeRate "75", completeCount "3" and reserviceNum "4" render "完成率：75%" and
        // "3已完成  4已接收".
        helper.setText(R.id.kejiao_name2,"完成率："+item.getField("completeRate")+"%")
                .setText(R.id.kejiao_zhiding,item.getField("startTime")+"-"+item.getField("finishTime"))
                .setText(R.id.kejiao_zhiding2,item.getField("completeCount")+"已完成"+"  "+item.getField("reserviceNum")+"已接收");

        helper.addOnClickListener(R.id.relatvie_kejiao);

        helper.addOnClickListener(R.id.re);
    }
}
