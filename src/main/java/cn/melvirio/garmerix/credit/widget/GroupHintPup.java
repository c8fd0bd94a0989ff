/*
 * Centered confirmation popup that shows an optional message and runs the listener on confirm.
 * Both buttons close it.
 */
package cn.melvirio.garmerix.credit.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.lxj.xpopup.core.CenterPopupView;

/* 群操作确认提示 */

public class GroupHintPup extends CenterPopupView {

    private HintOnClickItem item;
    /**
     * Holds the message text, not an Android Context. It is read once in onCreate, so setContext
     * has to be called before the popup is created.
     */
    private String context;

    public GroupHintPup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.group_hint_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_content = findViewById(R.id.tv_content);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(context)) {
            tv_content.setText(context);
        }
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (item != null) {
                item.OnItemClick();
            }
            // Confirm dismisses even when no listener was set. The listener is read at tap time,
            // so it can be set late.
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            // Cancel never calls the listener.
            dismiss();
        });


    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setItem(HintOnClickItem item) {
        this.item = item;
    }

    public interface HintOnClickItem {
        void OnItemClick();
    }
}
