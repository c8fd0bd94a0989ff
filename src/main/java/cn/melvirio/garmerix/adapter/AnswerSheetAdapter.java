/*
 * Draws an answer sheet as numbered cells. A cell is green where the user's answer matches the
 * correct one, and a tap reports the cell's layout position through onItimClick.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.SheetEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnswerSheetAdapter extends BaseQuickAdapter<SheetEvent.DataBean.QuestionsBean, BaseViewHolder> {

    public AnswerSheetAdapter(@Nullable List<SheetEvent.DataBean.QuestionsBean> data, onItimClick itimClick) {
        super(R.layout.item_sheet, data);
        this.itimClick = itimClick;
    }

    private onItimClick itimClick;

    @Override
    protected void convert(BaseViewHolder helper, SheetEvent.DataBean.QuestionsBean item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(helper.getLayoutPosition()+1 + "");
        // getAnswer must not return null, since equals is called on it; a null user answer counts
        // as a mismatch.
        if(item.getAnswer().equals(item.getUserAnswer())){
            tv_item.setBackgroundResource(R.drawable.cjd_icon_bg_green);
        }else{
            tv_item.setBackgroundResource(R.drawable.cjd_icon_bg);
        }
        // The position is read when the cell is tapped, not when it is bound, so it reflects any
        // inserts or removals made since.
        tv_item.setOnClickListener(view -> itimClick.onItimClickBack(helper.getLayoutPosition()));
    }

    public interface onItimClick {
        void onItimClickBack(int item);
    }
}
