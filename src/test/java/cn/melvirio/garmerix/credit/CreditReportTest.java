/*
 * Checks the study report and the level screen reached from the credit home. setUp starts a fresh
 * backend, makes a user with 120 credits, saves its token and id so the app runs as that user, and
 * keeps the id for seeding credit records. The report test seeds records on two days, a
 * higher-scoring second user and a certificate; the level test seeds two levels and reads which
 * picture each medal row was drawn from through medal.
 */
package cn.melvirio.garmerix.credit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.WebActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import com.garmeRix.baselibrary.base.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Report and level screens of study credit, run as the user made in setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReportTest {

    /**
     * Id of the user made in setUp, used for login and as the owner of seeded records.
     */
    private String uid;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        Map<String, Object> me = new HashMap<>();
        me.put("phoneNumber", "13800000006");
        me.put("nick", "张三");
        me.put("score", 120);
        uid = Backend.put("user", me);
        // Token and id are saved through AccountUtil, so screens started directly act as this
        // user.
        AccountUtil.saveToken(Backend.login(uid));
        AccountUtil.saveUserID(uid);
    }

    private static void record(String uid, String day, String type, int score) {
        // Every record has time 08:00; only day, type name and score vary.
        Backend.put("credit/record", new HashMap<>(Map.of("userId", uid, "day", day, "typeName", type, "time", "08:00", "score", score)));
    }

    /** From the credit home, the study report sums the credit by day, lists the last day's records, shows the share picture with the rank and opens the certificate. */
    @Test
    public void reportShowsDaysAndCertificate() {
        // A second user with 300 credits ranks above the 120 of the setUp user, so the share
        // picture shows rank 2.
        Backend.put("user", new HashMap<>(Map.of("phoneNumber", "13800000016", "nick", "李四", "score", 300)));
        record(uid, "2020-05-06", "签到", 5);
        record(uid, "2020-05-07", "签到", 5);
        record(uid, "2020-05-07", "答题", 8);
        Backend.put("credit/certificate", new HashMap<>(Map.of("userId", uid, "certificateUrl", "http://cert.example/1.html")));
        Activity home = AppDriver.start(CreditHomeActivity.class, new Intent());
        AppDriver.click(home.findViewById(R.id.tv_report));
        Activity report = AppDriver.follow(home);
        View root = report.getWindow().getDecorView();
        // Waiting for the 答题 record means the day's records have loaded before the day fields are
        // read.
        AppDriver.waitFor(() -> AppDriver.shows(root, "答题"));
        assertEquals("2020-05-07", ((TextView) report.findViewById(R.id.tv_day_time)).getText().toString());
        // The last day, 2020-05-07, sums 5 + 8 = 13, shown with one decimal; the 2020-05-06 record
        // is not listed.
        assertEquals("13.0", ((TextView) report.findViewById(R.id.tv_day_score)).getText().toString());
        assertTrue(AppDriver.shows(root, "+8分"));
        assertTrue(AppDriver.shows(root, "+5分"));
        assertTrue(!AppDriver.shows(root, "2020-05-06"));
        AppDriver.waitFor(() -> report.findViewById(R.id.tv_share_report).hasOnClickListeners());
        AppDriver.click(report.findViewById(R.id.tv_share_report));
        // The share picture shows the user's own total of 120.
        assertTrue(AppDriver.shows(root, "总学分：120"));
        assertTrue(AppDriver.shows(root, "总排名：2"));
        AppDriver.waitFor(() -> report.findViewById(R.id.tv_zs).hasOnClickListeners());
        AppDriver.click(report.findViewById(R.id.tv_zs));
        Activity web = AppDriver.follow(report);
        assertTrue(web instanceof WebActivity);
        // The certificate opens in WebActivity with the seeded certificateUrl as its url extra.
        assertEquals("http://cert.example/1.html", web.getIntent().getStringExtra("url"));
    }

    /** What the picture of a medal row was made from: an unearned one gets the shared grey medal, an earned one its own icon (none here). */
    private static String medal(android.support.v7.widget.RecyclerView medals, int row) {
        // Reads the given row's ImageView; only a BitmapDrawable carries a Robolectric description
        // of what it was decoded from, and anything else gives an empty string.
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) medals.getChildAt(row).findViewById(R.id.iv)).getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable
                ? org.robolectric.Shadows.shadowOf(((android.graphics.drawable.BitmapDrawable) d).getBitmap()).getDescription() : "";
    }

    /** From the credit home: the score level screen with the user and the medals (120 credits earn only the first), and the certificate screen. */
    @Test
    public void levelShowsMedalsAndCertificate() {
        // Two levels at 100 and 300 credits; the user's 120 lies between them.
        Backend.put("credit/level", new HashMap<>(Map.of("name", "列兵", "score", 100, "icon", "")));
        Backend.put("credit/level", new HashMap<>(Map.of("name", "上等兵", "score", 300, "icon", "")));
        Activity home = AppDriver.start(CreditHomeActivity.class, new Intent());
        AppDriver.click(home.findViewById(R.id.tv_level));
        Activity level = AppDriver.follow(home);
        AppDriver.waitFor(() -> AppDriver.shows(level.getWindow().getDecorView(), "上等兵"));
        assertTrue(AppDriver.shows(level.getWindow().getDecorView(), "列兵"));
        android.support.v7.widget.RecyclerView medals = level.findViewById(R.id.rl_medal);
        // Polls in 50 ms steps until row 1 has a decoded picture that is not the placeholder; row
        // 0 is then expected to be the placeholder.
        AppDriver.waitFor(() -> {
            AppDriver.idle(50);
            return !medal(medals, 1).isEmpty() && !medal(medals, 1).contains("placeholder_image");
        });
        assertTrue(medal(medals, 0).contains("placeholder_image"));
        // The certificate entry is tapped on the home screen, which is still alive under the level
        // screen.
        AppDriver.click(home.findViewById(R.id.tv_certificate));
        assertTrue(AppDriver.follow(home) instanceof MyCertificateActivity);
        // The level screen shows the nickname of the user made in setUp.
        assertEquals("张三", ((TextView) level.findViewById(R.id.tv_name)).getText().toString());
    }
}
