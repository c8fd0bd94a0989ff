/*
 * Declares two callbacks for an MvpView: one delivering an answer result data bean and one
 * delivering share information.
 */
package cn.melvirio.garmerix.fragment.view;

import cn.melvirio.garmerix.entity.AnswerResultEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface AnswerResultView extends MvpView {

    void OnResultData(AnswerResultEvent.DataBean dataBean);

    void onShare(ShareInfoEvent dataBean);
}
