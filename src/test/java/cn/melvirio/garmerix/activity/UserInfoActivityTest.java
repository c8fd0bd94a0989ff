/*
 * Follows the profile path from the Me tab's name to the info screen and on to the nickname
 * editor, then back. The edited nickname must show on the info screen as soon as the editor
 * completes, and must reach the user row only after the title bar's menu saves it and the info
 * screen closes.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** Me tab, name, nickname field: the typed nickname is shown and saved with the profile. */
    @Test
    public void editedNicknameIsSaved() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000002", "pw123456");
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        TextView name = me.findViewById(R.id.tv_name);
        // Waiting on the default nickname makes sure the profile has loaded before the tap opens
        // the info screen.
        AppDriver.waitFor(() -> "用户0002".contentEquals(name.getText()));
        AppDriver.click(name);

        Activity info = AppDriver.follow(main);
        TextView nick = info.findViewById(R.id.tv_nick);
        AppDriver.waitFor(() -> "用户0002".contentEquals(nick.getText()));
        AppDriver.click(nick);
        Activity edit = AppDriver.follow(info);
        ((EditText) edit.findViewById(R.id.et_content)).setText("老兵");
        AppDriver.click(edit.findViewById(R.id.tv_wc));
        // The nickname shows here before anything is saved; saving happens only on the menu tap
        // below.
        assertEquals("老兵", nick.getText().toString());

        AppDriver.click(((DefaultTitlebar) info.findViewById(R.id.titleBar)).tv_menu);
        AppDriver.waitFor(info::isFinishing); // the screen closes once the save is answered
        // Reading the backend only after the screen finishes keeps the check from racing the save
        // request.
        assertEquals("老兵", Backend.rows("user").get(0).get("nick"));
    }
}
