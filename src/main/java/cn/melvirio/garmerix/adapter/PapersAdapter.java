/*
 * Lists paper entries with a logo, a name and an introduction, and shows the action views that
 * match each entry's check status. A tap on the add view or on the card is reported through the
 * addPapersItem callback with the bound entry. setAddPapers sets a flag that controls the QR-code
 * view only when the status is outside the handled cases.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.PapersEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.List;

public class PapersAdapter extends BaseQuickAdapter<PapersEvent.DataBean.ListBean, BaseViewHolder> {
    private addPapersItem item;
    /**
     * Defaults to false, so the QR-code view starts visible until setAddPapers(true) is called.
     */
    private boolean isAdd;

    public PapersAdapter(@Nullable List<PapersEvent.DataBean.ListBean> data, addPapersItem item) {
        super(R.layout.papers_adapter, data);
        this.item = item;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PapersEvent.DataBean.ListBean item) {
        ImageLoader.load(item.getLogoUrl(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_into, item.getFunctionIntroduction());
        // The switch below overrides this for statuses "0" to "3"; any other status keeps the
        // visibility chosen here.
        helper.getView(R.id.tv_qr_code).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // Switching on a String calls its methods, so a null status throws NullPointerException.
        switch (item.getCheckStatus()) {
            // Status "0" shows only the add view.
            case "0":
                helper.getView(R.id.add_papers).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_qr_code).setVisibility(View.GONE);
                helper.getView(R.id.tv_sh).setVisibility(View.GONE);
                break;
            // Status "1" shows only the status label, with a fixed text.
            case "1":
                helper.getView(R.id.add_papers).setVisibility(View.GONE);
                helper.getView(R.id.tv_qr_code).setVisibility(View.GONE);
                helper.getView(R.id.tv_sh).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sh, "待审核...");
                break;
            // Statuses "2" and "3" both show only the QR-code view.
            case "2":
                helper.getView(R.id.add_papers).setVisibility(View.GONE);
                helper.getView(R.id.tv_qr_code).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sh).setVisibility(View.GONE);
                break;
            case "3":
                helper.getView(R.id.add_papers).setVisibility(View.GONE);
                helper.getView(R.id.tv_qr_code).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sh).setVisibility(View.GONE);
                break;
        }

        // The field this.item is the callback, and the parameter item is the bound entry it
        // shadows, so the entry is what gets passed.
        helper.getView(R.id.add_papers).setOnClickListener(view -> this.item.papersItem(item));

        helper.getView(R.id.card_item).setOnClickListener(view -> this.item.onPaperInto(item));


    }

    /**
     * Rows are not refreshed here, so the flag applies only to rows bound afterwards.
     */
    public void setAddPapers(boolean b) {
        this.isAdd = b;
    }

    public interface addPapersItem {
        void papersItem(PapersEvent.DataBean.ListBean item);

        void onPaperInto(PapersEvent.DataBean.ListBean item);
    }

}
