/*
 * Binds album groups to rows, each with a title and a horizontally scrolling list of that group's
 * images. Binding a row hands the group's image list to a new ImageAlbumAdapter inside the row's
 * nested RecyclerView, so each row scrolls on its own.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.ImageAlbumAdapter;
import cn.melvirio.garmerix.entity.PracticeDetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<PracticeDetails.DataBean.ImgsBean, BaseViewHolder> {
    private Activity activity;
    public AlbumAdapter(@Nullable List<PracticeDetails.DataBean.ImgsBean> data, Activity activity) {
        super(R.layout.album_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeDetails.DataBean.ImgsBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView recycle = helper.getView(R.id.rlImage);
        // A new horizontal layout manager and inner adapter are built on every bind, so a recycled
        // row never keeps the images of the group it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(linearLayoutManager);
        ImageAlbumAdapter adapter = new ImageAlbumAdapter(item.getList(), activity);
        recycle.setAdapter(adapter);
    }

}
