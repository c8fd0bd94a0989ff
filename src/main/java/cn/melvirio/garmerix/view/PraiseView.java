/*
 * Receives a PraiseList list tagged with an int type, the same signature TalkReplyView declares.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.PraiseList;

import java.util.List;

public interface PraiseView extends IBaseView {

    void setPraiseList(int type, List<PraiseList> datas);

}
