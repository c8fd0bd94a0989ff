/*
 * Robolectric tests of FollowFragment inside HomeFragment, hosted by a bare AppCompatActivity.
 * followPage seeds the module list and one hot account, launches the app, adds HomeFragment and
 * waits until its child FollowFragment has a view. The tests drive that view: following a
 * recommended account moves it from the empty-state list rl_follow_no_user to the followed strip
 * rl_follow_user, stores a follow row, and reloads the feed from its first page even after paging
 * down.
 */
package cn.melvirio.garmerix.follow;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.HomeFragment;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/**
 * The follow list of follow/ (FollowFragment), whose only caller is the old home tab fragment.HomeFragment: that tab is
 * hosted as a fragment (nothing in the app hosts it) after the app has started, with the modules the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {

    @Test
    public void followsARecommendedAccountWhichThenHeadsTheList() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000071", "pw123456");
        View v = followPage("a71");
        AppDriver.waitFor(() -> v.findViewById(R.id.rl_follow_no_user) != null && AppDriver.shows(v.findViewById(R.id.rl_follow_no_user), "国防时报"));
        RecyclerView hot = v.findViewById(R.id.rl_follow_no_user);
        // With no follows the empty-state text shows, and the hot account shows its count from
        // attentNum 8.
        assertTrue(AppDriver.shows(v, "您还没有关注账号，为您推荐热门内容") && AppDriver.shows(hot, "8人关注"));

        // Follows the first, and only, hot account.
        AppDriver.click(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_followed));
        AppDriver.waitFor(() -> v.findViewById(R.id.rl_follow_user) != null && AppDriver.shows(v.findViewById(R.id.rl_follow_user), "国防时报"));
        // After following, the no-user list is gone from the hierarchy and the strip holds the
        // account and its 关注更多 entry.
        assertTrue(AppDriver.shows(v.findViewById(R.id.rl_follow_user), "关注更多") && v.findViewById(R.id.rl_follow_no_user) == null);
        assertEquals("a71", Backend.rows("follow").get(0).get("targetId"));
    }

    /** Following an account after paging the feed down shows the feed again from its start, each row once. */
    @Test
    public void followAfterPagingDownShowsTheFeedOnce() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000072", "pw123456");
        // Fifteen feed rows: the first page shows 10, which with the accounts' row makes 11 items,
        // and the next page's 5 make 16.
        for (int i = 0; i < 15; i++) Backend.put("focus/getFocusContentList", row("title", "国防新闻" + i, "weMediaUserName", "国防时报"));
        View v = followPage("a72");
        RecyclerView list = v.findViewById(R.id.rl_follow);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 11 && v.findViewById(R.id.rl_follow_no_user) != null
                && AppDriver.shows(v.findViewById(R.id.rl_follow_no_user), "国防时报"));
        View pull = v.findViewById(R.id.refresh);
        // Each poll repeats the whole gesture until the second page has arrived.
        AppDriver.waitFor(() -> {  // a pull while the first page's refresh still settles is not taken: the user pulls again
            if (list.getAdapter().getItemCount() == 16) return true;
            AppDriver.settle(); // the first page comes twice: both answers are in before the pull
            list.scrollBy(0, 100000); // to the feed's end, then pulled up: its next page loads
            // Each pair is an action and a y at x 180: down at 600, moves to 300 and 10, up at 10,
            // an upward drag at the list's end.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 180, e[1], 0));
            }
            return false;
        });

        list.scrollBy(0, -100000); // back to the accounts, one followed
        AppDriver.click(v.findViewById(R.id.rl_follow_no_user).findViewById(R.id.tv_followed));
        // Waits for the count to leave 16, then checks it is 11 and not 21: the feed restarted
        // from page one instead of appending it again.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() != 16);
        assertEquals(11, list.getAdapter().getItemCount()); // the accounts' row and the first page, each row once
    }

    /** The follow page, as the home screen's 关注 module shows it, with the hot account {@code id} on offer. */
    private static View followPage(String id) {
        // The module list the app asks for; its 关注 entry gives HomeFragment the page that holds
        // FollowFragment.
        Backend.put("module/getModuleList", row("id", "1", "name", "关注", "isDelete", "1"));
        // the hot accounts are national-defence accounts: the list follows them through nationaldefenseAttention
        Map<String, Object> account = row("id", id, "name", "国防时报", "introduce", "国防新闻", "attentNum", "8");
        Backend.put("weMedia/getHotUser", account);
        // The one account map goes under both keys, so the id the list follows is the same in
        // both.
        Backend.put("nationaldefense", account);
        AppDriver.launch();

        // commitNow attaches HomeFragment at once; its pages come only with the module list's
        // answer, hence the wait below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        // A one-slot array lets the lambda keep the fragment it finds, since a lambda cannot
        // assign a local variable.
        FollowFragment[] follow = new FollowFragment[1];
        AppDriver.waitFor(() -> { // the pages come with the module list's answer
            for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (f instanceof FollowFragment) follow[0] = (FollowFragment) f;
            }
            // A view is also required, since a page can be added before its view is created.
            return follow[0] != null && follow[0].getView() != null;
        });
        return follow[0].getView();
    }
}
