package cn.melvirio.aframework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter over a list of items, each shown with one layout and filled by init.
 */
public abstract class ZmAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> itemList;
    protected int layoutId;

    public ZmAdapter(Context mContext, List<T> itemList, int layoutId) {
        this.mContext = mContext;
        this.itemList = itemList == null ? new ArrayList<T>() : itemList;
        this.layoutId = layoutId;
    }

    public void setList(List<T> itemList) {
        this.itemList = itemList == null ? new ArrayList<T>() : itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZmHolder holder = convertView == null
                ? new ZmHolder(View.inflate(mContext, layoutId, null))
                : (ZmHolder) convertView.getTag();
        init(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void init(ZmHolder zmHolder, T t, int position);
}
