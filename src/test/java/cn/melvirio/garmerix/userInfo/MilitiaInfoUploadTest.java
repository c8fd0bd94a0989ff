/*
 * Fills in and submits a new militia card from the certificate list, then checks both the stored
 * row and the uploaded photo. The test seeds the area data and the offered certificate type, then
 * walks from the me tab through the profile and certificate list to the card screen. It confirms
 * each picker on its first entry and returns a temp file through the picture library's result
 * Intent. Finally it reads the card row and fetches its photoUrl to compare bytes. putAreas is
 * shared with CertificatesTest and must run before MainActivity starts.
 */
package cn.melvirio.garmerix.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static cn.melvirio.garmerix.testing.AppDriver.row;
import static cn.melvirio.garmerix.testing.AppDriver.withText;

@RunWith(RobolectricTestRunner.class)
public class MilitiaInfoUploadTest {

    /** Profile, certificates, militia card (not yet given): the form with a photo; the photo goes to the object store and the card is stored with its address. */
    @Test
    public void newMilitiaCardIsStoredWithItsPhoto() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000121", "pw123456");
        putAreas();
        Backend.put("certificate/userCertificateTypes", row("id", "1", "name", "民兵证", "checkStatus", "0"));

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.waitFor(() -> com.orhanobut.hawk.Hawk.get("addressJson") != null); // the area data the app downloads at start
        View me = MeTab.open(main);
        TextView nick = me.findViewById(R.id.tv_name);
        AppDriver.waitFor(() -> "用户0121".contentEquals(nick.getText()));
        AppDriver.click(nick);
        Activity info = AppDriver.follow(main);
        AppDriver.click(info.findViewById(R.id.user_choose));
        Activity cards = AppDriver.follow(info);
        RecyclerView list = cards.findViewById(R.id.rl_view);
        AppDriver.waitFor(() -> AppDriver.shows(list, "民兵证"));
        AppDriver.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card));
        Activity militia = AppDriver.follow(cards);
        assertEquals(MilitiaInfoActivity.class, militia.getClass());

        StudentInfoActivityTest.type(militia, R.id.tv_real_name, "孙立");
        // Confirming each picker unchanged keeps its first entries: the first city and district,
        // gender 1, 群众 and 是, as asserted below.
        for (int wheel : new int[]{R.id.tv_location, R.id.tv_grade, R.id.tv_politics_status, R.id.tv_is_soldier}) {
            AppDriver.click(militia.findViewById(wheel)); // each picker confirmed on its first entry
            AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        }
        AppDriver.click(militia.findViewById(R.id.tv_birthday));
        // Confirming the date dialog as shown keeps the current date, which the birthday assertion
        // formats as yyyy.MM.dd.
        AppDriver.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        StudentInfoActivityTest.type(militia, R.id.tv_id_card, "410102199601011234");
        StudentInfoActivityTest.type(militia, R.id.tv_rank, "基干民兵连");
        StudentInfoActivityTest.type(militia, R.id.tv_job, "班长");
        // The same byte array is later compared with what the photo address serves.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 1};
        File f = File.createTempFile("militia", ".jpg");
        Files.write(f.toPath(), photo);
        AppDriver.click(militia.findViewById(R.id.iv_photo));
        Intent gallery = shadowOf(militia).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        // The picker's result carries the chosen LocalMedia list under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(militia).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        AppDriver.click(militia.findViewById(R.id.tv_submit));
        AppDriver.waitFor(militia::isFinishing);
        Map<String, Object> card = Backend.rows("militiaCard").get(0);
        assertEquals("孙立", card.get("name"));
        // The first city 郑州市 and its first district 中原区 give this location and, from putAreas,
        // areaId 410102.
        assertEquals("河南省郑州市中原区", ((TextView) militia.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("410102", card.get("areaId"));
        assertEquals("1", card.get("gender"));
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), card.get("birthday"));
        assertEquals("群众", card.get("politicsStatus"));
        assertEquals("是", card.get("isServiceDefence"));
        assertEquals("班长", card.get("duty"));
        String url = String.valueOf(card.get("photoUrl"));
        assertEquals(true, url.contains("/militiaCard/"));
        // Opening the stored address fetches the uploaded bytes, which must equal those written to
        // the temp file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    /** The area data the app downloads at start: one province, two cities, the first with two districts. */
    static void putAreas() {
        // Keys are comma-joined paths of area codes starting at 0, each mapping a code to its
        // name. Province 410000 has cities 410100 and 410300, and only 410100 has districts, which
        // the city-without-districts test relies on.
        String areas = "{\"0\":{\"410000\":\"河南省\"},\"0,410000\":{\"410100\":\"郑州市\",\"410300\":\"洛阳市\"},"
                + "\"0,410000,410100\":{\"410102\":\"中原区\",\"410105\":\"金水区\"}}";
        // The JSON is saved as a file, and the area row points to it by path under the key address
        // with version 1.
        Backend.put("area", row("key", "address", "version", "1", "path", Backend.putFile("area.json", areas.getBytes(StandardCharsets.UTF_8))));
    }
}
