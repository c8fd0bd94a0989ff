/*
 * Binds each string of the list to the tv_code text of its cell, using whatever item layout the
 * caller passes.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;

import cn.melvirio.garmerix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows an invitation code one character a cell.
 */
public class InviteFriendsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout must contain a tv_code view, since convert writes to that id.
     */
    public InviteFriendsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each item fills one cell as it is, so the caller supplies the code already split into
        // single characters.
        helper.setText(R.id.tv_code, item);
    }
}
