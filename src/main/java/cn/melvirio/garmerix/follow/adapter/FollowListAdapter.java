/*
 * Inflates one follow_context_item row per Follow in the list. convert binds no data, so each row
 * shows only what the layout itself contains.
 */
package cn.melvirio.garmerix.follow.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.follow.entity.Follow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public  class FollowListAdapter extends BaseQuickAdapter<Follow, BaseViewHolder> {


    public FollowListAdapter( @Nullable  List<Follow> data) {
        super(R.layout.follow_context_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Follow item) {

    }
}
