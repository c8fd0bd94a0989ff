/*
 * Callback the presenter calls once the server accepts an add or edit.
 */
package cn.melvirio.garmerix.activity.table;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface AddTableView extends MvpView {
    void onSuccess();
}
