/*
 * Lists donation entries with avatar, nickname, amount, comment and time, plus a like checkbox.
 * Tapping the checkbox sends the entry id to PraiseBenenfit. The checked state comes from the
 * entry each time the row is bound.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.BeneDetailsEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class BenenfitDetailsAdapter extends BaseQuickAdapter<BeneDetailsEvent.DataBean, BaseViewHolder> {

    private PraiseBenenfit benenfit;


    public BenenfitDetailsAdapter(@Nullable List<BeneDetailsEvent.DataBean> data, PraiseBenenfit benenfit) {
        super(R.layout.bene_datails_adapter, data);
        this.benenfit = benenfit;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BeneDetailsEvent.DataBean item) {
        ImageLoader.load(item.getAvatar(), (ImageView) helper.getView(R.id.head_image));
        helper.setText(R.id.tv_name, item.getNick());
        // The amount is wrapped in a red font tag and rendered as HTML, so an amount of 50 shows
        // 爱心帮扶50元 with only the 50 in red.
        helper.setText(R.id.help_monery, Html.fromHtml(String.format("爱心帮扶<font color=\"#E22B1C\">%s</font>元", item.getDonationAmount())));
        helper.setText(R.id.tv_context, item.getComment());
        helper.setText(R.id.tv_time, item.getCreateTime());
        CheckBox praise = helper.getView(R.id.praise);
        praise.setChecked(item.isLike());
        // The checkbox toggles its own state when tapped, but convert resets it from isLike on the
        // next bind, so after a refresh the entry data decides what is shown. With a null
        // callback, a tap only changes the box.
        praise.setOnClickListener(view -> {
            if (benenfit != null) {
                benenfit.onPraise(item.getId());
            }
        });
    }

    public interface PraiseBenenfit {
        void onPraise(String id);
    }
}
