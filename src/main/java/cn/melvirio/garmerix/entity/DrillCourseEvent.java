/*
 * BaseEvent usable as an adapter multi-item entity, where every instance reports the same item
 * type.
 */
package cn.melvirio.garmerix.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garmeRix.baselibrary.entity.BaseEvent;

public class DrillCourseEvent extends BaseEvent implements MultiItemEntity {

    /**
     * Fixed at 0, so all instances fall into one item type and an adapter cannot tell them apart
     * by type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
