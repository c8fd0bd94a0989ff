/*
 * Popup menu positioned with the XPopup library that inflates answer_detail_share_layout and wires
 * two items. Each item posts a MessageEvnt carrying a fixed string tag to the default EventBus and
 * then closes the popup. Whatever subscribes to that bus decides what the tag means.
 */
package cn.melvirio.garmerix.competition.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.PositionPopupView;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import org.greenrobot.eventbus.EventBus;

public class DalisMenuPop extends PositionPopupView {

    public DalisMenuPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.answer_detail_share_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Subscribers on the default EventBus can tell the two actions apart only by this string
        // tag, so it must match theirs exactly.
        findViewById(R.id.rank_top).setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvnt("rankTop"));
            dismiss();
        });
        findViewById(R.id.share).setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvnt("detailsShare"));
            dismiss();
        });
    }
}
