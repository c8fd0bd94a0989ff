/*
 * Binds one member record to a row: a masked name with either the group level or a leader tag,
 * plus a completion label whose text and color follow taskStatus. Taps on relatvie_kejiao are
 * registered for the adapter's child-click handler.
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

public class KejiaoAdapter6 extends BaseEntityAdapter {

    public KejiaoAdapter6(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {



        // The level is parsed as an int, turned into words by numberToChinese and given a 级
        // suffix. Any exception in this block, such as from a non-numeric level or a null name, is
        // dropped, and kejiao_name1 is then not set in this bind.
        try {
            String zu=toChineseNumUtill.numberToChinese(Integer.parseInt(item.getField("level")))+"级";
            String name=item.getField("name");
            // 只显示姓名首字
            if(name.length()>1){
                name=item.getField("name").substring(0,1)+"**";
            }else {
                name=item.getField("name");
            }

            // isLeader "0" shows the level label in parentheses; any other value shows the leader
            // tag instead.
            if(item.getField("isLeader").equals("0"))
            {
                helper.setText(R.id.kejiao_name1,name+"("+zu+")");
            }else {
                helper.setText(R.id.kejiao_name1,name+"(组长)");
            }

        } catch (Exception e) {
        }


        TextView wancheng1=(TextView)helper.getView(R.id.kejiao_name2);

        // Only "2" counts as completed here, whereas KejiaoAdapter5 treats "1" as completed for
        // leaderTaskStatue.
        if(item.getField("taskStatus").equals("2"))    //2代表已完成
        {
            wancheng1.setText("已完成");

            wancheng1.setTextColor(Color.parseColor("#00B578"));

        }else
        {
            wancheng1.setText("未完成");
            wancheng1.setTextColor(Color.parseColor("#777777"));
        }

        helper.addOnClickListener(R.id.relatvie_kejiao);

    }
}
