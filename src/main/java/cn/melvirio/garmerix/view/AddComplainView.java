/*
 * Callbacks for a complaint form: it receives the reason list, then hears when a complaint is
 * added.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.ComplainReasonList;

import java.util.List;

public interface AddComplainView extends IBaseView {

    void setComplainReasonList(List<ComplainReasonList> datas);

    void addComplainSuccess();

}
