/*
 * Lets the user pick one member from a list, with one checkbox per row acting as a single-choice
 * group. The chosen position is kept in index. Picking a row reports it to GroupLeaderChoose, then
 * asks for the previously chosen row to be rebound so that convert clears its box.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class GroupLeaderAdapter extends BaseQuickAdapter<GroupApplyEvent.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the chosen row; -1 until the first pick.
     */
    private int index=-1;
    /**
     * Used inside the click lambda to rebind the previously chosen row.
     */
    private GroupLeaderAdapter adapter=this;
    private GroupLeaderChoose choose;
    public GroupLeaderAdapter(@Nullable List<GroupApplyEvent.DataBean> data,GroupLeaderChoose c) {
        super(R.layout.group_leader_adapter,data);
        this.choose=c;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupApplyEvent.DataBean item) {
        ImageLoader.load(item.getAvatar(),(ImageView)helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getNick());
        helper.setText(R.id.tv_info,""+item.getScore()+"分");
        CheckBox tg=helper.getView(R.id.tv_choose_group);
        // Only the chosen row binds checked; rebinding the previously chosen row through
        // notifyItemChanged is what clears its tick.
        tg.setChecked(index!=-1 && helper.getLayoutPosition()==index);
        tg.setOnClickListener(
               view->{
                   // A CheckBox toggles itself before its click listener runs, so this forces it
                   // back to checked. Tapping the row that is already chosen therefore leaves it
                   // chosen instead of clearing it.
                   tg.setChecked(true);
                   if (choose!=null){
                       choose.groupLeader(helper.getAdapterPosition());
                   }
                   // uncheck the previously selected row
                   if (index!=-1 && index!=helper.getAdapterPosition()){
                       adapter.notifyItemChanged(index);
                   }
                   // Set after the rebind request but before the rebind runs. For example, moving
                   // the choice from row 2 to row 5 queues a rebind of row 2, which then sees
                   // index 5 and binds unchecked.
                   index=helper.getAdapterPosition();
               }
        );
    }
    public interface GroupLeaderChoose{
        void groupLeader(int position);
    }
}
