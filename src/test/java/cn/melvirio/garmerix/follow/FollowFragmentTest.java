package cn.melvirio.garmerix.follow;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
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
        Backend.put("module/getModuleList", row("id", "1", "name", "关注", "isDelete", "1"));
        // the hot accounts are national-defence accounts: the list follows them through nationaldefenseAttention
        Map<String, Object> account = row("id", "a71", "name", "国防时报", "introduce", "国防新闻", "attentNum", "8");
        Backend.put("weMedia/getHotUser", account);
        Backend.put("nationaldefense", account);
        AppDriver.launch();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        FollowFragment[] follow = new FollowFragment[1];
        AppDriver.waitFor(() -> { // the pages come with the module list's answer
            for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (f instanceof FollowFragment) follow[0] = (FollowFragment) f;
            }
            return follow[0] != null && follow[0].getView() != null;
        });
        View v = follow[0].getView();
        AppDriver.waitFor(() -> v.findViewById(R.id.rl_follow_no_user) != null && AppDriver.shows(v.findViewById(R.id.rl_follow_no_user), "国防时报"));
        RecyclerView hot = v.findViewById(R.id.rl_follow_no_user);
        assertTrue(AppDriver.shows(v, "您还没有关注账号，为您推荐热门内容") && AppDriver.shows(hot, "8人关注"));

        AppDriver.click(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_followed));
        AppDriver.waitFor(() -> v.findViewById(R.id.rl_follow_user) != null && AppDriver.shows(v.findViewById(R.id.rl_follow_user), "国防时报"));
        assertTrue(AppDriver.shows(v.findViewById(R.id.rl_follow_user), "关注更多") && v.findViewById(R.id.rl_follow_no_user) == null);
        assertEquals("a71", Backend.rows("follow").get(0).get("targetId"));
    }
}
