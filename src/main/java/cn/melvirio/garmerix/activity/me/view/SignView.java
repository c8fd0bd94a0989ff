/*
 * Callbacks from SignPresenter, one per request: agreement text, the sign-in days of a month, the
 * full sign-in response, and the signed-in state.
 */
package cn.melvirio.garmerix.activity.me.view;

import cn.melvirio.garmerix.entity.ExplainEvent;
import cn.melvirio.garmerix.entity.Sgin;
import cn.melvirio.garmerix.entity.SginEvent;

import com.garmeRix.baselibrary.base.view.MvpView;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public interface SignView extends MvpView {
    void getSignInAgreement(ExplainEvent.DataBean data);

    void getSignDataSuccess(List<SginEvent.DataBeanX.DataBean> data);

    /**
     * Called only after a successful sign-in, with the whole BaseEvent.
     */
    void signInAgreement(BaseEvent event);


    void hasSign(Sgin.DataBean dataBean);

}
