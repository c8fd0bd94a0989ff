/*
 * Shows the invite screen: a QR code of the current user's invite link, and a button that opens a
 * share menu. doDoes draws the QR code into iv_qr_cord, and initView wires tv_to_invite to
 * ShareMenu. ShareMenu reports the chosen share type back through OnItemShareTypeClick, which
 * shares the fixed invite text right away. The chosen position is kept in share_poisition, so a
 * later shareInviteRegister call from the presenter can share the server's title, link, logo and
 * synopsis through the same channel.
 */
package cn.melvirio.garmerix.activity.me;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.InviteFriendsPresenter;
import cn.melvirio.garmerix.activity.me.view.InviteFriends;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.utils.ZxingUtils;
import cn.melvirio.garmerix.widget.DisplayUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;

import javax.inject.Inject;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity<InviteFriendsPresenter, InviteFriends> implements
        InviteFriends, ShareMenu.OnitemShareType {

    @Inject
    InviteFriendsPresenter mPresenter;

    @Override
    protected void initView(FrameLayout viewContent) {

        iv_qr_cord = viewContent.findViewById(R.id.iv_qr_cord);
        tv_to_invite = viewContent.findViewById(R.id.tv_to_invite);

        // The activity is passed as the OnitemShareType listener, so the user's choice in the menu
        // comes back to OnItemShareTypeClick.
        tv_to_invite.setOnClickListener((view) -> {
            ShareMenu.getInstance().showMenuBottom(this,tv_to_invite,1,this);
        });


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder()
                .myCentModule(new MyCentModule())
                .mainComponent(MainActivity.getComponent())
                .build().inject(this);
    }

    @Override
    protected void doDoes() {
        // The bitmap is square: 200 dp is converted to pixels for the screen's density and used
        // for both width and height.
        int width = DisplayUtils.dip2px(this, 200.0F);
        // The encoded link ends with the current user ID, the same link that OnItemShareTypeClick
        // shares, so scanning and sharing lead to the same invite.
        Bitmap qrCode = ZxingUtils.createQRImage("http://web.sample-app.example/share#/register?invite=" + AccountUtil.getUserID(),
                width, width, null);
        iv_qr_cord.setImageBitmap(qrCode);
    }

    @Override
    protected InviteFriendsPresenter createPresenter() {
        // Returns the injected field, so the result is null unless initInjector has already run.
        return mPresenter;
    }

    private ImageView iv_qr_cord;
    private TextView tv_to_invite;
    /**
     * A value of -1 means no share type has been picked yet, and shareInviteRegister does nothing
     * while it holds.
     */
    private int share_poisition = -1;

    @Override
    public void OnItemShareTypeClick(int position) {
        // Kept so that shareInviteRegister can later reuse the same share type.
        share_poisition = position;
        ShareService.sharePup(this, "邀请好友，注册APP，获取积分领奖励",
                share_poisition, "http://web.sample-app.example/share#/register?invite=" + AccountUtil.getUserID(),
                "http://cdn.sample-app.example/logo/logo.png",
                "军事热点、军事理论、军事技能、国防教育、应征入伍、永远的兵等12项内容展示，给用户最全的国防信息浏览。");
    }

    @Override
    public void shareInviteRegister(UserShareEvent.DataBean data) {
        // Server content is shared only after the user has picked a type, because sharePup needs a
        // share position.
        if (share_poisition != -1){
            ShareService.sharePup(this, data.getTitle(),
                    share_poisition, data.getShareUrl(), data.getLogoUrl(), data.getSynopsis());
        }
    }
}
