/*
 * Binds each praise entry's user avatar and account name, using the layout id the caller passes
 * in; entries without a user skip both.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.PraiseList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PraiseListAdapter extends BaseQuickAdapter<PraiseList, BaseViewHolder> {


    public PraiseListAdapter(int layoutResId, @Nullable List<PraiseList> data) {
        // Unlike the other adapters here the caller chooses the layout, and convert looks up
        // iv_user_avatar and tv_user_name in it.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PraiseList item) {

        if (item.xxgfUser != null) {
            MyApplication.imageLoader.loadImage(item.xxgfUser.icon + "", (ImageView) helper.getView(R.id
                    .iv_user_avatar));

           // An exception while setting the name is printed and swallowed, so the row still
           // finishes binding.
           try {
                helper.setText(R.id.tv_user_name, item.xxgfUser.account);
            }catch (Exception e){
               e.printStackTrace();
            }

        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
