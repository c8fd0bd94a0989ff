/*
 * Shows a grid of image URLs and handles taps on each image. If a listener was supplied, it
 * receives the position and URL. Otherwise the whole list goes to ShowBigImageActivity, opened at
 * the tapped page. The shorter constructors default the layout to item_grid_image_3_2 and the
 * listener to null.
 */
package cn.melvirio.garmerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.adapter.ZmAdapter;
import cn.melvirio.aframework.adapter.ZmHolder;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.activity.ShowBigImageActivity;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends ZmAdapter<String> {

    /**
     * The same list as the adapter items, held as an ArrayList because putStringArrayListExtra
     * needs one; it is null when the list is not an ArrayList.
     */
    private ArrayList<String> images;
    private OnCallbackListener listener;

    public GridImageAdapter(Context mContext, List<String> itemList) {
        this(mContext, itemList, R.layout.item_grid_image_3_2);
    }

    public GridImageAdapter(Context mContext, List<String> itemList, int layoutId) {
        this(mContext, itemList, layoutId, null);
    }

    public GridImageAdapter(Context mContext, List<String> itemList, int layoutId, OnCallbackListener listener) {
        super(mContext, itemList, layoutId);
        this.listener = listener;
        try {
            // A List that is not an ArrayList makes this cast throw. The exception is printed and
            // images stays null, so taps then do nothing unless a listener is set.
            this.images = (ArrayList<String>) itemList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setList(List<String> itemList) {
        super.setList(itemList);
        // Uses instanceof here, so a non-ArrayList list leaves images null without throwing.
        this.images = itemList instanceof ArrayList ? (ArrayList<String>) itemList : null;
        notifyDataSetChanged();
    }

    @Override
    public void init(ZmHolder zmHolder, final String t, final int position) {
        final ImageView iv_image = (ImageView) zmHolder.getView(R.id.iv_image);
        MyApplication.imageLoader.loadImage(t, iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallback(position, t);
                } else if (images != null && images.size() > 0) {
                    mContext.startActivity(new Intent(mContext, ShowBigImageActivity.class)
                            .putExtra("page", position)
                            .putStringArrayListExtra("images", images));
                }
            }
        });
    }
}
