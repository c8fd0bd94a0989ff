package cn.melvirio.aframework.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one row view of a ZmAdapter and finds its child views once.
 */
public class ZmHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    public ZmHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
