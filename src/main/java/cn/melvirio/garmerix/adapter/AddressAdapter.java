/*
 * Binds a list of Area entries to rows with a tappable name, and tracks one highlighted row in
 * lastPosition. convert paints each name dark grey, then red when its adapter position equals
 * lastPosition. A tap stores the row's position, turns the tapped view red and passes the position
 * to one of the three setOnItemClick methods, chosen by the type given to the constructor.
 * setLastPosition lets the caller move the highlight from outside.
 */
package cn.melvirio.garmerix.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.Area;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {

    public AddressAdapter(@Nullable List<Area> data, setOnItemClick listener, int type) {
        super(R.layout.address_item, data);
        itemClick = listener;
        this.type = type;
    }

    private setOnItemClick itemClick;
    private int type;
    private int lastPosition = -1;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Area item) {
        helper.setText(R.id.tv_name, item.getName());
        TextView name = helper.getView(R.id.tv_name);
        name.setTextColor(Color.parseColor("#333333"));
        // The name is reset to grey first because row views are recycled; without that reset a
        // reused view would stay red from whatever row it showed before.
        if (lastPosition == helper.getAdapterPosition()) {
            name.setTextColor(Color.parseColor("#FF4846"));
        }
        // Only the tapped view is recolored here; a row that was red before turns grey only when
        // convert runs for it again. A type other than 0, 1 or 2 makes the tap do nothing.
        name.setOnClickListener(view -> {
            switch (type) {
                case 0:
                    name.setTextColor(Color.parseColor("#FF4846"));
                    lastPosition = helper.getAdapterPosition();
                    itemClick.onItemClick(helper.getAdapterPosition());
                    break;
                case 1:
                    lastPosition = helper.getAdapterPosition();
                    itemClick.onItemCity(helper.getAdapterPosition());
                    name.setTextColor(Color.parseColor("#FF4846"));
                    break;
                case 2:
                    name.setTextColor(Color.parseColor("#FF4846"));
                    lastPosition = helper.getAdapterPosition();
                    itemClick.onItemArea(helper.getAdapterPosition());
                    break;
            }
        });
    }

    public interface setOnItemClick {
        void onItemClick(int position);

        void onItemCity(int position);

        void onItemArea(int position);
    }

    /**
     * Passing -1, the starting value, matches no bound row's position, so no row is highlighted on
     * its next bind.
     */
    public void setLastPosition(int position) {
        lastPosition = position;
    }
}
