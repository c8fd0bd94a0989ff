package cn.melvirio.garmerix.second;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** Tab 1 of the main screen: the short-video feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000011", "pass1234");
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

    /** Hot videos play, count a view, take a like and a comment. */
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
        AppDriver.click(dialog.findViewById(R.id.tv_send_message)); // nothing written: the toast of the input's hint (unreadable here), nothing sent
        assertTrue(Backend.rows("videoHot/comment").isEmpty());
        ((EditText) dialog.findViewById(R.id.et_input)).setText("练得好");
        AppDriver.click(dialog.findViewById(R.id.tv_send_message));
        AppDriver.waitFor(() -> AppDriver.shows(dialog, "评论（1）"));
        assertTrue(AppDriver.shows(dialog, "练得好"));
        assertEquals("练得好", Backend.rows("videoHot/comment").get(0).get("content"));
    }

    /** Sharing a hot video counts a share and hands it to the platform, which reports its app absent. */
    @Test
    public void hotVideoIsShared() {
        Backend.put("videoHot", row("videotitle", "海上阅兵", "videosource", "国防教育网", "browse", 0, "sharevolume", 4,
                "tab", 0, "videopic", "http://v.example/2.mp4", "createtime", "2024-05-01 10:00:00"));
        Activity main = AppDriver.launch();
        AppDriver.click(tab(main, R.id.rb_video));
        View root = main.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "海上阅兵"));
        RecyclerView list = root.findViewById(R.id.video_list);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.tv_video_share));
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView platforms = menu.getContentView().findViewById(R.id.rl_menu_item);
        await(() -> platforms.getChildCount() == 4);
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream old = System.err;
        System.setErr(new java.io.PrintStream(err, true));
        try {
            AppDriver.click(platforms.getChildAt(0).findViewById(R.id.item_click));
            AppDriver.waitFor(() -> "5".equals(String.valueOf(Backend.rows("videoHot").get(0).get("sharevolume"))));
            AppDriver.waitFor(() -> err.toString().contains("Wechat client is not installed"));
        } finally {
            System.setErr(old);
        }
        assertFalse(menu.isShowing());
    }

    /** The hot feed, empty at first, shows a video published since once the user pulls it down. */
    @Test
    public void emptyHotFeedFillsWhenPulled() {
        Activity main = AppDriver.launch();
        AppDriver.click(tab(main, R.id.rb_video));
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2); // 暂无数据, from both feeds
        Backend.put("videoHot", row("videotitle", "民兵训练实录", "tab", 0, "videopic", "http://v.example/1.mp4", "createtime", "2024-05-01 10:00:00"));
        View feed = page(main, cn.melvirio.garmerix.second.video3.ShortVideoListFragment.class);
        AppDriver.waitFor(() -> {  // a pull while the empty answer's refresh still settles is not taken: the user pulls again
            if (AppDriver.shows(main.getWindow().getDecorView(), "民兵训练实录")) return true;
            for (int[] m : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
                android.view.MotionEvent e = android.view.MotionEvent.obtain(0, 0, m[0], 100, m[1], 0);
                feed.dispatchTouchEvent(e);
                e.recycle();
            }
            return false;
        });
    }

    /** The view of the fragment of type {@code type} (a tab or a page within one), once it exists. */
    static View page(Activity main, Class<?> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (type.isInstance(c) && c.getView() != null) return c.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** A defence video takes a like, a follow of its account (tapped twice: followed, then not) and a comment; the next one, swiped to, counts a reading. */
    @Test
    public void defenceVideoIsLikedFollowedAndCommented() {
        String id = Backend.put("nationaldefense/getVedioList", row("title", "海防巡逻", "source", "边防某部", "name", "强军号",
                "nationaldefenseId", "n1", "tab", 0, "readingVolume", 5, "likeNum", 1, "commentNum", 0,
                "vedioUrl", "http://v.example/3.mp4", "createTime", "2024-05-02 09:00:00"));
        String next = Backend.put("nationaldefense/getVedioList", row("title", "海岛哨所", "source", "边防某部", "name", "强军号",
                "nationaldefenseId", "n1", "tab", 0, "readingVolume", 5, "likeNum", 7, "commentNum", 0,
                "vedioUrl", "http://v.example/4.mp4", "createTime", "2024-05-02 09:00:00"));
        Activity main = AppDriver.launch();
        AppDriver.click(tab(main, R.id.rb_video));
        // the 国防号 page (beside the hot one) has its rows before its tab is tapped: only then does the tap play one
        await(() -> AppDriver.shows(main.getWindow().getDecorView(), "海防巡逻") && AppDriver.shows(main.getWindow().getDecorView(), "强军号"));
        View page = page(main, cn.melvirio.garmerix.second.video3.ShortVideoGFListFragment.class);
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(tabs, "国防号", View.FIND_VIEWS_WITH_TEXT);
        AppDriver.click(tabs.get(0));
        RecyclerView list = page.findViewById(R.id.video_list);
        View item = list.getChildAt(0);
        // the feed pages one video at a time: the first fills the list and is the one played (a view counted on it)
        assertEquals(1, list.getChildCount());
        assertEquals("6", ((android.widget.TextView) item.findViewById(R.id.tv_video_num)).getText().toString());

        AppDriver.click(item.findViewById(R.id.tv_video_zan));
        AppDriver.waitFor(() -> "2".equals(((android.widget.TextView) item.findViewById(R.id.tv_video_zan)).getText().toString()));
        assertEquals(id, Backend.rows("like").get(0).get("serviceId"));

        android.widget.ImageView follow = item.findViewById(R.id.iv_video_add);
        AppDriver.click(follow);
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.ic_video_add_selected);
        assertEquals("n1", Backend.rows("follow").get(0).get("targetId"));
        AppDriver.click(follow);
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.ic_video_add_normal);
        assertTrue(Backend.rows("follow").isEmpty());

        AppDriver.click(item.findViewById(R.id.tv_video_comment));
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("守边辛苦了");
        AppDriver.click(dialog.findViewById(R.id.tv_send_message));
        await(() -> AppDriver.shows(dialog, "评论（1）") && AppDriver.shows(dialog, "守边辛苦了"));
        assertTrue(AppDriver.shows(dialog, "用户0011"));
        assertEquals("1", ((android.widget.TextView) item.findViewById(R.id.tv_video_comment)).getText().toString());

        ((RecyclerView) page.findViewById(R.id.video_list)).smoothScrollToPosition(1);
        AppDriver.waitFor(() -> Backend.rows("view").stream().anyMatch(v -> next.equals(v.get("targetId"))));
    }

    /** The older defence-video feed: a row's view bound again to a tab 1 video, as the list recycles it, shows that video's like and comment counts. */
    @Test
    public void recycledDefenceVideoRowShowsItsOwnCounts() {
        Backend.put("nationaldefense/getVedioList", row("title", "海防巡逻", "name", "强军号", "nationaldefenseId", "n1", "tab", 0,
                "likeNum", 7, "commentNum", 5, "vedioUrl", "http://v.example/3.mp4", "createTime", "2024-05-02 09:00:00"));
        Backend.put("nationaldefense/getVedioList", row("title", "国防知识", "nationaldefenseId", "n1", "tab", 1,
                "likeNum", 4, "commentNum", 2, "vedioUrl", "http://v.example/4.mp4", "createTime", "2024-05-02 09:00:00"));
        cn.melvirio.garmerix.MainActivity main = AppDriver.start(cn.melvirio.garmerix.MainActivity.class, new android.content.Intent());
        cn.melvirio.garmerix.second.fragment.GFVideoFragment feed = cn.melvirio.garmerix.second.fragment.GFVideoFragment.getInstance(0);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.rec_gf);
        await(() -> AppDriver.shows(list, "海防巡逻"));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("4", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_video_zan)).getText().toString());
        assertEquals("2", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_video_comment)).getText().toString());
    }
}
