/*
 * Shows a two-level course catalog. Each chapter row has its name, an arrow and, while the bean's
 * open flag is set, a nested list of its entries drawn by CatalogItemAdapter with the same type.
 * Tapping an entry calls the optional listener with the chapter and entry positions. It then posts
 * a "catalog" JyMessageEvent on the default EventBus with that entry's video, name, id and
 * advertisement fields. Toggling isOpen is left to the caller through the registered child clicks.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.CourseCatalogBean;
import cn.melvirio.garmerix.second.bean.CourseCatalogItemBean;
import cn.melvirio.garmerix.second.event.JyMessageEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseCatalogAdapter extends BaseQuickAdapter<CourseCatalogBean, BaseViewHolder> {

    private OnCatalogItemClickListener mOnItemClickListener;
    /**
     * This type is passed to every nested CatalogItemAdapter and also picks the video and name
     * fields for the posted event, which keeps the two in step.
     */
    private int type;

    public CourseCatalogAdapter(int layoutResId, @Nullable List<CourseCatalogBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    public void setOnCatalogItemClickListener(@Nullable OnCatalogItemClickListener listener) {
        mOnItemClickListener=listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseCatalogBean item) {

        // These child clicks go to the inherited item-child-click listener; nothing here flips
        // isOpen or rebinds the row.
        helper.addOnClickListener(R.id.ll_catalog);
        helper.addOnClickListener(R.id.rec_item_catalog);
        helper.setText(R.id.tv_catalog_title, item.getChaptername());

        // Both branches set the arrow and the visibility because rows are recycled and would
        // otherwise keep another chapter's state.
        if (item.isOpen()) {
            ImageView img = (ImageView) helper.getView(R.id.iv_status);
            img.setImageResource(R.mipmap.ic_catalog_up);
            helper.getView(R.id.rec_item_catalog).setVisibility(View.VISIBLE);
        } else {
            ImageView img = (ImageView) helper.getView(R.id.iv_status);
            img.setImageResource(R.mipmap.ic_catalog_down);
            helper.getView(R.id.rec_item_catalog).setVisibility(View.GONE);
        }

        //创建新的LayoutManager
        RecyclerView recyclerView = helper.getView(R.id.rec_item_catalog);
        // A new layout manager and adapter are built on every bind, so a recycled row always lists
        // this chapter's own entries.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        CatalogItemAdapter mAdapter = new CatalogItemAdapter(R.layout.jy_item_catalog_item,item.getList(),type);
        recyclerView.setAdapter(mAdapter);



        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The listener is optional; when none is set, only the event below is posted.
                if (mOnItemClickListener != null) {
                    // The chapter position is read at click time, so for the first entry of the
                    // third chapter the listener gets 2 and 0.
                    mOnItemClickListener.onItemClick(helper.getAdapterPosition(), position);
                }

                JyMessageEvent evnt=new JyMessageEvent("catalog");
                Map<String , Object> map = new HashMap<>();
               // Type 1 sends videopic and curriculumname, while any other type sends
               // uploadvideopic and chaptername, following the same type split as
               // CatalogItemAdapter.
               if(type==1){
                   map.put("video_url",item.getList().get(position).getVideopic());
                   map.put("name",item.getList().get(position).getCurriculumname());
               }else {
                   map.put("video_url",item.getList().get(position).getUploadvideopic());
                   map.put("name",item.getList().get(position).getChaptername());
               }
                map.put("id",item.getList().get(position).getId());
                map.put("advert_link",item.getList().get(position).getAdvertisementLink());
                map.put("advert_url",item.getList().get(position).getAdvertisementPic());
                map.put("advert_time",item.getList().get(position).getAdvertisementTime());
                evnt.setMap(map);

                EventBus.getDefault().post(evnt);

            }
        });

    }

    public interface OnCatalogItemClickListener {
        void onItemClick(int parentPosition, int position);
    }

}
