/*
 * Shows pending join requests, one row per entry with avatar, nickname and score followed by 分.
 * The refuse and allow buttons pass the entry's id to an AdapterOnClickItem callback. The adapter
 * never changes its own list, so whatever handles the callback decides what happens to the row.
 */
package cn.melvirio.garmerix.credit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.evnet.GroupApplyForEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class GroupApplyForAdapter extends BaseQuickAdapter<GroupApplyForEvent.DataBean,BaseViewHolder> {
     /**
      * Optional; when null, both buttons do nothing on tap.
      */
     private AdapterOnClickItem clickItem;
    public GroupApplyForAdapter(@Nullable List<GroupApplyForEvent.DataBean> data,AdapterOnClickItem c) {
        super(R.layout.apply_for_adapter,data);
        this.clickItem=c;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupApplyForEvent.DataBean item) {
        ImageLoader.load(item.getAvatar(),(ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getNick());
        helper.setText(R.id.tv_info,item.getScore()+"分");
        // Each bind sets a new listener that captures that bind's item, so after recycling a tap
        // reports the id of the entry currently shown, not an earlier one.
        helper.getView(R.id.tv_refuse).setOnClickListener(
                view -> {
                    if (clickItem!=null){
                        clickItem.OnRefuse(item.getId());
                    }
                }
        );
        helper.getView(R.id.tv_allow).setOnClickListener(
                view -> {
                    if (clickItem!=null){
                        clickItem.OnAllow(item.getId());
                    }
                }
        );
    }
    /**
     * Both methods receive the entry's id string from getId, not a list position.
     */
    public interface AdapterOnClickItem{
        void OnRefuse(String id);
        void OnAllow(String id);
    }
}
