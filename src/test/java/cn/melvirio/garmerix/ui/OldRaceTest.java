/*
 * Exercises the study-race details and application, the defence-education details, and the
 * counsellor application. Picture slots share one path: a tap shows a dialog, choosing the album
 * starts a picker for a result, and the test answers with a freshly written PNG. On the race form
 * the screen then starts a cropper, which the test runs and whose result it feeds back. The race
 * test also hands the form's result back to the details screen. It then checks that the entrant
 * count goes from 2 to 3.
 */
package cn.melvirio.garmerix.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.first.activity.ApplyCounselorActivity;
import cn.melvirio.garmerix.ui.first.activity.DefenseEduDetailsActivity;
import cn.melvirio.garmerix.ui.fourth.activity.ApplyStudyRaceActivity;
import cn.melvirio.garmerix.ui.fourth.activity.StudyRaceDetailsActivity;

import com.garmeRix.baselibrary.base.AccountUtil;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

@RunWith(RobolectricTestRunner.class)
public class OldRaceTest {

    /** A small real picture on the device. */
    private static File photo() throws Exception {
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8×8 bitmap compressed as PNG makes a file that decodes as a real image, unlike
            // arbitrary bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps {@code slot}, chooses the album in the picture dialog and picks a photo there. */
    private static void pickFromAlbum(Activity screen, View slot) throws Exception {
        AppDriver.click(slot);
        // The latest dialog is taken, so this relies on the slot tap having just shown the picture
        // dialog.
        AppDriver.click(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // The chosen picture comes back as a file URI in the result intent's data.
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    /** The crop screen the picture went to: its frame is accepted and the result handed back. */
    private static void acceptCrop(Activity screen) {
        // After receiving the photo the screen started the crop activity; that same intent is used
        // to run the cropper.
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        CropImageActivity cropper = AppDriver.start(CropImageActivity.class, crop.intent);
        AppDriver.click(AppDriver.withText(cropper.getWindow().getDecorView(), "确定"));
        // The cropper's own result code and intent go back to the screen unchanged, as the system
        // would deliver them.
        Shadows.shadowOf(screen).receiveResult(crop.intent, Shadows.shadowOf(cropper).getResultCode(),
                Shadows.shadowOf(cropper).getResultIntent());
    }

    /** The study race: its details count the entrants; the application form sends the user's entry and the count goes up. */
    @Test
    public void applyingForTheRaceCountsTheEntry() throws Exception {
        AppDriver.startBackend();
        // The name, phone and area are filled in, so the form can prefill them; the test waits for
        // the area to appear.
        String me = Backend.put("user", row("phoneNumber", "13800000071", "password", "pw123456", "account", "小李",
                "name", "李明", "phone", "13800000071", "area", "北京市东城区"));
        // This signs in by hand: the token from Backend.login and the user id are saved where the
        // app reads them.
        AccountUtil.saveToken(Backend.login(me));
        AccountUtil.saveUserID(me);
        // joinNo 2 is what gives the "已报名2人" text waited on below.
        String race = Backend.put("xxjs", row("title", "国防知识竞赛", "content", "竞赛说明", "joinNo", 2));
        StudyRaceDetailsActivity details = AppDriver.start(StudyRaceDetailsActivity.class,
                new Intent().putExtra("type", 1).putExtra("id", race));
        View page = details.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "已报名2人"));
        AppDriver.click(details.findViewById(R.id.tv_apply_study_race));
        // The form is started for a result, so its intent is kept in order to hand the form's
        // result back later.
        ShadowActivity.IntentForResult apply = Shadows.shadowOf(details).getNextStartedActivityForResult();
        ApplyStudyRaceActivity screen = AppDriver.start(ApplyStudyRaceActivity.class, apply.intent);
        AppDriver.waitFor(() -> AppDriver.shows(screen.getWindow().getDecorView(), "北京市东城区"));
        // Both the avatar and the student card must each be picked and then cropped before the
        // form is sent.
        pickFromAlbum(screen, screen.findViewById(R.id.iv_user_avatar));
        acceptCrop(screen);
        pickFromAlbum(screen, screen.findViewById(R.id.iv_student_card));
        acceptCrop(screen);
        ((EditText) screen.findViewById(R.id.et_intro)).setText("高二学生");
        AppDriver.click(screen.findViewById(R.id.tv_apply_study_race));
        AppDriver.waitFor(screen::isFinishing);
        // Only one entry was submitted, so the first xxjsBm row is this one.
        Map<String, Object> entry = Backend.rows("xxjsBm").get(0);
        assertEquals(race, entry.get("xxjsId"));
        assertEquals("李明", entry.get("name"));
        assertEquals("高二学生", entry.get("remarks"));
        assertTrue(!String.valueOf(entry.get("icon")).isEmpty() && !String.valueOf(entry.get("studentId")).isEmpty());

        // Once the details screen gets the form's result, it must show the count one higher: 2 + 1
        // = 3.
        Shadows.shadowOf(details).receiveResult(apply.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        assertTrue(AppDriver.shows(page, "已报名3人"));
        assertTrue(AppDriver.texts(page).contains("已报名"));
    }

    /** Defence education: the item's title and text are shown. */
    @Test
    public void defenceEducationShowsTheItem() {
        AppDriver.startBackend();
        // The HTML content goes to the web view, while the title and address are checked as shown
        // text.
        String id = Backend.put("gfjyXq", row("title", "国防教育基地", "content", "<p>基地介绍</p>", "address", "东城区一号"));
        DefenseEduDetailsActivity screen = AppDriver.start(DefenseEduDetailsActivity.class, new Intent().putExtra("id", id));
        View page = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "国防教育基地"));
        assertTrue(AppDriver.shows(page, "东城区一号"));
        WebView web = screen.findViewById(R.id.mWebView);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("基地介绍"));
    }

    /** The counsellor application: identity, three ID pictures and a certificate are uploaded and the entry stored. */
    @Test
    public void counsellorApplicationIsStored() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000072", "pw123456");
        // This single dictionary value fills the identity wheel; confirming picks it, and its
        // value "5" must be stored as userSf.
        Backend.put("dct/values", row("type", "xxgf_soldier_sf", "label", "退役士兵", "value", "5"));
        ApplyCounselorActivity screen = AppDriver.start(ApplyCounselorActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("老张");
        ((EditText) screen.findViewById(R.id.et_user_phone)).setText("13800000072");
        AppDriver.click(screen.findViewById(R.id.tv_user_type));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppDriver.click(AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.shows(screen.getWindow().getDecorView(), "退役士兵"));
        for (int slot : new int[]{R.id.img1, R.id.img2, R.id.img3}) {
            // Each ID slot holds its own add button, which starts the album flow; unlike the race
            // form, no crop step follows.
            pickFromAlbum(screen, screen.findViewById(slot).findViewById(R.id.iv_picker_add));
        }
        GridView grid = screen.findViewById(R.id.mPhotoPickerGridView);
        // The certificate is added through the grid's last cell, and the picker's paths come back
        // under "select_result".
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo().getPath()))));
        AppDriver.click(screen.findViewById(R.id.tv_apply_counselor));
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> entry = Backend.rows("fdy").get(0);
        assertEquals("老张", entry.get("account"));
        assertEquals("5", entry.get("userSf"));
        // Both upload URLs must be non-empty, so the pictures went up before the entry was stored.
        assertTrue(!String.valueOf(entry.get("idCodeQUrl")).isEmpty() && !String.valueOf(entry.get("retireProveUrl")).isEmpty());
    }
}
