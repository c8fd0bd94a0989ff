/*
 * Binds each certificate-type entry to one card_sf_adapter row. The logo URL and name fill the
 * image and text views, and the check status picks the review badge. A tap on the card is passed
 * back, by adapter position, to the cardItemAdapter given at construction.
 */
package cn.melvirio.garmerix.userInfo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.userInfo.event.UserCardEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<UserCardEvent.DataBean,BaseViewHolder> {
    /**
     * Must be non-null: it is set only in the constructor and is called on every tap without a
     * check.
     */
    private cardItemAdapter itemAdapter;
    public CardAdapter(@Nullable List<UserCardEvent.DataBean> data,cardItemAdapter adapter) {
        super(R.layout.card_sf_adapter, data);
        this.itemAdapter =adapter;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserCardEvent.DataBean item) {
        ImageLoader.load(item.getLogoUrl(), (ImageView) helper.getView(R.id.image_icon));
        helper.setText(R.id.tv_name,item.getName());

        // The position is read at click time, not bind time, so a row that has moved since binding
        // reports its current slot. It can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        helper.getView(R.id.card).setOnClickListener(view -> {
            itemAdapter.onItemCard(helper.getAdapterPosition());
        });

        // A status other than the four strings handled below matches no case, so the badge keeps
        // whatever visibility and image the recycled view last had.
        String status = item.getCheckStatus();
        ImageView image= helper.getView(R.id.icon_status);
        // 0 无状态图标，1 审核中，2 审核成功，3 审核失败
        switch (status){
            case "0":
                image.setVisibility(View.GONE);
                break;
            case "1":
                image.setVisibility(View.VISIBLE);
                ImageLoader.load(R.mipmap.icon_in_review, image);
                break;
            case "2":
                image.setVisibility(View.VISIBLE);
                ImageLoader.load(R.mipmap.icon_review_suc, image);
                break;
            case "3":
                image.setVisibility(View.VISIBLE);
                ImageLoader.load(R.mipmap.icon_audit_failure, image);
                break;
        }
        }

    public interface cardItemAdapter{
        void onItemCard(int position);
    }
}
