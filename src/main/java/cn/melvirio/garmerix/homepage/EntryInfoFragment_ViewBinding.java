/*
 * Binds the fragment's WebView field to the tv_entry_info view under the given root, and clears it
 * on unbind; the lookup throws if that id is missing or is not a WebView.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class EntryInfoFragment_ViewBinding implements Unbinder {
    private EntryInfoFragment target;

    @UiThread
    public EntryInfoFragment_ViewBinding(EntryInfoFragment target, View source) {
        this.target = target;

        target.web = Utils.findRequiredViewAsType(source, R.id.tv_entry_info, "field 'web'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntryInfoFragment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
    }
}
