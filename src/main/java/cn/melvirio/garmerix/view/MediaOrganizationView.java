/*
 * View callbacks for a media organization screen: user info for the organization, a boolean
 * focus-or-delete outcome, and share info.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.fragment.event.MediaUserEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MediaOrganizationView  extends MvpView {
    void onWeMediaUserInfo(MediaUserEvent.DataBean response);

    void onDoFocusOrDelete(boolean result);

    void onShare(ShareInfoEvent response);
}
