/*
 * Registers a student through the school picker. The test seeds one identity dictionary row and
 * two schools in different places, then fills the form. It turns the area wheels to one place and
 * expects only the school of that place to be offered and stored. collect walks a dialog's view
 * tree in order to gather its NumberPicker wheels and its text views, so the test can index the
 * wheels and find the 下一步 button.
 */
package cn.melvirio.garmerix.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.user.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** A student registers with a school found by the place chosen in the area wheels. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAddressTest {

    @Test
    public void studentRegistersWithASchoolOfTheChosenDistrict() {
        AppDriver.startBackend();
        // The dictionary row with value 1 is the 学生 identity the type field must show and
        // registration must store.
        Backend.put("dct/values", row("type", "xxgf_user_sf", "label", "学生", "value", "1"));
        Backend.put("school", row("schoolName", "北京市第二中学", "province", "北京市", "city", "北京市", "area", "东城区"));
        Backend.put("school", row("schoolName", "长春市第十一高中", "province", "吉林省", "city", "长春市", "area", "宽城区"));
        RegisterActivity screen = AppDriver.start(RegisterActivity.class, new Intent());
        TextView school = screen.findViewById(R.id.tv_login_school);
        // The form is filled only after the seeded identity label shows in the type field.
        AppDriver.waitFor(() -> "学生".equals(((TextView) screen.findViewById(R.id.tv_login_type)).getText().toString()));
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText("13800000061");
        AppDriver.click(screen.findViewById(R.id.tv_login_code));
        // Unlike OldUserTest.verify, only the Backend's code is awaited here before typing it.
        AppDriver.waitFor(() -> Backend.smsCode("13800000061") != null);
        ((EditText) screen.findViewById(R.id.et_login_code)).setText(Backend.smsCode("13800000061"));
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText("pw654321");

        AppDriver.click(school);                                    // 吉林省 / 长春市 / 宽城区, then 下一步
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> area = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect(wheels, area, texts);
        // Only wheels 0 and 2 are turned by one step; the middle wheel is left as it stands after
        // the first wheel changes.
        AppDriver.turn(area.get(0), 1);
        AppDriver.turn(area.get(2), 1);
        // Clicks every text view labelled 下一步 found in the area dialog.
        for (TextView t : texts) if ("下一步".contentEquals(t.getText())) AppDriver.click(t);

        // The school list opens as a new dialog, so the latest dialog is read again.
        Dialog schools = ShadowDialog.getLatestDialog();
        RecyclerView list = schools.findViewById(R.id.rv_school);
        AppDriver.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        // Exactly one row means the list was filtered to the chosen place and the other seeded
        // school was left out.
        assertEquals(1, list.getChildCount());
        AppDriver.click(list.getChildAt(0).findViewById(R.id.tv_school_name));
        AppDriver.click(schools.findViewById(R.id.tv_dialog_confirm));
        assertEquals("长春市第十一高中", school.getText().toString());

        AppDriver.click(screen.findViewById(R.id.tv_login_ok));
        AppDriver.waitFor(screen::isFinishing);
        Map<String, Object> user = null;
        for (Map<String, Object> u : Backend.rows("user")) if ("13800000061".equals(u.get("phoneNumber"))) user = u;
        assertEquals("长春市第十一高中", user.get("school"));
        assertEquals("1", user.get("identity"));
    }

    private static void collect(View v, List<NumberPicker> wheels, List<TextView> texts) {
        // NumberPicker is a ViewGroup but is matched first, so its inner views are not collected;
        // EditText and other TextView subclasses count as texts.
        if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        else if (v instanceof TextView) texts.add((TextView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, texts);
    }
}
