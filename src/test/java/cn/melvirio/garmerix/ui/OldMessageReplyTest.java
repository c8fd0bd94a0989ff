/*
 * Drives the message-details screen against the in-process backend. The test signs in, stores a
 * comment and three replies, and opens the screen on that comment. It then checks which replies
 * are listed. It also checks that deleting the user's own reply removes it from the list and from
 * the stored rows. rowShowing walks the view tree to find the list row that holds a given text, so
 * the test can reach that row's delete button.
 */
package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.MyActiveMessageXiangQingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

@RunWith(RobolectricTestRunner.class)
public class OldMessageReplyTest {

    /** Message details: the comment and its replies are shown; deleting my own reply removes it (others' have no delete). */
    @Test
    @Config(qualifiers = "w360dp-h760dp") // a phone's screen: the comment and both replies fit
    public void myReplyIsDeleted() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000131", "pw123456");
        String zhang = Backend.put("user", row("phoneNumber", "13800000132", "account", "老张"));
        // The comment is stored with dependType "2" and the user as its author, which matches the
        // extras the screen is started with below.
        String msg = Backend.put("comment", row("userId", me, "xxgfUserId", me, "content", "这节课讲得好", "dependType", "2",
                "xxgfUser", row("id", me, "account", "我")));
        Backend.put("reply", row("xxgfUserId", zhang, "dependId", msg, "dependUserId", me, "content", "同感", "type", "1"));
        Backend.put("reply", row("xxgfUserId", me, "dependId", msg, "dependUserId", zhang, "content", "谢谢", "type", "2"));
        // This reply's dependId is not msg, so it belongs elsewhere, and the assertion below
        // checks that it stays hidden.
        Backend.put("reply", row("xxgfUserId", zhang, "dependId", "other", "dependUserId", me, "content", "别处的回复", "type", "1"));
        MyActiveMessageXiangQingActivity screen = AppDriver.start(MyActiveMessageXiangQingActivity.class,
                new Intent().putExtra("id", msg).putExtra("dependType", "2").putExtra("dependUserId", me));
        View page = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "这节课讲得好") && AppDriver.shows(page, "同感") && AppDriver.shows(page, "谢谢"));
        // The user's own reply shows the name of the account it answers, which the screen gets
        // from dependUserId.
        assertTrue(AppDriver.shows(page, "回复老张：谢谢") && !AppDriver.shows(page, "别处的回复"));
        assertEquals(View.GONE, rowShowing(page, "同感").findViewById(R.id.tv_delete).getVisibility());
        AppDriver.click(rowShowing(page, "谢谢").findViewById(R.id.tv_delete));
        AppDriver.waitFor(() -> !AppDriver.shows(page, "谢谢"));
        assertTrue(AppDriver.shows(page, "同感"));
        // Three replies were stored, so two left means exactly one was deleted; the loop checks it
        // was the user's.
        assertEquals(2, Backend.rows("reply").size());
        for (Map<String, Object> r : Backend.rows("reply")) assertTrue(!"谢谢".equals(r.get("content")));
    }

    /** The list row (a child of the screen's RecyclerView) showing {@code text}. */
    private static View rowShowing(View v, String text) {
        // The search is depth-first, and a view counts only when its parent is a RecyclerView,
        // i.e. it is a list row, and its text matches. Null means no row holds the text, and the
        // caller's findViewById would then throw.
        if (v.getParent() instanceof RecyclerView && AppDriver.shows(v, text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = rowShowing(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
