/*
 * Binds course drill items to one of two row layouts chosen by each item's type: type 0 uses
 * course_drill_times_item and type 1 course_drill_item. convert fills in nothing, so rows show
 * their layouts as inflated.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.support.annotation.NonNull;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.DrillCourseEvent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrillCourseAdapter extends BaseMultiItemQuickAdapter<DrillCourseEvent, BaseViewHolder> {
    public DrillCourseAdapter(List<DrillCourseEvent> data) {
        super(data);
        addItemType(0, R.layout.course_drill_times_item);
        addItemType(1, R.layout.course_drill_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DrillCourseEvent item) {
    }


}
