/*
 * Walks from the me tab through the profile to the certificate list and into a card screen, then
 * checks what the screen shows and what a submit stores. choose seeds one offered certificate type
 * and does the navigation. refusedCard signs in and seeds a turned-down militia card before choose
 * runs, so the card screen has a card to load. pick drives a popup wheel the way a swipe would,
 * and submit taps submit, waits for the success toast and returns the first stored card row. The
 * tests pair checkStatus 0 with a card not yet given and 3 with a turned-down one.
 */
package cn.melvirio.garmerix.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

    /** Profile, certificates, pension card (not yet given): the typed name and id card are submitted. */
    @Test
    public void pensionCardIsSubmitted() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000008", "pw123456");
        // Type id 2 offered with checkStatus 0 is expected to open the pension form.
        Activity pension = choose("2", "优抚证", "0");
        assertEquals(PensionInfoActivity.class, pension.getClass());
        StudentInfoActivityTest.type(pension, R.id.tv_real_name, "王强");
        StudentInfoActivityTest.type(pension, R.id.tv_id_card, "410102199001011234");
        AppDriver.click(pension.findViewById(R.id.tv_submit));
        AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored key for the id card is indentityCardId, spelled as it stands.
        Map<String, Object> row = Backend.rows("onlineReview").get(0);
        assertEquals("王强", row.get("name"));
        assertEquals("410102199001011234", row.get("indentityCardId"));
        // A successful submit also finishes the screen.
        assertTrue(pension.isFinishing());
    }

    /** Profile, certificates, militia card turned down: the saved card and the reason show; an edited duty is resubmitted. */
    @Test
    public void refusedMilitiaCardIsCorrected() {
        refusedCard();

        Activity militia = choose("1", "民兵证", "3");
        TextView cause = militia.findViewById(R.id.tv_cause);
        // The refusal reason appears only once the seeded card has loaded, so the field checks
        // below wait on it.
        AppDriver.waitFor(() -> "照片不清晰".contentEquals(cause.getText()));
        assertEquals("赵刚", ((TextView) militia.findViewById(R.id.tv_real_name)).getText().toString());
        // The seeded gender 1 shows as 男.
        assertEquals("男", ((TextView) militia.findViewById(R.id.tv_grade)).getText().toString());
        // The location shows province, city and area names joined with no separator.
        assertEquals("河南省郑州市金水区", ((TextView) militia.findViewById(R.id.tv_location)).getText().toString());

        StudentInfoActivityTest.type(militia, R.id.tv_job, "排长");
        Map<String, Object> row = submit(militia);
        assertEquals("排长", row.get("duty"));
        assertEquals("赵刚", row.get("name"));
    }

    /** A turned-down militia card whose veteran answer and gender are changed is resubmitted with both. */
    @Test
    public void refusedMilitiaCardTakesNewChoices() throws Exception {
        refusedCard();
        Activity militia = choose("1", "民兵证", "3");
        TextView soldier = militia.findViewById(R.id.tv_is_soldier);
        AppDriver.waitFor(() -> "是".contentEquals(soldier.getText()));
        // Item 1 of each wheel turns the veteran answer from 是 to 否 and the gender from the seeded
        // 1 to 2.
        pick(militia, R.id.tv_is_soldier, R.id.wheelview, 1);
        pick(militia, R.id.tv_grade, R.id.wheelview, 1);
        Map<String, Object> row = submit(militia);
        assertEquals("否", row.get("isServiceDefence"));
        assertEquals("2", row.get("gender"));
    }

    /** A turned-down militia card moved to a city that has no districts is resubmitted with that city. */
    @Test
    public void refusedMilitiaCardMovesToACityWithoutDistricts() throws Exception {
        refusedCard();
        // Area data is seeded before choose starts MainActivity, because the wait below expects
        // the app to have put addressJson into Hawk.
        MilitiaInfoUploadTest.putAreas();
        Activity militia = choose("1", "民兵证", "3");
        AppDriver.waitFor(() -> com.orhanobut.hawk.Hawk.get("addressJson") != null);
        TextView location = militia.findViewById(R.id.tv_location);
        AppDriver.waitFor(() -> "河南省郑州市金水区".contentEquals(location.getText()));
        // Item 1 of wheelview1 picks the second seeded city, which has no districts, so the shown
        // location ends at the city.
        pick(militia, R.id.tv_location, R.id.wheelview1, 1);
        assertEquals("河南省洛阳市", location.getText().toString());
        // cityId is that city's code from putAreas.
        assertEquals("410300", submit(militia).get("cityId"));
    }

    /** Opens the picker of {@code field}, turns its wheel {@code wheel} to {@code item} as a swipe does (telling its listener) and confirms. */
    private static void pick(Activity screen, int field, int wheel, int item) throws Exception {
        AppDriver.click(screen.findViewById(field));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // setValueInternal is private; calling it with true notifies the value-change listener,
        // which the public setValue does not do.
        java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker.findViewById(wheel), item, true);
        // tv_sure confirms the popup, so the field takes the wheel's value.
        AppDriver.click(picker.findViewById(R.id.tv_sure));
    }

    /** Submits the card screen and gives the card as stored. */
    private static Map<String, Object> submit(Activity militia) {
        AppDriver.click(militia.findViewById(R.id.tv_submit));
        AppDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first militiaCard row is taken as the stored card.
        return Backend.rows("militiaCard").get(0);
    }

    /** Signs in as 13800000008, whose militia card was turned down for an unclear photo. */
    private static void refusedCard() {
        AppDriver.startBackend();
        String userId = AppDriver.signIn("13800000008", "pw123456");
        // The card carries every field the screen shows; province, city and area are stored both
        // as names and as ids, and reviewFailCause is the reason shown.
        Map<String, Object> card = new HashMap<>();
        card.put("userId", userId);
        card.put("name", "赵刚");
        card.put("gender", "1");
        card.put("birthday", "1995.03.02");
        card.put("idCard", "410102199503021234");
        card.put("politicsStatus", "党员");
        card.put("isServiceDefence", "是");
        card.put("militiaUnit", "基干民兵连");
        card.put("duty", "战士");
        card.put("province", "河南省");
        card.put("city", "郑州市");
        card.put("area", "金水区");
        card.put("provinceId", "41");
        card.put("cityId", "4101");
        card.put("areaId", "410105");
        card.put("photoUrl", "http://files.backend.example/files/photo.jpg");
        card.put("reviewFailCause", "照片不清晰");
        Backend.put("militiaCard", card);
    }

    /** Me tab (of the signed-in user 13800000008), profile, certificates: taps the card type {@code id} (offered with {@code status}) and gives the screen it opens. */
    private static Activity choose(String id, String name, String status) {
        // Each call seeds one certificate type, and the tap below always takes list position 0.
        Map<String, Object> card = new HashMap<>();
        card.put("id", id);
        card.put("name", name);
        card.put("checkStatus", status);
        Backend.put("certificate/userCertificateTypes", card);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        TextView nick = me.findViewById(R.id.tv_name);
        // The nickname is the last four digits of the signed-in phone number; waiting on it
        // ensures the profile loaded before the tap.
        AppDriver.waitFor(() -> "用户0008".contentEquals(nick.getText()));
        AppDriver.click(nick);
        // follow gives the activity that the tap started from main.
        Activity info = AppDriver.follow(main);
        AppDriver.click(info.findViewById(R.id.user_choose));
        Activity cards = AppDriver.follow(info);
        RecyclerView list = cards.findViewById(R.id.rl_view);
        AppDriver.waitFor(() -> AppDriver.shows(list, name));
        AppDriver.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card));
        return AppDriver.follow(cards);
    }
}
