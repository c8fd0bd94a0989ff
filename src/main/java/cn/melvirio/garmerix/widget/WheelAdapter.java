/*
 * Supplies a wheel's item count, item text by index and longest item length.
 */
package cn.melvirio.garmerix.widget;

public interface WheelAdapter {
    /** 滚轮的item数量 */
    int getItemsCount();

    /** 获取指定索引的滚轮item */
    String getItem(int index);

    /** item的最大长度 */
    int getMaximumLength();
}
