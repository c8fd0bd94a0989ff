package cn.melvirio.garmerix.second;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab 1 of the main screen: the short-video feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000011", "pass1234");
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A button of the main screen's tab bar (the one beside its pager; a tab's page may hold the same id). */
    static View tab(Activity main, int id) {
        return ((android.view.ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1).findViewById(id);
    }

    /** Waits for a network answer, letting the clock run so that the screen lays out (drawn frames) meanwhile. */
    static void await(java.util.function.BooleanSupplier done) {
        AppDriver.waitFor(() -> {
            AppDriver.idle(20);
            return done.getAsBoolean();
        });
    }

    /** Job 1: hot videos play, count a view, take a like and a comment. */
    @Test
    public void hotVideoIsLikedAndCommented() {
        String id = Backend.put("videoHot", row("videotitle", "民兵训练实录", "videosource", "国防教育网", "browse", 7,
                "givethethumbsup", 2, "comment", 0, "tab", 0, "videopic", "http://v.example/1.mp4", "createtime", "2024-05-01 10:00:00"));
        Activity main = AppDriver.launch();
        AppDriver.click(tab(main, R.id.rb_video));
        View root = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "民兵训练实录"));
        assertTrue(AppDriver.shows(root, "国防教育网"));
        AppDriver.waitFor(() -> "8".equals(String.valueOf(Backend.rows("videoHot").get(0).get("browse"))));

        RecyclerView list = root.findViewById(R.id.video_list);
        View item = list.getChildAt(0);
        AppDriver.click(item.findViewById(R.id.tv_video_zan));
        AppDriver.waitFor(() -> AppDriver.shows(item, "3"));
        assertEquals(1, Backend.rows("like").size());

        AppDriver.click(item.findViewById(R.id.tv_video_comment));
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("练得好");
        AppDriver.click(dialog.findViewById(R.id.tv_send_message));
        AppDriver.waitFor(() -> AppDriver.shows(dialog, "评论（1）"));
        assertTrue(AppDriver.shows(dialog, "练得好"));
        assertEquals("练得好", Backend.rows("videoHot/comment").get(0).get("content"));
    }
}
