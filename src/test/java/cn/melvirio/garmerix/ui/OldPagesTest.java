package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.MyMessageActivity;
import cn.melvirio.garmerix.ui.fifth.activity.MySystemMessageXiangQingActivity;
import cn.melvirio.garmerix.ui.fifth.activity.SettingActivity;
import cn.melvirio.garmerix.ui.first.activity.UserSkillCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** The old pages read from the https server: the help centre, a system message's details, the user's skill courses. */
@RunWith(RobolectricTestRunner.class)
public class OldPagesTest {

    /** The page's content as the screen loaded it into its web view. */
    private static String page(android.app.Activity screen) {
        WebView web = (WebView) first(screen.getWindow().getDecorView(), WebView.class);
        ShadowWebView.LoadDataWithBaseURL loaded = Shadows.shadowOf(web).getLastLoadDataWithBaseURL();
        return loaded == null ? "" : loaded.data;
    }

    /** Settings, help centre: the help text shows; my messages, a system message: its title, time and text show. */
    @Test
    public void helpAndMessageDetailsShowTheirText() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000125", "pw123456");
        Backend.put("agreement", row("helpAgreement", "<p>常见问题解答</p>", "userAgreement", "<p>用户协议</p>"));
        SettingActivity settings = AppDriver.start(SettingActivity.class, new Intent());
        AppDriver.click(settings.findViewById(R.id.tv_help_center));
        android.app.Activity help = AppDriver.follow(settings);
        AppDriver.waitFor(() -> page(help).contains("常见问题解答"));
        assertFalse(page(help).contains("用户协议"));

        Backend.put("msg", row("title", "系统维护通知", "content", "今晚十点维护", "creatTime", "2024-05-01 10:00:00"));
        MyMessageActivity messages = AppDriver.start(MyMessageActivity.class, new Intent());
        android.support.v4.view.ViewPager pager = messages.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        View root = messages.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "系统维护通知"));
        RecyclerView list = (RecyclerView) first(root, RecyclerView.class);
        AppDriver.click(list.getChildAt(0));
        android.app.Activity details = AppDriver.follow(messages);
        AppDriver.waitFor(() -> page(details).contains("今晚十点维护"));
        assertTrue(page(details).contains("系统维护通知") && page(details).contains("2024-05-01 10:00:00"));
    }

    /** A system message's own details screen, given the message's id as the list gives it: that message shows. */
    @Test
    public void systemMessageDetailsShowTheChosenMessage() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000125", "pw123456");
        String id = Backend.put("msg", row("title", "系统维护通知", "content", "今晚十点维护", "creatTime", "2024-05-01 10:00:00"));
        android.app.Activity details = AppDriver.start(MySystemMessageXiangQingActivity.class, new Intent().putExtra("id", id));
        AppDriver.waitFor(() -> page(details).contains("今晚十点维护"));
        assertTrue(page(details).contains("系统维护通知"));
    }

    /** My skill courses: the collected ones, then on the second tab the finished ones, each under its category. */
    @Test
    public void skillCoursesListCollectedThenFinished() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000126", "pw123456");
        Map<String, Object> collected = row("title", "轻武器", "xxgfUserId", me);
        collected.put("courses", java.util.Collections.singletonList(row("title", "步枪分解结合")));
        Backend.put("userCourse/hasCollect", collected);
        Map<String, Object> finished = row("title", "战场救护", "xxgfUserId", me);
        finished.put("courses", java.util.Collections.singletonList(row("title", "止血包扎")));
        Backend.put("userCourse/hasFinish", finished);
        UserSkillCourseListActivity screen = AppDriver.start(UserSkillCourseListActivity.class, new Intent());
        View list = screen.findViewById(R.id.rl_fragment);
        AppDriver.waitFor(() -> AppDriver.shows(list, "轻武器"));
        assertFalse(AppDriver.shows(list, "战场救护"));
        AppDriver.click(screen.findViewById(R.id.tv_type2));
        AppDriver.waitFor(() -> AppDriver.shows(list, "战场救护"));
        assertFalse(AppDriver.shows(list, "轻武器"));
    }

    /** The first shown view of this type under {@code v} (a list: with rows). */
    private static View first(View v, Class<?> type) {
        if (type.isInstance(v) && v.isShown() && !(v instanceof RecyclerView && ((RecyclerView) v).getChildCount() == 0)) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = first(((android.view.ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
