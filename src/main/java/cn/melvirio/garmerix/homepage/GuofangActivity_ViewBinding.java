/*
 * Binds GuofangActivity's CustomWebView field and wires ib_back's click to OnClickfin, keeping
 * that view so unbind can detach the listener. Lookups throw if an id is missing or the view has
 * the wrong type. unbind clears the field and listener and may run only once.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class GuofangActivity_ViewBinding implements Unbinder {
    private GuofangActivity target;

    private View ibBackView;

    @UiThread
    public GuofangActivity_ViewBinding(GuofangActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuofangActivity_ViewBinding(final GuofangActivity target, View source) {
        this.target = target;

        View view;
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CustomWebView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickfin'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickfin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuofangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw at the check above.
        this.target = null;

        target.web = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
