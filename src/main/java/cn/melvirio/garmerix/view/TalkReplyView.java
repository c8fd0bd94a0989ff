/*
 * Pull-to-refresh callbacks for a talk-and-reply list: praise lists, the results of adding a talk,
 * a reply to a talk or a reply to a reply, and praise toggles. Talk-level results carry the
 * TalkList item itself, while addTalkSuccess and addPraiseSuccess identify their item by an id
 * string.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IPullToRefreshView;
import cn.melvirio.garmerix.bean.AddReplySuccess;
import cn.melvirio.garmerix.bean.AddTalkSuccess;
import cn.melvirio.garmerix.bean.PraiseList;
import cn.melvirio.garmerix.bean.ReplyList;
import cn.melvirio.garmerix.bean.TalkList;

import java.util.List;

public interface TalkReplyView extends IPullToRefreshView {

    void setPraiseList(int type, List<PraiseList> datas);

    void addTalkSuccess(String id, String msg, AddTalkSuccess data);

    void addReplyReplySuccess(TalkList talk, ReplyList reply, String msg, AddReplySuccess data);

    void addTalkReplySuccess(TalkList talk, String msg, AddReplySuccess data);

    void addTalkPraiseSuccess(TalkList talk, boolean isPraise);

    void addPraiseSuccess(String id, boolean isPraise);

}
