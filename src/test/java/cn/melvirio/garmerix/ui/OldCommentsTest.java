/*
 * Tests the comment list on a course page and deleting from the user's own comments, each against
 * a freshly started backend. Comments are seeded as rows tied to an item by dependId and
 * dependType "2"; the list helper finds the rendered RecyclerView so a single row can be acted on.
 */
package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.MyCommentActivity;
import cn.melvirio.garmerix.ui.first.activity.CourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

@RunWith(RobolectricTestRunner.class)
public class OldCommentsTest {

    /** A course's page lists the comments stored for it, with their count, and not another item's. */
    @Test
    public void courseListsItsComments() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000128", "pw123456");
        String id = Backend.put("jsll", row("title", "轻武器射击", "content", "课程正文"));
        // This comment belongs to the course, with "老张" as its author's account name.
        Backend.put("comment", row("dependId", id, "dependType", "2", "content", "讲得很清楚", "xxgfUser", row("account", "老张")));
        // A comment on another item, which must not appear on this course's page.
        Backend.put("comment", row("dependId", "other", "dependType", "2", "content", "别的课的评论", "xxgfUser", row("account", "小王")));
        CourseDetailsActivity screen = AppDriver.start(CourseDetailsActivity.class, new Intent().putExtra("id", id));
        View root = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "讲得很清楚"));
        // "(1条)" is the count of the course's comments; only the one seeded for this id counts.
        assertTrue(AppDriver.shows(root, "(1条)") && AppDriver.shows(root, "老张"));
        assertTrue(!AppDriver.shows(root, "别的课的评论"));
    }

    /** My comments: the delete on a comment's row removes it on the server and from the list. */
    @Test
    public void myCommentIsDeleted() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000127", "pw123456");
        // Both comments belong to the signed-in user, so both must be listed before one is
        // deleted.
        Backend.put("comment", row("userId", me, "content", "第一条评论", "dependType", "2", "xxgfUser", row("account", "我")));
        Backend.put("comment", row("userId", me, "content", "第二条评论", "dependType", "2", "xxgfUser", row("account", "我")));
        MyCommentActivity screen = AppDriver.start(MyCommentActivity.class, new Intent());
        View page = screen.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(page, "第一条评论") && AppDriver.shows(page, "第二条评论"));
        // The first non-empty RecyclerView in the page, found by the depth-first search below.
        RecyclerView list = list(page);
        View row = list.getChildAt(0);
        // The list order is not assumed; whichever comment the first row shows is the one deleted.
        String shown = AppDriver.shows(row, "第一条评论") ? "第一条评论" : "第二条评论";
        AppDriver.click(row.findViewById(R.id.tv_delete));
        AppDriver.waitFor(() -> !AppDriver.shows(page, shown));
        // One row left, and it must be the comment that was not deleted and still shown.
        assertEquals(1, Backend.rows("comment").size());
        assertTrue(!shown.equals(Backend.rows("comment").get(0).get("content")));
        assertTrue(AppDriver.shows(page, (String) Backend.rows("comment").get(0).get("content")));
    }

    /**
     * Depth-first search returning the first RecyclerView that already has child rows, or null;
     * views that are not groups end the loop at once.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView f = list(((android.view.ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }
}
