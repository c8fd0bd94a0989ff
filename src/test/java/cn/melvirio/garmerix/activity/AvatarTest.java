package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /** Me tab, name, avatar: the cropped picture is uploaded and the profile is saved with its address. */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000111", "pw123456");
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        TextView name = me.findViewById(R.id.tv_name);
        // Waiting for the nickname shows that the me tab has loaded the profile.
        AppDriver.waitFor(() -> "用户0111".contentEquals(name.getText()));
        AppDriver.click(name);
        Activity info = AppDriver.follow(main);
        AppDriver.waitFor(() -> "用户0111".contentEquals(((TextView) info.findViewById(R.id.tv_nick)).getText()));

        // Any bytes will do; they are written to a temporary .jpg and later compared with what the
        // stored avatar address serves.
        byte[] face = {(byte) 0xFF, (byte) 0xD8, 1, 1, 1};
        File f = File.createTempFile("face", ".jpg");
        Files.write(f.toPath(), face);
        AppDriver.click(info.findViewById(R.id.iv_user_avatar));
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        // The cut path is set too, since the result stands for a cropped picture.
        picked.get(0).setCutPath(f.getPath());
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();

        // The title bar's menu text is the save action.
        AppDriver.click(((DefaultTitlebar) info.findViewById(R.id.titleBar)).tv_menu);
        AppDriver.waitFor(() -> !"".equals(Backend.rows("user").get(0).get("avatar")));
        // Reading the stored address back shows that the uploaded file kept its bytes.
        try (InputStream in = new URL(String.valueOf(Backend.rows("user").get(0).get("avatar"))).openStream()) {
            assertArrayEquals(face, in.readAllBytes());
        }
        AppDriver.waitFor(info::isFinishing);
    }
}
