/*
 * Shows one cell per answered question with its 1-based number. The same number is written to both
 * tv1 and tv2, but only one of them is visible: tv1 when the entity's isCorrect field is "1", tv2
 * for any other value.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnsAdapter extends BaseEntityAdapter {

    public AnsAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        final TextView tv1 = helper.getView(R.id.tv1);
        final TextView tv2 = helper.getView(R.id.tv2);
        tv1.setText(item.getField("pos"));
        tv2.setText(item.getField("pos"));
        // Both branches set both visibilities because the RecyclerView reuses cells, and a reused
        // cell may still be showing the other view.
        if (item.getField("isCorrect").equals("1")) {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.GONE);
        }
    }
}
