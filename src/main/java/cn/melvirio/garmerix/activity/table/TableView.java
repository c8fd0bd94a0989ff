/*
 * Callbacks TablePresenter uses to deliver loaded entries, delete success and request errors.
 */
package cn.melvirio.garmerix.activity.table;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface TableView extends MvpView {
    void onTableEvent(TableEvent tableEvent);

    void onError();

    void onSuccess();
}
