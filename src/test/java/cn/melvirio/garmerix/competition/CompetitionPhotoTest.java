/*
 * Seeds an open match and a refused application for the signed-in user, opens the match details,
 * follows the apply button to the application form and replaces the photo through a faked gallery
 * answer. After submit, the last match/apply row must carry a new photo address under
 * /match/image/ whose content is exactly the bytes written. This shows the form uploads the picked
 * file rather than keeping the seeded photo address.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompetitionPhotoTest {

    /** A refused application gets a new photo: it goes to the object store and the application is stored with its address. */
    @Test
    public void newPhotoIsUploadedWithTheApplication() throws Exception {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000091", "pw123456");
        Map<String, Object> match = new HashMap<>();
        match.put("id", "m1");
        match.put("name", "国防知识竞赛");
        // The window runs from a past to a far-future time, so the match counts as open whenever
        // the test runs.
        match.put("beginTime", "2020-01-01 00:00:00");
        match.put("endTime", "2099-01-01 00:00:00");
        match.put("apply", true);
        Backend.put("match", match);
        Map<String, Object> apply = new HashMap<>();
        // All fields of a complete application are seeded as strings; reviewStatus 2 with a fail
        // cause is the refused state the form is reopened for, while sex is put separately because
        // it is a number.
        for (String[] kv : new String[][]{{"matchId", "m1"}, {"userId", me}, {"name", "李四"}, {"mobile", "13800000091"},
                {"company", "一连"}, {"birthday", "1990-01-01"}, {"photo", "http://img.example/p.png"}, {"province", "110000"},
                {"city", "110100"}, {"area", "110101"}, {"street", "110101001"}, {"streetName", "东华门街道"},
                {"provinceName", "北京市"}, {"reviewStatus", "2"}, {"reviewFailCause", "照片不清晰"}}) apply.put(kv[0], kv[1]);
        apply.put("sex", 1);
        Backend.put("match/apply", apply);

        Activity d = AppDriver.start(CompetitionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class).putExtra("id", "m1"));
        TextView name = d.findViewById(R.id.tv_name);
        // The apply click is made only once the details show the seeded name.
        AppDriver.waitFor(() -> "国防知识竞赛".equals(name.getText().toString()));
        AppDriver.click(d.findViewById(R.id.tv_applyOrAnswer));
        // peekNextStartedActivity leaves the started intent in place for follow to take.
        AppDriver.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Activity form = AppDriver.follow(d);
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 4, 2};
        File f = File.createTempFile("photo", ".jpg");
        Files.write(f.toPath(), photo);
        AppDriver.click(form.findViewById(R.id.iv_photo));
        // The gallery intent comes from the form's pending start-for-result, so receiveResult
        // answers that same request.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();

        AppDriver.click(form.findViewById(R.id.tv_submit));
        AppDriver.waitFor(form::isFinishing);
        // The seeded application is already in the table, so the last row is the one the submit
        // stored.
        List<Map<String, Object>> rows = Backend.rows("match/apply");
        String url = String.valueOf(rows.get(rows.size() - 1).get("photo"));
        // The path check rules out the seeded photo address having been kept.
        assertEquals(true, url.contains("/match/image/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }
}
