/*
 * Reports an opinion with one attached picture and checks that it was uploaded. The test fills
 * title and content, answers the grid's gallery request with a temp file and submits. It then
 * checks that the stored report's images field is an address whose content is the same bytes.
 */
package cn.melvirio.garmerix.webComments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpinionPictureTest {

    /** A report with a picture: the picture goes to the object store and the report is stored with its address. */
    @Test
    public void reportedPictureIsUploaded() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000101", "pw");
        Activity report = AppDriver.start(OpinionsReportActivity.class, new Intent());
        ((EditText) report.findViewById(R.id.et_title)).setText("群内转发涉军谣言");
        ((EditText) report.findViewById(R.id.et_content)).setText("截图见附件");
        // These bytes only need to come back unchanged from the stored address.
        byte[] shot = {(byte) 0x89, 'P', 'N', 'G', 9};
        File f = File.createTempFile("shot", ".png");
        Files.write(f.toPath(), shot);
        RecyclerView grid = report.findViewById(R.id.rl_image);
        // The last cell of the picture grid is the add button.
        AppDriver.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_icon));
        Intent gallery = shadowOf(report).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        // Only the path is set, with no cropped path, unlike the real-name flow.
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();

        AppDriver.click(report.findViewById(R.id.tv_submit));
        // Polls until the report row exists, since the picture goes to the object store before the
        // report is stored.
        AppDriver.waitFor(() -> !Backend.rows("online-review/unsafe").isEmpty());
        Map<String, Object> stored = Backend.rows("online-review/unsafe").get(0);
        assertEquals("群内转发涉军谣言", stored.get("title"));
        // With one picture, images is a single address that opens directly.
        try (InputStream in = new URL(String.valueOf(stored.get("images"))).openStream()) {
            assertArrayEquals(shot, in.readAllBytes());
        }
    }
}
