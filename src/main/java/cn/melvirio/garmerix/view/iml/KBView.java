/*
 * Supplies KBAudioImp with the current item, the full list and the list's adapter.
 */
package cn.melvirio.garmerix.view.iml;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public interface KBView {

<T extends KBEvent> T getData();
<T extends KBEvent> List<T> getListDatas();

    BaseQuickAdapter  getBaseAdapter();
}
