/*
 * Checks the student-card certificate flow. It seeds one certificate type and two schools, then
 * walks from the Me tab to the certificate chooser and the student form. There it finds a school
 * by part of its name, fills the name and number through type(), submits and compares the stored
 * student row. type() serves every text field that opens its own edit screen.
 */
package cn.melvirio.garmerix.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoActivityTest {

    /** Profile, certificates, student card: the school found by name, the typed name and number are submitted. */
    @Test
    public void studentCardWithSearchedSchoolIsSubmitted() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000004", "pw123456");
        Map<String, Object> card = new HashMap<>();
        card.put("id", "3");
        card.put("name", "学生证");
        card.put("checkStatus", "0");
        Backend.put("certificate/userCertificateTypes", card);
        // The returned id is what the stored student row must hold as its school.
        String schoolId = Backend.put("School", Collections.singletonMap("title", "郑州第一中学"));
        // A second school that the search for 一中 must leave out.
        Backend.put("School", Collections.singletonMap("title", "开封实验小学"));

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        TextView name = me.findViewById(R.id.tv_name);
        // Waits for the Me tab to show the signed-in user: 用户 plus the last four digits of
        // 13800000004.
        AppDriver.waitFor(() -> "用户0004".contentEquals(name.getText()));
        AppDriver.click(name);
        Activity info = AppDriver.follow(main);
        AppDriver.click(info.findViewById(R.id.user_choose));
        Activity choose = AppDriver.follow(info);
        RecyclerView cards = choose.findViewById(R.id.rl_view);
        AppDriver.waitFor(() -> AppDriver.shows(cards, "学生证"));
        // Position 0 is the only seeded card type.
        AppDriver.click(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card));
        Activity student = AppDriver.follow(choose);

        AppDriver.click(student.findViewById(R.id.tv_school));
        Activity search = AppDriver.follow(student);
        View results = search.findViewById(R.id.recycle);
        ((EditText) search.findViewById(R.id.et_search)).setText("一中");
        // The search counts as done only when the match is shown and the other school is gone.
        AppDriver.waitFor(() -> AppDriver.shows(results, "郑州第一中学") && !AppDriver.shows(results, "开封实验小学"));
        AppDriver.click(((RecyclerView) results).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title));
        // Picking a result returns to the form with the school's title in its field.
        assertEquals("郑州第一中学", ((TextView) student.findViewById(R.id.tv_school)).getText().toString());

        type(student, R.id.tv_real_name, "李明");
        type(student, R.id.tv_id_student, "2024001");
        AppDriver.click(student.findViewById(R.id.tv_submit));
        // The student row is read only after the success toast, so it is already stored.
        AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = Backend.rows("student").get(0);
        assertEquals(schoolId, row.get("school"));
        assertEquals("李明", row.get("name"));
        assertEquals("2024001", row.get("studentNumber"));
    }

    static void type(Activity screen, int field, String text) {
        // Each field opens a separate edit screen, where tv_wc confirms the text and hands it back
        // to the form.
        AppDriver.click(screen.findViewById(field));
        Activity edit = AppDriver.follow(screen);
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        AppDriver.click(edit.findViewById(R.id.tv_wc));
    }
}
