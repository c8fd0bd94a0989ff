/*
 * Requests share data for an invite-registration link and hands it to an InviteFriends view.
 */
package cn.melvirio.garmerix.activity.me.presenter;

import cn.melvirio.garmerix.activity.me.view.InviteFriends;
import cn.melvirio.garmerix.api.ApiModule;

import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class InviteFriendsPresenter extends RxMvpPresenter<InviteFriends> {

    private ApiModule module;

    public InviteFriendsPresenter(ApiModule module) {
        super();
        this.module = module;
    }

    public void shareInviteRegister(String userID, String codeUrl, String pubUrl, int tpye) {
        // Forwards codeUrl, pubUrl and tpye to ApiModule. No failure handler is passed, so a
        // failed or unsuccessful request leaves the view without a callback.
        invoke(module.shareInviteRegister(codeUrl, pubUrl, tpye), userShareEvent -> {
            if (userShareEvent.IsSuccess()) {
                getMvpView().shareInviteRegister(userShareEvent.getData());
            }
        });
    }
}
