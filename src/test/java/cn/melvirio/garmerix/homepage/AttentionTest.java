/*
 * Robolectric tests of the followed-accounts page MyAttentionFragment, reached from the launcher
 * by tapping the second server tab. setUp signs in before each test; attentionPage seeds the two
 * home tabs and returns the attention page on screen, and screens it opens are taken with
 * AppDriver.follow. tapRow and followLabel find rows by their text among laid-out children; back
 * finishes a screen and hands its result to the caller by hand, since Robolectric does not route
 * results itself; page finds a tab's fragment. The tests assert on follow labels and on the follow
 * rows Backend stores.
 */
package cn.melvirio.garmerix.homepage;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.home.homeFragment;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** Home tab, followed accounts (id 1): following in the "more" lists and reading an account's articles and videos. */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw123456");
    }

    /** From the launcher, the home tab's followed-accounts page (server tabs 推荐 and 关注, the latter tapped). */
    private static MyAttentionFragment attentionPage() {
        // isFirst marks the id 2 tab as the one opened at start; the id 1 tab is second.
        Backend.put("homepage/getHomeTab", row("id", "2", "name", "推荐", "isFirst", "1"));
        Backend.put("homepage/getHomeTab", row("id", "1", "name", "关注", "isFirst", "0"));
        Activity main = AppDriver.launch();
        TabLayout bar = main.findViewById(R.id.tabLayout);
        AppDriver.waitFor(() -> bar.getTabCount() == 2);
        // The TabLayout's first child is its strip of tab views; child 1 is the second tab, tapped
        // as a user would.
        AppDriver.click(((ViewGroup) bar.getChildAt(0)).getChildAt(1));
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof homeFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // getUserVisibleHint picks the page the pager shows, not one it keeps off
                    // screen.
                    if (child instanceof MyAttentionFragment && child.getUserVisibleHint()) return (MyAttentionFragment) child;
                }
            }
        }
        throw new AssertionError("no followed-accounts page");
    }

    /** The row of {@code list} that shows {@code text}, scrolled to as a user swipes, and taps the view {@code id} in it. */
    private static void tapRow(RecyclerView list, String text, int id) {
        AppDriver.waitFor(() -> AppDriver.shows(list, text));
        // Only laid-out children are searched, so a row off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.shows(row, text)) {
                AppDriver.click(row.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps a screen's back control and hands its result to the screen that started it, as Android does. */
    private static void back(Activity caller, Activity screen, int id) {
        AppDriver.click(screen.findViewById(id));
        // The click must already have finished the screen before its result is passed on.
        assertTrue(screen.isFinishing());
        // receiveResult calls the caller's onActivityResult with the screen's start intent, result
        // code and data; the waits after back check what the caller did with it.
        Shadows.shadowOf(caller).receiveResult(screen.getIntent(), Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
        AppDriver.idle();
    }

    /**
     * The rb_follow text of the row showing text: "+关注" when unfollowed, "已关注" when followed.
     */
    private static String followLabel(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.shows(row, text)) return ((TextView) row.findViewById(R.id.rb_follow)).getText().toString();
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void followsAndUnfollowsAccountsInTheMoreLists() {
        String online = Backend.put("nationaldefense/selectXxgfNationaldefenseList", row("name", "国防在线",
                "introduce", "国防宣传", "type", "0", "attentNum", "5"));
        String strong = Backend.put("nationaldefense/getRecommendList", row("name", "强军号",
                "introduce", "强军故事", "type", "0", "attentNum", "3"));
        MyAttentionFragment f = attentionPage();
        Activity main = f.getActivity();
        View v = f.getView();

        // nothing followed yet: "更多" by the recommended accounts opens the list of all accounts
        AppDriver.waitFor(() -> v.findViewById(R.id.re_noatt).getVisibility() == View.VISIBLE);
        // re_noatt visible means no account is followed yet; tv_more by it opens the list of all
        // accounts.
        AppDriver.click(v.findViewById(R.id.tv_more));
        AttenMoreActivity2 all = (AttenMoreActivity2) AppDriver.follow(main);
        RecyclerView allList = all.findViewById(R.id.recycle);
        tapRow(allList, "国防在线", R.id.rb_follow);
        AppDriver.waitFor(() -> "已关注".equals(followLabel(allList, "国防在线")));
        // The follow row's targetId is the id Backend gave the account.
        assertEquals(online, Backend.rows("follow").get(0).get("targetId"));
        back(main, all, R.id.ib_back);

        // the followed strip now holds "关注更多" and the account; "关注更多" opens the recommended accounts
        RecyclerView strip = v.findViewById(R.id.rl_follow_user);
        // The strip shows the followed account and re_att is visible once the page has refreshed
        // after back.
        AppDriver.waitFor(() -> AppDriver.shows(strip, "国防在线") && v.findViewById(R.id.re_att).getVisibility() == View.VISIBLE);
        // head_image2 in the 关注更多 entry opens the recommended accounts.
        tapRow(strip, "关注更多", R.id.head_image2);
        AttenMoreActivity recommended = (AttenMoreActivity) AppDriver.follow(main);
        RecyclerView recList = recommended.findViewById(R.id.recycle);
        // The account from getRecommendList starts unfollowed.
        AppDriver.waitFor(() -> AppDriver.shows(recList, "强军号"));
        assertEquals("+关注", followLabel(recList, "强军号"));
        tapRow(recList, "强军号", R.id.rb_follow);
        AppDriver.waitFor(() -> "已关注".equals(followLabel(recList, "强军号")));
        back(main, recommended, R.id.ib_back);
        AppDriver.waitFor(() -> AppDriver.shows(strip, "强军号"));

        // the arrow by the strip lists the followed accounts; unfollowing one there drops it from the stored follows
        AppDriver.click(v.findViewById(R.id.iv_more));
        // The arrow opens MineMoreActivity, listing both followed accounts as 已关注.
        MineMoreActivity mine = (MineMoreActivity) AppDriver.follow(main);
        RecyclerView mineList = mine.findViewById(R.id.recycle);
        AppDriver.waitFor(() -> AppDriver.shows(mineList, "国防在线") && AppDriver.shows(mineList, "强军号"));
        assertEquals("已关注", followLabel(mineList, "国防在线"));
        tapRow(mineList, "国防在线", R.id.rb_follow);
        AppDriver.waitFor(() -> "+关注".equals(followLabel(mineList, "国防在线")));
        assertEquals("已关注", followLabel(mineList, "强军号"));
        // Unfollowing deletes the follow row rather than marking it: one row, the second
        // account's, remains.
        assertEquals(1, Backend.rows("follow").size());
        assertEquals(strong, Backend.rows("follow").get(0).get("targetId"));
        back(main, mine, R.id.rl_back);
        // Back on the page, the strip drops the unfollowed account.
        AppDriver.waitFor(() -> !AppDriver.shows(strip, "国防在线"));
    }

    @Test
    public void accountPageShowsItsArticlesAndVideosOnTabs() {
        String online = Backend.put("nationaldefense/selectXxgfNationaldefenseList", row("name", "国防在线",
                "introduce", "国防宣传阵地", "type", "0", "attentNum", "5", "number", "12"));
        // Two posts of the account, an article (isVedio 0) and a video (isVedio 1, readingVolume
        // 9), plus a post of another account that neither tab may show.
        Backend.put("nationaldefense", row("nationaldefenseId", online, "name", "国防在线", "title", "边防巡逻记",
                "content", "巡逻", "type", "1", "isVedio", "0", "isAd", "0"));
        String video = Backend.put("nationaldefense", row("nationaldefenseId", online, "name", "国防在线", "title", "实弹演练",
                "content", "演练", "type", "1", "isVedio", "1", "isAd", "0", "readingVolume", "9"));
        Backend.put("nationaldefense", row("nationaldefenseId", "other", "name", "别的号", "title", "别家文章",
                "content", "别家", "type", "1", "isVedio", "0", "isAd", "0"));
        MyAttentionFragment f = attentionPage();
        AppDriver.click(f.getView().findViewById(R.id.tv_more));
        AttenMoreActivity2 all = (AttenMoreActivity2) AppDriver.follow(f.getActivity());
        // li is the row body; it opens the account page with the account id as its id extra.
        tapRow(all.findViewById(R.id.recycle), "国防在线", R.id.li);
        GuofangInfoActivity info = (GuofangInfoActivity) AppDriver.follow(all);
        assertEquals(online, info.getIntent().getStringExtra("id"));
        AppDriver.waitFor(() -> AppDriver.shows(info.findViewById(R.id.info), "国防宣传阵地"));

        // follow from the account page
        TextView follow = (TextView) AppDriver.outsidePages(info.getWindow().getDecorView(), R.id.cb_follow); // rows repeat the id
        // The follow button starts as 关注 and turns 已关注 once the follow row is stored.
        assertEquals("关注", follow.getText().toString());
        AppDriver.click(follow);
        AppDriver.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(online, Backend.rows("follow").get(0).get("targetId"));

        // the article page lists the account's posts only; the video tab its videos
        View articles = page(info, ArticleFragment.class).findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(articles, "边防巡逻记"));
        assertTrue(!AppDriver.shows(articles, "别家文章"));
        // The tab strip is the TabLayout's first child; tab 1 is the video tab, and both the
        // pager's item and the tabs' selected states must follow the click.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) info.findViewById(R.id.tab_record)).getChildAt(0);
        AppDriver.click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) info.findViewById(R.id.vp_record)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
        RecyclerView videos = page(info, VideoFragment.class).findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(videos, "实弹演练"));
        // readingVolume 9 shows as 9次播放, and the article stays off the video tab.
        assertTrue(AppDriver.shows(videos, "9次播放") && !AppDriver.shows(videos, "边防巡逻记"));

        tapRow(videos, "实弹演练", R.id.li);
        Activity detail = AppDriver.follow(info);
        // A video row opens VideoDetailActivity with the post's id.
        assertEquals(VideoDetailActivity.class, detail.getClass());
        assertEquals(video, detail.getIntent().getStringExtra("id"));
        AppDriver.waitFor(() -> AppDriver.shows(detail.getWindow().getDecorView(), "实弹演练"));
    }

    /**
     * Searches the activity's own fragment manager, where the account page's tab pages live; the
     * first instance of the class is returned.
     */
    private static View page(AppCompatActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
