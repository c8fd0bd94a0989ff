/*
 * Drives the real-name flow end to end against the fake Backend. recognised() seeds two ocr rows,
 * signs in, walks from the Me tab through the profile to the capture screen, answers both gallery
 * requests with pick(), submits, and returns the screen that shows the recognised fields. The
 * tests then check that screen's text. The first test also checks the certificate row that the
 * final tap stores, reading each uploaded picture back from its stored address with read(). Every
 * test calls startBackend first, then signIn, and only then seeds rows.
 */
package cn.melvirio.garmerix.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /** Profile, real name: both card sides are read by the recognition service, shown, uploaded and submitted. */
    @Test
    public void recognisedCardIsUploadedAndSubmitted() throws Exception {
        byte[] front = {1, 1, 2, 3, 5, 8}, back = {2, 7, 1, 8, 2, 8};
        // The expiry given here becomes the end of the validity checked below. The start comes
        // from the issue date on the back card seeded in recognised().
        Activity checked = recognised("13800000081", front, back, "20350101");
        assertEquals("李明", text(checked, R.id.tv_name));
        assertEquals("1990年01月02日", text(checked, R.id.tv_birth));
        assertEquals("2015.01.01-2035.01.01", text(checked, R.id.tv_validity));

        // The certificate table is only checked after this tap, which starts the uploads of both
        // sides.
        AppDriver.click(checked.findViewById(R.id.tv_update));
        AppDriver.waitFor(() -> {
            AppDriver.idle(100); // the back side's upload starts half a second after the front's
            return !Backend.rows("certificate").isEmpty();
        });
        // The first certificate row must carry both pictures, so the wait above is on the row and
        // not on either upload.
        Map<String, Object> stored = Backend.rows("certificate").get(0);
        assertEquals("410105199001020011", stored.get("cardId"));
        assertEquals("1", stored.get("sex"));
        assertEquals("1990-01-02", stored.get("birthday"));
        // identificationCard holds the two addresses joined by a bar, front first. The bar is
        // escaped because split takes a regular expression, where a bare | would match the empty
        // string at every position.
        String[] pictures = String.valueOf(stored.get("identificationCard")).split("\\|");
        assertArrayEquals(front, read(pictures[0]));
        assertArrayEquals(back, read(pictures[1]));
        // The screen closes itself once the submission is done.
        AppDriver.waitFor(checked::isFinishing);
    }

    /** A card valid for the long term: its validity runs from the issue date to "长期". */
    @Test
    public void longTermCardShowsItsValidity() throws Exception {
        // Distinct byte arrays keep the two picture files apart, and the expiry 长期 takes the place
        // of the end date in the shown validity.
        Activity checked = recognised("13800000087", new byte[]{3, 1, 4}, new byte[]{1, 5, 9}, "长期");
        assertEquals("2015.01.01-长期", text(checked, R.id.tv_validity));
    }

    /** Signs in with {@code phone}, takes both sides of a card expiring on {@code expiry} from the gallery and gives the screen that shows what was read. */
    private static Activity recognised(String phone, byte[] front, byte[] back, String expiry) throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn(phone, "pw123456");
        // The front card as label/value pairs; the name and birth fields that the tests check are
        // read from here.
        card(front, "姓名", "李明", "性别", "男", "民族", "汉", "出生", "19900102", "住址", "河南省郑州市金水路1号",
                "公民身份号码", "410105199001020011");
        card(back, "签发机关", "郑州市公安局金水分局", "签发日期", "20150101", "失效日期", expiry);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        TextView name = me.findViewById(R.id.tv_name);
        // The Me tab greets the user by the phone's last four digits, so 13800000081 gives 用户0081.
        // Waiting for that text makes sure the signed-in user has loaded before the name is
        // tapped.
        AppDriver.waitFor(() -> ("用户" + phone.substring(7)).contentEquals(name.getText()));
        AppDriver.click(name);
        Activity info = AppDriver.follow(main);
        TextView realName = info.findViewById(R.id.tv_real_name);
        // Waits for the item to have a click listener before tapping it, since a tap on a view
        // without one starts nothing.
        AppDriver.waitFor(realName::hasOnClickListeners);
        AppDriver.click(realName);
        Activity capture = AppDriver.follow(info);
        pick(capture, R.id.iv1, front);
        pick(capture, R.id.iv2, back);
        while (shadowOf(capture).getNextStartedActivity() != null) ; // the two galleries
        // The loop above drains both gallery intents from the started-activity queue, so the peek
        // after this tap sees only the screen that the submit opens.
        AppDriver.click(capture.findViewById(R.id.tv_submit));
        AppDriver.waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        return AppDriver.follow(capture);
    }

    /** What the recognition service reads on the picture with these bytes. */
    private static void card(byte[] picture, String... words) {
        Map<String, Object> read = new LinkedHashMap<>();
        // Words come as label, value pairs: index i is the label and i + 1 its value, so an odd
        // count throws on the last label. The linked map keeps the labels in the order given.
        for (int i = 0; i < words.length; i += 2) read.put(words[i], words[i + 1]);
        Map<String, Object> row = new HashMap<>();
        // The row ties the read words to the exact picture bytes that pick() later writes to the
        // file.
        row.put("image", picture);
        row.put("words", read);
        Backend.put("ocr", row);
    }

    /** Taps the picture field and answers the gallery with a cropped picture holding these bytes. */
    private static void pick(Activity screen, int field, byte[] bytes) throws Exception {
        File f = File.createTempFile("card", ".jpg");
        Files.write(f.toPath(), bytes);
        AppDriver.click(screen.findViewById(field));
        // Taking the started-for-result intent both gives the request to answer and removes it
        // from the queue.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        // The same file is set as the cropped path, as if the crop step had returned it unchanged.
        picked.get(0).setCutPath(f.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Lets the screen handle the result before the next tap.
        AppDriver.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static byte[] read(String url) throws Exception {
        // Fetches a stored picture by its address and returns its raw bytes; the try block closes
        // the stream.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
