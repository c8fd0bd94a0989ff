/*
 * Creates a study group with a logo and checks that the logo was uploaded and stored with the
 * group. The name and intro are each typed on their own edit screen, the logo is returned as the
 * picker's result, and the test waits on the screen's private logoUrl field before tapping create.
 * Finally the stored group's logo address must serve the same bytes that were picked.
 */
package cn.melvirio.garmerix.credit;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.Backend;
import cn.melvirio.garmerix.R;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the group creation screen as a freshly signed-in user against its own backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupLogoTest {

    /** The picked logo goes to the object store; the group is created with the logo's address, which serves the picture. */
    @Test
    public void createsGroupWithUploadedLogo() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000071", "123456");
        Activity group = AppDriver.start(GroupActivity.class, new Intent());
        AppDriver.click(group.findViewById(R.id.iv_add));
        AppDriver.click(group.getWindow().getDecorView().findViewById(R.id.tv_create_group));
        // Each field opens its own edit screen; the text is chosen by which field was tapped, and
        // tv_done returns to the group screen.
        for (int field : new int[]{R.id.tv_group_name, R.id.tv_group_intro}) {
            AppDriver.click(group.findViewById(field));
            Activity edit = AppDriver.follow(group);
            ((EditText) edit.findViewById(R.id.et_content)).setText(field == R.id.tv_group_name ? "民兵学习组" : "每天学一点");
            AppDriver.click(edit.findViewById(R.id.tv_done));
        }
        byte[] logo = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7};
        File picked = File.createTempFile("logo", ".jpg");
        Files.write(picked.toPath(), logo);
        AppDriver.click(group.findViewById(R.id.iv_logo));
        Intent gallery = shadowOf(group).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(picked.getPath()));
        // Cut path and path are the same file, so either one uploads these bytes.
        result.get(0).setCutPath(picked.getPath());
        shadowOf(group).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        // logoUrl is private, so it is read by reflection; the lambda turns IllegalAccessException
        // into an AssertionError so the condition throws no checked exception.
        java.lang.reflect.Field uploaded = GroupActivity.class.getDeclaredField("logoUrl");
        uploaded.setAccessible(true);
        AppDriver.waitFor(() -> {
            try {
                return !"".equals(uploaded.get(group)); // the upload's answer has come back to the screen
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        AppDriver.click(group.findViewById(R.id.tv_create));
        // the screen takes the answer and shows the list again, with the new group
        AppDriver.waitFor(() -> Backend.rows("studyGroup").size() == 1 && AppDriver.shows(group.findViewById(R.id.rl_group), "民兵学习组"));
        String url = String.valueOf(Backend.rows("studyGroup").get(0).get("logo"));
        // The stored logo address lies under the /learnscore/ path.
        assertEquals(true, url.contains("/learnscore/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(logo, in.readAllBytes());
        }
    }
}
