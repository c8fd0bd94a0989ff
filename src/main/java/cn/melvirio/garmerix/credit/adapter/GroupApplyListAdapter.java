/*
 * Lists members with avatar, nickname and score. A tap on a row's remove button is reported to a
 * GroupApplyRemove callback as an adapter position, and taking the entry out of the list is left
 * to that callback.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class GroupApplyListAdapter extends BaseQuickAdapter<GroupApplyEvent.DataBean,BaseViewHolder> {
    private GroupApplyRemove remove;
    public GroupApplyListAdapter(@Nullable List<GroupApplyEvent.DataBean> data,GroupApplyRemove r) {
        super(R.layout.group_list_apply_adapter,data);
        this.remove=r;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupApplyEvent.DataBean item) {
        ImageLoader.load(item.getAvatar(),(ImageView)helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getNick());
        helper.setText(R.id.tv_info,item.getScore()+"分");
        // The position is read when the click happens rather than at bind time, so it reflects
        // inserts and removals made since the row was bound. During a layout change it can be
        // RecyclerView.NO_POSITION (-1).
        helper.getView(R.id.tv_remove).setOnClickListener(
                view -> {
                    if (remove!=null){
                        remove.Remove(helper.getAdapterPosition());
                    }
                }
        );
    }
    /**
     * Receives a position in the adapter's data rather than an id, so the implementer looks up the
     * entry itself.
     */
    public interface GroupApplyRemove{
        void Remove(int position);
    }
}
