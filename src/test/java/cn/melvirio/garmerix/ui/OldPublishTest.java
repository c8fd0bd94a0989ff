/*
 * Walks the publish screen for a study-race post through its checks in order: topic first, then
 * title, then a full submission with one photo. Each check's message is read from the latest
 * toast. The topic is chosen in a wheel dialog filled from the xxjsBm/titles row. The photo is
 * handed back as a MultiImageSelectorActivity result. On success the screen finishes, and exactly
 * one jszs row must hold the title, the topic's id and a non-empty img.
 */
package cn.melvirio.garmerix.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.third.activity.AddNewsActivity;
import cn.melvirio.wximageselector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.withText;

@RunWith(RobolectricTestRunner.class)
public class OldPublishTest {

    /** Publishing a study-race post: topic, title, content and a photo go up, the post is stored. */
    @Test
    public void publishStoresThePost() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000053", "pw123456");
        // Granting these up front means no runtime permission request stands between the grid
        // click and the picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> topic = new HashMap<>();
        topic.put("title", "国防知识大赛");
        // The returned id is what the stored post's jsId must equal once this topic is chosen.
        String topicId = Backend.put("xxjsBm/titles", topic);
        AddNewsActivity screen = AppDriver.start(AddNewsActivity.class, new Intent().putExtra("type", 2));
        AppDriver.click(screen.findViewById(R.id.tv_add_news)); // nothing chosen yet: the topic's hint and title say so
        assertEquals("请选择发布话题", ShadowToast.getTextOfLatestToast());

        AppDriver.click(screen.findViewById(R.id.tv_category_name));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Only one topic is stored, so confirming the wheel selects it, as the next assertion
        // checks.
        AppDriver.click(withText(wheel.getWindow().getDecorView(), "确定"));
        assertEquals("国防知识大赛", ((TextView) screen.findViewById(R.id.tv_category_name)).getText().toString());
        AppDriver.click(screen.findViewById(R.id.tv_add_news));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_title)).setText("我的参赛作品");
        ((EditText) screen.findViewById(R.id.et_content)).setText("作品介绍");
        GridView grid = screen.findViewById(R.id.mPhotoPickerGridView);
        // The last cell of the grid is clicked, which must start the picker for a result; the view
        // argument may be null.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // The queued start must run before the started intent is read.
        AppDriver.idle();
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        // Three bytes are enough because the test checks only that img is filled, not the picture
        // itself.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));

        AppDriver.click(screen.findViewById(R.id.tv_add_news));
        // The screen finishes once the post is accepted, so after this wait the jszs row can be
        // read.
        AppDriver.waitFor(screen::isFinishing);
        List<Map<String, Object>> posts = Backend.rows("jszs");
        assertEquals(1, posts.size());
        assertEquals("我的参赛作品", posts.get(0).get("title"));
        assertEquals(topicId, posts.get(0).get("jsId"));
        assertTrue(!String.valueOf(posts.get(0).get("img")).isEmpty());
    }
}
