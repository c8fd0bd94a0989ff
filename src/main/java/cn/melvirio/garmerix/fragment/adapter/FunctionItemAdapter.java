/*
 * Shows function entries, each an icon and a label, and reports row taps by adapter position to a
 * listener registered with setOnItemClick.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.FunctionIcon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FunctionItemAdapter extends BaseQuickAdapter<FunctionIcon, BaseViewHolder> {

    private FunctionOnItemClick click;
    private Activity activity;

    public FunctionItemAdapter(@Nullable List<FunctionIcon> data, Activity activity) {
        super(R.layout.function_item, data);
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionIcon item) {

        TextView tvItem = helper.getView(R.id.tv_item);
        ImageView iv = helper.getView(R.id.image);
        // functionIcon is used as a drawable resource id.
        iv.setImageResource(item.functionIcon);
        tvItem.setText(item.functionName);
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets it, and a tap with none set is ignored. The position is also taken at tap time.
        helper.getView(R.id.line).setOnClickListener(v -> {
            if (null != click) {
                click.FunctionOnItemClick(helper.getAdapterPosition());
            }

        });

    }

    public void setOnItemClick(FunctionOnItemClick click) {
        this.click = click;
    }

    public interface FunctionOnItemClick {
        void FunctionOnItemClick(int position);
    }
}
