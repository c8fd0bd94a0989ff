/*
 * Abstract RecyclerView adapter that holds a list of T, with an optional cap on how many items are
 * shown and five click-callback slots for subclasses to call with a position. setNewData adopts
 * the caller's list object, while setNewData2 copies the items into the current list. addData
 * appends and notifies only the inserted range. When maxNum is -1 there is no cap; otherwise
 * getItemCount and getData limit the shown items to the first maxNum.
 */
package cn.melvirio.garmerix.second.video2;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class OyAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    /**
     * After setNewData this is the caller's own list object, so later changes the caller makes
     * show up here.
     */
    public List<T> datalist;

    public OyAdapter(final Context context) {
        this.context = context;
        datalist = new ArrayList<>();
    }

    /**
     * Public and null until set; subclasses call them with an item position.
     */
    public OnOneClick onOneClick;
    public OnTwoClick onTwoClick;
    public OnFourClick onFourClick;
    public OnThreeClick onThreeClick;
    public OnFiveClick onFiveClick;

    public interface OnOneClick {
        void oneClick(int position);
    }

    public interface OnTwoClick {
        void twoClick(int position);
    }

    public interface OnThreeClick {
        void threeClick(int position);
    }

    public interface OnFourClick {
        void fourClick(int position);
    }

    public interface OnFiveClick {
        void fiveClick(int position);
    }
    public void setOnOneClick(OnOneClick onOneClick) {
        this.onOneClick = onOneClick;
    }

    public void setOnTwoClick(OnTwoClick onTwoClick) {
        this.onTwoClick = onTwoClick;
    }

    public void setOnThreeClick(OnThreeClick onThreeClick) {
        this.onThreeClick = onThreeClick;
    }

    public void setOnFourClick(OnFourClick onFourClick) {
        this.onFourClick = onFourClick;
    }

    public void setOnFiveClick(OnFiveClick onFiveClick) {
        this.onFiveClick = onFiveClick;
    }

    /**
     * Passing the same list object skips the clear, so a caller that refills its list and passes
     * it back keeps its items. A different list causes the old list to be cleared before it is
     * replaced.
     */
    public void setNewData(@Nullable List<T> data) {
        if (this.datalist != data) {
            this.datalist.clear();
        }
        this.datalist = data;
        notifyDataSetChanged();
    }

    /**
     * A null argument becomes an empty list. After the copy the start index is always 0, for
     * example 5 items gives inserted(0, 5). Because the list then holds exactly the new items,
     * compatibilityDataSizeChanged also triggers a full refresh.
     */
    public void setNewData2(@Nullable List<T> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.datalist.clear();
        this.datalist.addAll(data);
        notifyItemRangeInserted(this.datalist.size() - data.size(), data.size());
        compatibilityDataSizeChanged(data.size());
    }
    /**
     * With 10 items already held and 10 added, this notifies inserted(10, 10); a full refresh
     * follows only when the list was empty before the call.
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        datalist.addAll(newData);
        notifyItemRangeInserted(datalist.size() - newData.size(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }
    /**
     * A size equal to the whole list means the list held only the new items.
     */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = datalist == null ? 0 : datalist.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<T> getData() {
        // With no cap this returns the backing list itself. With a cap it returns a new list of
        // the first min(size, maxNum) items, so changes to that list do not reach the adapter.
        if (maxNum == -1) {
            return datalist;
        } else {
            List<T> realDatas  = new ArrayList<>();
            for (int i = 0; i < Math.min(datalist.size(), maxNum); i++) {
                realDatas.add(datalist.get(i));
            }
            return realDatas;
        }
    }

    public void clearData() {
        datalist.clear();
    }

    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        // A position past the end returns null instead of throwing.
        return position < datalist.size() ? datalist.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // For example, 12 items with maxNum 5 give a count of 5.
        if (maxNum == -1) {
            return datalist == null ? 0 : datalist.size();
        } else {
            return datalist == null ? 0 : Math.min(datalist.size(), maxNum);
        }
    }

    public void deletItem(@IntRange(from = 0) int position){
        datalist.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items from the removed position onward so their views get the shifted
        // positions; the count passed is the new total size.
        notifyItemRangeChanged(position,datalist.size());
    }
    /**
     * -1 means no cap; setMaxItem does not notify the adapter, so the new cap only shows on the
     * next refresh.
     */
    private int maxNum = -1;
    public void setMaxItem(int maxNum){
        this.maxNum = maxNum;
    }

}
