/*
 * Checks four me-tab list screens in the same way: seed one backend row for a signed-in user, tap
 * the matching me-tab entry, wait for the opened screen to show the seeded text, then assert a
 * second field. seed signs in lazily, so startBackend and signIn run before the first row is put.
 * open starts MainActivity and follows whatever activity the tap started.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    /** Me tab, my comments: the user's comments are listed with the item they were written on. */
    @Test
    public void myCommentsAreListed() {
        seed("militiaman/getMyComment", "content", "训练很扎实", "title", "民兵训练纪实");
        View list = open(R.id.ll_eva, "训练很扎实");
        assertTrue(AppDriver.shows(list, "民兵训练纪实"));
    }

    /** Me tab, system messages: the messages are listed with their details. */
    @Test
    public void systemMessagesAreListed() {
        seed("militiaman/getSystemMessage", "detail", "本周六集中训练", "title", "训练通知");
        View list = open(R.id.ll_message, "本周六集中训练");
        assertTrue(AppDriver.shows(list, "训练通知"));
    }

    /** Me tab, likes given: the items the user liked are listed. */
    @Test
    public void likesGivenAreListed() {
        // Here the type is an Integer, not a string as in the other seeded rows.
        seed("militiaman/getMyLike", "title", "国防教育进校园", "type", 1);
        View list = open(R.id.praise_ll, "国防教育进校园");
        // The date checked here comes from the createTime or createtime value that seed puts, not
        // from this call's own fields.
        assertTrue(AppDriver.shows(list, "2024-05-01"));
    }

    /** Me tab, likes received: who liked which of the user's items. */
    @Test
    public void likesReceivedAreListed() {
        seed("militiaman/getMyPraised", "title", "我的训练心得", "userName", "张三");
        View list = open(R.id.line_hz, "我的训练心得");
        assertTrue(AppDriver.shows(list, "张三 赞了你"));
    }

    /**
     * This stays null until the first seed call in a test, and JUnit builds a fresh instance for
     * every test, so each test signs in anew.
     */
    private String userId;

    /** Adds a row of the signed-in user (signing one in first) with {@code k1=v1, k2=v2}. */
    private String seed(String collection, String k1, Object v1, String k2, Object v2) {
        if (userId == null) {
            AppDriver.startBackend();
            userId = AppDriver.signIn("13800000006", "pw123456");
        }
        Map<String, Object> row = new HashMap<>();
        row.put("userId", userId);
        // Both userId and ownerId, and both spellings of the create time, are put so each row
        // carries the same user and time under whichever key a screen reads.
        row.put("ownerId", userId);
        row.put("createTime", "2024-05-01 10:00:00");
        row.put("createtime", "2024-05-01 10:00:00");
        row.put(k1, v1);
        row.put(k2, v2);
        // Every test here ignores the string that Backend.put returns.
        return Backend.put(collection, row);
    }

    /** Taps {@code entry} on the me tab and waits until the screen it opens shows {@code text}. */
    private static View open(int entry, String text) {
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        AppDriver.click(me.findViewById(entry));
        Activity screen = AppDriver.follow(main);
        // Searching the whole decor view instead of one list id lets the expected text sit
        // anywhere on the opened screen.
        View root = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, text));
        return root;
    }
}
