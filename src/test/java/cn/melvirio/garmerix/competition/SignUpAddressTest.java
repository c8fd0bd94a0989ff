/*
 * Drives a competition sign-up from the home tab to the stored row. The test seeds the backend
 * before launching, because the launched screens load from it: a home tab, one match and its
 * sign-up phase. It then walks from the match list to the phases, the phase's page and the sign-up
 * form. There it fills photo, name, sex, birthday and area through list dialogs and wheel pickers,
 * and checks every chosen value in the stored sign-up row. The helpers find the showing dialog,
 * the wheels and a picker's OK button by searching the window's view tree.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.ActionInfoActivity;
import cn.melvirio.garmerix.action.MineInformationActivity;
import cn.melvirio.garmerix.action.phaseActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** Signing up for a competition from the home tab's competitions page, with a place chosen in the address picker. */
@RunWith(RobolectricTestRunner.class)
public class SignUpAddressTest {

    /**
     * The user id returned by signIn is the value the stored sign-up row must carry, so it is kept
     * in me before anything else runs.
     */
    @Test
    public void signUpStoresTheChosenPlace() throws Exception {
        // The backend is started and the rows are put before launch, so the home screen's first
        // loads already see one tab, one match and one phase.
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000021", "pw123456");
        Backend.put("homepage/getHomeTab", row("id", "4", "name", "竞赛", "isFirst", "1"));
        Backend.put("activity/match", row("id", "5", "name", "国防竞赛"));
        Backend.put("activity/match/phase/list", row("id", "7", "name", "报名阶段", "phaseCode", "JSHD-BM", "status", "1"));

        Activity main = AppDriver.launch();
        TabLayout bar = main.findViewById(R.id.tabLayout);
        // One tab row was stored, so a count of 1 means the tabs have loaded.
        AppDriver.waitFor(() -> bar.getTabCount() == 1);
        RecyclerView matches = main.findViewById(R.id.recyclerView3);
        // Wait for the single match row before tapping it, since the list fills after an answer
        // from the backend.
        AppDriver.waitFor(() -> matches.getChildCount() == 1);
        AppDriver.click(matches.getChildAt(0).findViewById(R.id.line_item));
        Activity phases = AppDriver.follow(main);
        assertTrue(phases instanceof phaseActivity);
        // The phase page's action must read 报名 before it is tapped; signUpForm waits for that
        // text.
        Activity form = signUpForm(phases, "报名");

        albumPhoto(form);
        ((EditText) form.findViewById(R.id.et_info_mobile)).setText("张三");
        AppDriver.click(form.findViewById(R.id.re_sex));
        choose("男");
        AppDriver.click(form.findViewById(R.id.rl_info_address));          // birthday: the year wheel to 1990
        NumberPicker year = wheels(form).get(0);
        // Only the year wheel is set. The stored birthday is asserted as 1990-12-31, so the
        // untouched month and day wheels must keep starting positions that give December 31.
        year.setValue(90);
        confirm(form, "请选择出生年月");
        ((TextView) form.findViewById(R.id.et_info)).setText("13800000021");

        AppDriver.click(form.findViewById(R.id.re_area));                  // 吉林省 / 长春市 / 宽城区
        List<NumberPicker> area = wheels(form);
        // Only the province and district wheels are turned one step each; the city wheel keeps its
        // first entry, and the asserted codes 220000, 220100 and 220103 follow from those
        // positions.
        AppDriver.turn(area.get(0), 1);
        AppDriver.turn(area.get(2), 1);
        confirm(form, "城市选择");
        // The form joins the three confirmed names with commas in this field, which shows that
        // confirm reached the picker's OK end.
        assertEquals("吉林省,长春市,宽城区", ((TextView) form.findViewById(R.id.et_info_nickname)).getText().toString());

        AppDriver.click(form.findViewById(R.id.tv_sure));
        // The form finishing marks the submit as done, so the sign-up row exists before it is
        // read.
        AppDriver.waitFor(form::isFinishing);
        // Only one sign-up was made, so the first row is the one from this form.
        Map<String, Object> up = Backend.rows("activity/match/sign/up").get(0);
        assertEquals(me, up.get("userId"));
        assertEquals("张三", up.get("name"));
        assertEquals("1990-12-31", up.get("birthday"));
        assertEquals("220000", up.get("provinceCode"));
        assertEquals("220100", up.get("cityCode"));
        assertEquals("220103", up.get("districtCode"));
        // The names are stored in three fields; joining them checks all three at once against the
        // picked place.
        assertEquals("吉林省长春市宽城区", "" + up.get("province") + up.get("city") + up.get("district"));
    }

    /** From the phases' list, opens the sign-up phase's page and taps its action (which reads {@code action}): the sign-up form. */
    static Activity signUpForm(Activity phases, String action) {
        RecyclerView list = phases.findViewById(R.id.recyclerView3);
        // The list fills asynchronously, so the phase's name must be shown before its first row is
        // tapped.
        AppDriver.waitFor(() -> AppDriver.shows(list, "报名阶段"));
        AppDriver.click(list.getChildAt(0).findViewById(R.id.re2));
        Activity info = AppDriver.follow(phases);
        assertTrue(info instanceof ActionInfoActivity);
        TextView tap = info.findViewById(R.id.tv1);
        // The action label gets its text after the page loads, so the tap waits until it reads
        // action; it is the form opened by that tap which is followed.
        AppDriver.waitFor(() -> action.equals(tap.getText().toString()));
        AppDriver.click(tap);
        Activity form = AppDriver.follow(info);
        assertTrue(form instanceof MineInformationActivity);
        return form;
    }

    /** Taps the sign-up form's photo, allows the camera and storage, and answers the album with a new picture. */
    static void albumPhoto(Activity form) throws Exception {
        // Both permissions are granted before the photo is tapped, so the form's permission check
        // already sees them when the chooser opens.
        Shadows.shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(form.findViewById(R.id.iv_info_head));
        choose("从相册选择");
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8 by 8 PNG is written, so the returned file holds a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result must answer the intent the form started for a result, so that intent is taken
        // from the shadow and passed back with the file's Uri.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Taps the item {@code text} in the list dialog that is showing. */
    private static void choose(String text) {
        // The latest dialog must be an AlertDialog with a list, and text must be one of its items,
        // or the cast or the lookup fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<CharSequence> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) items.add((CharSequence) dialog.getListView().getAdapter().getItem(i));
        int at = items.indexOf(text);
        // The item's view, position and id are all passed to performItemClick so the dialog's
        // click listener sees the same position the user would.
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(at, null, dialog.getListView()), at, at);
        // Idle lets the click's effects run before the caller goes on.
        AppDriver.idle();
    }

    /** The wheels of the picker showing over the screen, left to right. */
    private static List<NumberPicker> wheels(Activity screen) {
        List<NumberPicker> out = new ArrayList<>();
        // Wheels are gathered depth-first from the activity's window, so the picker must be shown
        // in that window, and list order follows the view tree's child order.
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<NumberPicker> out) {
        // NumberPicker is itself a ViewGroup, so matching it first keeps its inner views out of
        // the search and each wheel is added once.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the OK end of the bar of the picker titled {@code title}. */
    private static void confirm(Activity screen, String title) {
        // The title text is searched across the whole window; its parent is taken as the bar, and
        // that bar's last child as the OK button.
        for (View v : all(screen.getWindow().getDecorView())) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
                ViewGroup bar = (ViewGroup) v.getParent();
                AppDriver.click(bar.getChildAt(bar.getChildCount() - 1));
                return;
            }
        }
        // Fails the test when no text equals title, rather than tapping nothing.
        throw new AssertionError("no picker " + title);
    }

    /**
     * Returns v followed by all its descendants in pre-order, so confirm meets the title before
     * the views that come after it.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
