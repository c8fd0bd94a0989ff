/*
 * Binds outer rows that each hold a title and a nested list built from the row's newslist JSON,
 * and handles play and pause taps in those nested lists. convert wraps newslist in a response
 * envelope, runs it through a new ComBotConverter2 and shows the result with a ComBotAdapter3. It
 * also registers this adapter as the nested list's child-click listener. A checked play box flips
 * the item's isk flag, saves its id and posts an audioPlay event over EventBus; unchecking it
 * posts pause.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComBotAdapter extends BaseEntityAdapter implements BaseQuickAdapter.OnItemChildClickListener {
    RecommedFragment activity;

    public ComBotAdapter(RecommedFragment activity, int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
        this.activity = activity;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final BaseEntity entity) {
        // Taps on tv_more go to whatever child-click listener is set on this outer adapter.
        holder.addOnClickListener(R.id.tv_more);
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(entity.getField("title"));
        // A fresh layout manager, converter and inner adapter are made on every bind, so a
        // recycled row never keeps the previous row's items.
        LinearLayoutManager manager = new LinearLayoutManager(activity.getActivity());
        RecyclerView recyclerView_order = holder.getView(R.id.recyclerView);
        recyclerView_order.setLayoutManager(manager);
        ComBotConverter2 mDataConverter2 = new ComBotConverter2();
        mAdapter = new ComBotAdapter3(activity, R.layout.recomment_item, mDataConverter2.ENTITIES);
        // The newslist text is placed as the data value of a code-200 envelope, so
        // ComBotConverter2 receives the same shape as a full response.
        mAdapter.setNewData(mDataConverter2.setJsonData("{\"msg\":\"获取数据成功!\",\"code\":200,\"data\":" + entity.getField("newslist") + "}").convert());
        recyclerView_order.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Holds the inner adapter of the most recently bound row only. Click handling uses the adapter
     * passed to onItemChildClick instead.
     */
    ComBotAdapter3 mAdapter;
    private BaseEntity entity;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is the tapped inner list, so position indexes that list's items,
        // not the outer rows.
        entity = (BaseEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.cb_play:

                CheckBox cb = (CheckBox) view;
                //播放
                if (cb.isChecked()) {
                    // Toggle rule: "0" becomes "1" and anything else becomes "0".
                    if (entity.getField("isk").equals("0")) {
                        entity.setField("isk", "1");
                    } else {
                        entity.setField("isk", "0");
                    }
                    // The tapped item's id is saved under key0, then the whole inner list is
                    // redrawn.
                    SharedPreferenceUtils.setCustomAppProfile("key0", entity.getField("id"));
                    adapter.notifyDataSetChanged();
                    MessageEvnt evnt = AudioProxy.getSingleton().postEvent("audioPlay");
                    evnt.title = entity.getField("title");
                    evnt.audioPath = entity.getField("audioUrl");
                    EventBus.getDefault().post(evnt);
                } else {
                    // Unchecking sends pause with the same title and audio path, without touching
                    // isk.
                    MessageEvnt evnt = AudioProxy.getSingleton().postEvent("pause");
                    evnt.title = entity.getField("title");
                    evnt.audioPath = entity.getField("audioUrl");
                    EventBus.getDefault().post(evnt);
                }
                break;
            default:
                break;
        }
    }
}
