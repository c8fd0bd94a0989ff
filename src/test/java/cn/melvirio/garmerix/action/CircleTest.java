package cn.melvirio.garmerix.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.utils.EnhanceTabLayout;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The circle tab (MainActivity's tab 3): the forum's jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Set by openCircle; list and AppDriver.follow use it to reach fragments and the screens it
     * starts.
     */
    private AppCompatActivity main;
    private String me;
    private String other;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        me = AppDriver.signIn("13800000001", "pw123456");
        other = Backend.addUser("13800000002", "pw123456");
    }

    @Test
    public void readsNewAndEssencePosts() {
        // Essence "1" puts a post in the essence tab; with "0" it appears only in the new tab,
        // which the last assertion relies on.
        post(other, "今天的训练很充实", "0");
        post(other, "民兵训练心得", "1");
        View circle = openCircle();
        RecyclerView fresh = list(NaturalCircleAllFragment.class);
        AppDriver.waitFor(() -> AppDriver.shows(fresh, "今天的训练很充实") && AppDriver.shows(fresh, "民兵训练心得"));
        assertTrue(AppDriver.shows(fresh, "用户0002"));

        ((EnhanceTabLayout) circle.findViewById(R.id.tab_layout)).getTabLayout().getTabAt(1).select();
        AppDriver.idle();
        assertEquals(1, ((ViewPager) circle.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView essence = list(NaturalCircleAllFragment2.class);
        AppDriver.waitFor(() -> AppDriver.shows(essence, "民兵训练心得"));
        assertFalse(AppDriver.shows(essence, "今天的训练很充实"));
    }

    @Test
    public void likesCommentsAndRepliesToPost() {
        String postId = post(other, "求助：怎么报名", "0");
        openCircle();
        RecyclerView fresh = list(NaturalCircleAllFragment.class);
        AppDriver.waitFor(() -> AppDriver.shows(fresh, "求助：怎么报名"));
        View likeImage = row(fresh).findViewById(R.id.tv_natural_item_like_image);
        AppDriver.click(likeImage);
        // The selected state is the first visible sign that the like was taken; the count and the
        // stored row are checked only after more idle time.
        AppDriver.waitFor(likeImage::isSelected);
        AppDriver.idle(1100);
        assertEquals(1, Backend.rows("forumLike").size());
        assertEquals("1", ((TextView) row(fresh).findViewById(R.id.tv_natural_item_like)).getText().toString());
        // The stored like points to the post's id, as post() returned it.
        assertEquals(postId, Backend.rows("forumLike").get(0).get("forumid"));

        AppDriver.click(row(fresh).findViewById(R.id.item_lay));
        Activity detail = AppDriver.follow(main);
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(screen, "求助：怎么报名") && AppDriver.shows(screen, "评论(0)条"));
        ((EditText) detail.findViewById(R.id.tv_pin_message)).setText("在网上报名");
        AppDriver.click(detail.findViewById(R.id.tv_pin));
        RecyclerView comments = detail.findViewById(R.id.rv_dynamic_detail);
        AppDriver.waitFor(() -> AppDriver.shows(comments, "在网上报名") && AppDriver.shows(screen, "评论(1)条"));

        // Tapping a comment's text turns the input into a reply to that comment's author, shown in
        // the input's hint.
        AppDriver.click(row(comments).findViewById(R.id.tv_detail));
        assertEquals("回复：用户0001", ((EditText) detail.findViewById(R.id.tv_pin_message)).getHint().toString());
        ((EditText) detail.findViewById(R.id.tv_pin_message)).setText("谢谢");
        AppDriver.click(detail.findViewById(R.id.tv_pin));
        AppDriver.waitFor(() -> AppDriver.shows(comments, "共1条回复"));
        List<Map<String, Object>> stored = Backend.rows("forumComment");
        // The reply is a second forumComment row whose commentforumid is the first comment's id;
        // the first comment is addressed to the post's author, other.
        assertEquals(stored.get(0).get("id"), stored.get(1).get("commentforumid"));
        assertEquals(other, stored.get(0).get("touserid"));
    }

    @Test
    public void showsOneUsersPosts() {
        post(other, "第一篇", "0");
        post(other, "第二篇", "0");
        post(me, "我的帖子", "0");
        View circle = openCircle();
        RecyclerView fresh = list(NaturalCircleAllFragment.class);
        AppDriver.waitFor(() -> AppDriver.shows(fresh, "第二篇"));
        // Tapping the poster's name on that post's row opens that user's own list of posts.
        AppDriver.click(row(fresh, "第二篇").findViewById(R.id.tv_natural_item_name));
        Activity theirs = AppDriver.follow(main);
        // Two of the three seeded posts belong to other, so the page counts 2 and its list holds 2
        // rows.
        AppDriver.waitFor(() -> AppDriver.shows(theirs.getWindow().getDecorView(), "动态（2)"));
        assertEquals(2, ((RecyclerView) theirs.findViewById(R.id.rv_base)).getAdapter().getItemCount());
        assertTrue(AppDriver.shows(theirs.getWindow().getDecorView(), "第二篇"));

        // The circle's "mine" entry opens the same kind of page for me, holding my single post.
        AppDriver.click(circle.findViewById(R.id.tv_circle_mine));
        View mine = AppDriver.follow(main).getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(mine, "动态（1)") && AppDriver.shows(mine, "我的帖子"));
        assertTrue(AppDriver.shows(mine, "我的动态"));
    }

    @Test
    public void publishesPostWithPicture() throws Exception {
        View circle = openCircle();
        AppDriver.click(circle.findViewById(R.id.tv_circle_create));
        Activity create = AppDriver.follow(main);
        ((EditText) create.findViewById(R.id.et_content)).setText("周末一起去靶场");
        RecyclerView images = create.findViewById(R.id.rl_image);
        // Row 0 of the image grid is tapped to start the picture picker for a result.
        AppDriver.click(row(images).findViewById(R.id.iv_icon));
        ShadowActivity shadow = Shadows.shadowOf(create);
        // The picker never runs; its intent is answered at once with one picked file, in the extra
        // the picker library uses for its result.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture().getPath()));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();

        AppDriver.click(create.findViewById(R.id.tv_create_task));
        AppDriver.waitFor(() -> Backend.rows("forum").size() == 1 && create.isFinishing());
        Map<String, Object> stored = Backend.rows("forum").get(0);
        assertEquals("周末一起去靶场", stored.get("forumcontent"));
        assertEquals(me, stored.get("userid"));
        assertTrue(String.valueOf(stored.get("contentpic")), String.valueOf(stored.get("contentpic")).contains("/files/"));
    }

    @Test
    public void showsCommentsAndLikesOnMyPosts() {
        String postId = post(me, "我的训练照", "0");
        // A like and a comment from other on my post, both with touserid me, so they belong in my
        // records.
        Map<String, Object> like = new HashMap<>();
        like.put("forumid", postId);
        like.put("userid", other);
        like.put("touserid", me);
        Backend.put("forumLike", like);
        Map<String, Object> comment = new HashMap<>(like);
        comment.put("comment", "拍得好");
        Backend.put("forumComment", comment);
        View circle = openCircle();
        AppDriver.click(circle.findViewById(R.id.tv_circle_record));
        RecordActivity record = (RecordActivity) AppDriver.follow(main);
        View screen = record.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(screen, "评论了我:拍得好"));

        // Child 1 of the tab strip's first child is the second tab; clicking it moves the record
        // pager to page 1.
        AppDriver.click(((ViewGroup) record.mTab.getChildAt(0)).getChildAt(1));
        assertEquals(1, record.mViewPager.getCurrentItem());
        AppDriver.waitFor(() -> AppDriver.shows(screen, "点赞了我！"));
        assertTrue(AppDriver.shows(screen, "用户0002"));
    }

    /** The circle tab as a user reaches it: the app started from the launcher, then the tab bar's circle button. */
    private View openCircle() {
        main = (AppCompatActivity) AppDriver.launch();
        // The tab bar is child 1 of the pager's parent; searching only there avoids a page view
        // that has the same id.
        AppDriver.click(((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1).findViewById(R.id.rb_martial));
        return fragment(main.getSupportFragmentManager().getFragments(), CircleFragment.class).getView();
    }

    /**
     * The page fragment lives in CircleFragment's child fragment manager, not in the activity's.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        Fragment circle = fragment(main.getSupportFragmentManager().getFragments(), CircleFragment.class);
        return fragment(circle.getChildFragmentManager().getFragments(), page).getView().findViewById(R.id.rv_base);
    }

    /**
     * Gives the first fragment of type cls in the list; when there is none, the test fails with an
     * AssertionError naming the class.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * A short idle first lets the list lay out; position 0 must be bound, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list) {
        AppDriver.idle(50);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Looks only through the rows attached as children, so a row scrolled out of view is not
     * found.
     */
    private static View row(RecyclerView list, String text) {
        AppDriver.idle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String post(String userId, String content, String essence) {
        Map<String, Object> row = new HashMap<>();
        row.put("userid", userId);
        row.put("forumcontent", content);
        row.put("contentpic", "");
        row.put("createtime", "2020-01-05 08:30:00");
        row.put("essence", essence);
        return Backend.put("forum", row);
    }

    /**
     * An 8x8 PNG in the app's cache folder gives the picker result a real file to upload.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
