/*
 * Binds a user's liked items to rows that show a title and a formatted creation time. Tapping the
 * praise button reports the row's adapter position, service id and type to the PraiseFace
 * callback. Tapping the row body opens a detail screen chosen by type and passes the service id
 * and the type as a string.
 */
package cn.melvirio.garmerix.activity.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.LikeEvent;
import cn.melvirio.garmerix.homepage.DefenseDetailActivity;
import cn.melvirio.garmerix.homepage.DynamicVideoDetailActivity;
import cn.melvirio.garmerix.homepage.VideoDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;

import java.util.List;

public class MyPraiseAdapter extends BaseQuickAdapter<LikeEvent.RowsBean, BaseViewHolder> {
    /**
     * Receives praise taps. The adapter never changes its own data, so removing or updating the
     * row is up to the callback.
     */
    private PraiseFace praiseFace;
    private Activity activity;

    public MyPraiseAdapter(@Nullable List<LikeEvent.RowsBean> data, PraiseFace praiseFace, Activity activity) {
        super(R.layout.praise_my_layout, data);
        this.praiseFace = praiseFace;
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LikeEvent.RowsBean item) {


        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, Timeformat.formattingTime(item.getCreateTime()));

        // The position is read at click time, not bind time, so it reflects later inserts or
        // removals. It can be RecyclerView.NO_POSITION while the row is being removed.
        helper.getView(R.id.tv_praise).setOnClickListener(view -> {
            praiseFace.onPraise(helper.getAdapterPosition(), item.getServiceId(), item.getType());
        });
        Log.i("MyPraiseAdapter", "convert: " + item.getType());

        helper.getView(R.id.line_item_c).setOnClickListener(view -> {

            int type = item.getType();
            // Types 1 to 12 open the dynamic video detail, 13 opens video detail and 14 opens
            // defense detail. Any other type, e.g. 0 or 15, does nothing on tap.
            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    activity.startActivity(new Intent(activity, DynamicVideoDetailActivity.class)
                            .putExtra("id", item.getServiceId())
                            .putExtra("type", String.valueOf(type)));
                    break;
                case 13:
                    activity.startActivity(new Intent(activity, VideoDetailActivity.class)
                            .putExtra("id", item.getServiceId())
                            .putExtra("type", String.valueOf(type)));
                    break;
                case 14:
                    activity.startActivity(new Intent(activity, DefenseDetailActivity.class)
                            .putExtra("id", item.getServiceId())
                            .putExtra("type", String.valueOf(type)));
                    break;

            }

        });


    }

    /**
     * Implemented by the owner of the adapter, which gets the position to update the list and the
     * id and type to identify the liked item.
     */
    public interface PraiseFace {
        void onPraise(int position, String id, int type);
    }
}
