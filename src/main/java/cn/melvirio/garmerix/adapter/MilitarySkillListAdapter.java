/*
 * Adapter for TheoryEvent items inflated from the military_skill_adapter layout. Binding writes no
 * item data, so each row shows the layout as it is defined.
 */
package cn.melvirio.garmerix.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.TheoryEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MilitarySkillListAdapter extends BaseQuickAdapter<TheoryEvent.DataBean,BaseViewHolder> {
    /**
     * Activity supplied by the caller and kept for the adapter's lifetime.
     */
    private Activity activity;
    public MilitarySkillListAdapter(@Nullable List<TheoryEvent.DataBean> data,Activity activity) {
        super(R.layout.military_skill_adapter, data);
        this.activity =activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TheoryEvent.DataBean item) {

    }
}
