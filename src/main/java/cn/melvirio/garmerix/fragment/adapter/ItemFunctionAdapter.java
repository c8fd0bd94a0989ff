/*
 * Shows a row of function icons with names, reporting which row was tapped to a listener set with
 * setOnItemClick.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.FunctionIcon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ItemFunctionAdapter extends BaseQuickAdapter<FunctionIcon,BaseViewHolder> {
    private OnItemClick click;
    public ItemFunctionAdapter(@Nullable List<FunctionIcon> data) {
        super(R.layout.item_function,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionIcon item) {
        ImageView iv = helper.getView(R.id.iv_icon);
        iv.setImageResource(item.functionIcon);
        helper.setText(R.id.tv_item,item.functionName);
        // The listener is read when the click happens, so it may be set before or after binding;
        // with none set, a click does nothing. The position is also read at click time.
        helper.getView(R.id.line).setOnClickListener(v -> {
            if (click!=null){
                click.OnItemClick(helper.getAdapterPosition());
            }
        });
    }

   /**
    * Replaces any earlier listener; passing null turns clicks off.
    */
   public void setOnItemClick(OnItemClick click){
        this.click =  click;
   }

    public interface OnItemClick{
        void OnItemClick(int position);
    }
}
