/*
 * Builds the user-center menu rows from UserCenter items, each with a text label, a drawable
 * resource icon and one of two divider styles.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.UserCenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserCenterListAdapter extends BaseQuickAdapter<UserCenter,BaseViewHolder>{

    public UserCenterListAdapter(int layoutResId, @Nullable List<UserCenter> data) {
        // Unlike the sibling adapters, this one uses the layout id it is given.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenter item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        View mLine = helper.getView(R.id.mLine);
        View mHeightLine = helper.getView(R.id.mHeightLine);

        helper.setText(R.id.tv_intro, item.intro);
        iv_icon.setImageResource(item.cover);

        // isSignLine shows the mHeightLine divider instead of mLine. Exactly one of the two is
        // visible on each row.
        if(item.isSignLine){
            mLine.setVisibility(View.GONE);
            mHeightLine.setVisibility(View.VISIBLE);
        }else{
            mLine.setVisibility(View.VISIBLE);
            mHeightLine.setVisibility(View.GONE);
        }
    }
}
