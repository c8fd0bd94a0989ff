package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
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
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UplodaResultsUploadTest {

    /** A finished course's result: the picked picture goes to the object store and the result is stored with its address and text. */
    @Test
    public void resultIsStoredWithItsPicture() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000122", "pw123456");
        String id = finishedCourse();
        Activity upload = uploadScreen(id);

        byte[] shot = {(byte) 0xFF, (byte) 0xD8, 3, 1, 4};
        File f = File.createTempFile("result", ".jpg");
        Files.write(f.toPath(), shot);
        pick(upload, f);
        ((EditText) upload.findViewById(R.id.et_content)).setText("射击成绩优秀");

        AppDriver.click(upload.findViewById(R.id.tv_fabu));
        AppDriver.waitFor(upload::isFinishing);
        Map<String, Object> stored = Backend.rows("trainingResult").get(0);
        assertEquals(id, stored.get("courseId"));
        assertEquals("射击成绩优秀", stored.get("content"));
        try (InputStream in = new URL(String.valueOf(stored.get("imgCoverUrl"))).openStream()) {
            assertArrayEquals(shot, in.readAllBytes());
        }
    }

    /** Publishing with no text only warns: the add tile stays, and shows again once the picked picture is removed. */
    @Test
    public void addTileStaysAfterPublishWithoutText() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000123", "pw123456");
        Activity upload = uploadScreen(finishedCourse());
        RecyclerView grid = upload.findViewById(R.id.recycle);
        pick(upload, File.createTempFile("result", ".jpg"));

        AppDriver.click(upload.findViewById(R.id.tv_fabu));
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.image_close));
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.ib_chooseImage));
        assertEquals(PictureConfig.CHOOSE_REQUEST, shadowOf(upload).getNextStartedActivityForResult().requestCode);
    }

    /** Text without a picture: the result is stored at once, with no picture to await. */
    @Test
    public void resultWithoutPictureIsStored() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000122", "pw123456");
        Activity upload = uploadScreen(finishedCourse());
        ((EditText) upload.findViewById(R.id.et_content)).setText("已完成训练");
        AppDriver.click(upload.findViewById(R.id.tv_fabu));
        AppDriver.waitFor(upload::isFinishing);
        assertEquals("已完成训练", Backend.rows("trainingResult").get(0).get("content"));
    }

    /** A picked picture that is removed again is not awaited: the result is stored with the one left. */
    @Test
    public void removedPictureIsNotAwaited() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000122", "pw123456");
        Activity upload = uploadScreen(finishedCourse());
        File kept = File.createTempFile("kept", ".jpg");
        Files.write(kept.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        pick(upload, File.createTempFile("gone", ".jpg"), kept);
        AppDriver.click(((RecyclerView) upload.findViewById(R.id.recycle)).getChildAt(0).findViewById(R.id.image_close));
        ((EditText) upload.findViewById(R.id.et_content)).setText("射击成绩优秀");
        AppDriver.click(upload.findViewById(R.id.tv_fabu));
        AppDriver.waitFor(upload::isFinishing);
        assertEquals(1, Backend.rows("trainingResult").size());
    }

    /** A course that the user has finished, in the stand-in: its id. */
    private static String finishedCourse() {
        Map<String, Object> done = new HashMap<>();
        done.put("title", "已学完的课");
        done.put("isFinish", "1");
        return Backend.put("militarySkills", done);
    }

    /** The course's details, then its result's upload screen. */
    private static Activity uploadScreen(String id) {
        AppDriver.start(MainActivity.class, new Intent()); // the screens' injector hangs on the main screen's component
        Activity course = AppDriver.start(CourseDetailsActivity.class, new Intent().putExtra("id", id));
        TextView title = course.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "已学完的课".contentEquals(title.getText()));
        AppDriver.click(course.findViewById(R.id.tv_updata));
        return AppDriver.follow(course);
    }

    /** The add tile, then the gallery answers with the pictures {@code files}. */
    private static void pick(Activity upload, File... files) {
        RecyclerView grid = upload.findViewById(R.id.recycle);
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.ib_chooseImage)); // the add tile
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : files) picked.add(new LocalMedia(f.getPath()));
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();
    }
}
