/*
 * Signs a user in, seeds one row for each tab's first request, launches the app from its launcher
 * and checks the five tab labels before any wait. It then taps each tab in turn and waits until
 * the page shows its seeded text. The learning tab's seeded stage appears in a dialog, which is
 * dismissed before the next tap.
 */
package cn.melvirio.garmerix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.testing.AppDriver;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** The start: the launcher leads to MainActivity, and each tab, once tapped, shows what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainActivityWhoseTabsShowTheStandInsData() {
        AppDriver.startBackend();
        // The signed-in id is written as the userid of the forum and militia rows, tying them to
        // this account.
        String userId = AppDriver.signIn("13800000009", "pw123456");
        Backend.put("videoHot", row("videotitle", "民兵训练实录", "videosource", "国防教育网", "tab", 0,
                "videopic", "http://v.example/1.mp4", "createtime", "2024-05-01 10:00:00"));
        Backend.put("forum", row("userid", userId, "forumcontent", "今天的训练很充实", "contentpic", "",
                "createtime", "2020-01-05 08:30:00", "essence", "0"));
        Backend.put("militiaman", row("userId", userId, "levelName", "列兵"));
        Backend.put("homepage/getHomeTab", row("id", "3", "name", "国防教育", "isFirst", "1"));
        Backend.put("study/getAcademicStages", row("id", "s2", "academicname", "大学"));

        Activity main = AppDriver.launch();
        assertTrue(main instanceof MainActivity);
        View root = main.getWindow().getDecorView();
        // These labels are checked before any wait, so they must come from the layout itself.
        for (String label : new String[]{"首页", "视频", "学习", "圈子", "我的"}) {
            assertTrue(label, AppDriver.shows(root, label));
        }
        AppDriver.waitFor(() -> AppDriver.shows(root, "国防教育"));
        AppDriver.click(tab(main, R.id.rb_video));
        AppDriver.waitFor(() -> AppDriver.shows(root, "民兵训练实录"));
        AppDriver.click(tab(main, R.id.rb_competition));
        // The stage choice shows in a dialog, not in the main window, so the test looks in the
        // latest dialog's own view tree.
        AppDriver.waitFor(() -> {
            android.app.Dialog stages = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return stages != null && stages.isShowing() && AppDriver.shows(stages.getWindow().getDecorView(), "大学");
        });
        // Dismissed so that the dialog no longer stands over the tab bar when the next tab is
        // clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        AppDriver.click(tab(main, R.id.rb_martial));
        AppDriver.waitFor(() -> AppDriver.shows(root, "今天的训练很充实"));
        AppDriver.click(tab(main, R.id.rb_me));
        AppDriver.waitFor(() -> AppDriver.shows(root, "列兵"));
    }

    /** A button of the tab bar (a tab's page may hold a view with the same id). */
    private static View tab(Activity main, int id) {
        // Child 1 of the pager's parent is taken as the tab bar, so findViewById searches only the
        // bar and not a page that reuses the id.
        return ((android.view.ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1).findViewById(id);
    }
}
