/*
 * Drives the app's home tab end to end under Robolectric against a fake backend. Each test seeds
 * server rows with Backend.put, opens a page, taps views through AppDriver, and then checks three
 * things: the text shown, the activity that follows, and the rows the backend recorded. Most tests
 * reach their page through homePage, which files the tab rows, launches the app, taps the last tab
 * and returns the visible child page. Rows are put before that launch so that its first requests
 * see them. tapRow, drag and child are the helpers that reach rows, simulate a finger and find
 * nested pages.
 */
package cn.melvirio.garmerix.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.home.homeFragment;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** Home tab jobs: header (tabs, score label, search), followed accounts, recommended feed, item details. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Set in setUp from the sign-in answer; the header test files a sign-in row under this id.
     */
    private String userId;

    /**
     * Runs before each test: the backend is started first, then the user signs in, and the id
     * returned is kept in userId.
     */
    @Before
    public void setUp() {
        AppDriver.startBackend();
        userId = AppDriver.signIn("13800000001", "pw123456");
    }

    /**
     * Starts the app from the launcher with the home tabs the server lists ({@code id, name} pairs; the first opens)
     * and taps the tab of the last pair, as a user does; answers the page that the tab shows.
     */
    private static <T extends Fragment> T homePage(Class<T> page, String... tabs) {
        // Steps two strings at a time over id/name pairs. For ("2","推荐","3","国防教育") it puts two
        // rows: id 2 with isFirst "1" and id 3 with isFirst "0". Only the pair at index 0 is
        // marked first, and an odd count of strings makes tabs[i + 1] run past the array.
        for (int i = 0; i < tabs.length; i += 2) {
            Backend.put("homepage/getHomeTab", row("id", tabs[i], "name", tabs[i + 1], "isFirst", i == 0 ? "1" : "0"));
        }
        // Launched only after the tab rows are put, so the app's request for its tabs already
        // finds them.
        Activity main = AppDriver.launch();
        TabLayout bar = main.findViewById(R.id.tabLayout);
        // The tabs are built from the server's answer, so the count is polled until it reaches one
        // tab per pair, e.g. 4 strings give 2 tabs.
        AppDriver.waitFor(() -> bar.getTabCount() == tabs.length / 2);
        // A TabLayout's child 0 is its strip of tab views, and index pairs−1 is the last tab. With
        // 4 strings that is tab 1; with a single pair it is tab 0, the tab that already opens.
        AppDriver.click(((ViewGroup) bar.getChildAt(0)).getChildAt(tabs.length / 2 - 1));
        // Lets the tab switch and its fragment transactions finish before the fragment managers
        // are searched.
        AppDriver.idle();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof homeFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // The visibility check keeps a page that is attached but off screen from being
                    // returned in place of the one the tapped tab shows.
                    if (page.isInstance(child) && child.getUserVisibleHint()) return page.cast(child);
                }
            }
        }
        // No shown page of the class fails the test, naming the class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Scrolls a list to row {@code position}, as a user swipes to it, and taps the view {@code id} in it. */
    private static void tapRow(RecyclerView list, int position, int id) {
        // Each pass returns true once row position has a bound holder. Otherwise it scrolls only
        // when the adapter already has that many items, so with no adapter or too few items it
        // keeps waiting for data, e.g. position 0 of an empty list waits until the first row
        // arrives.
        AppDriver.waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            return false;
        });
        // The holder is looked up again after the wait, and the tap goes to the child view id
        // inside its row, not to the row itself.
        AppDriver.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void headerBuildsServerTabsShowsScoreAndSearches() {
        // Files a sign-in row for this user dated today, formatted yyyy-MM-dd, before the app
        // starts.
        Backend.put("signIn", row("userId", userId, "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Two search results: only the first holds the word typed later, so the search must show
        // it and leave the second out.
        Backend.put("search/search", row("title", "国防教育法", "summary", "全民国防", "author", "编辑部"));
        Backend.put("search/search", row("title", "天气", "summary", "晴"));
        // Two tabs are listed; the second is tapped, so selected position 1 confirms that the tap
        // reached the last tab. The page's parent fragment is the home fragment whose view holds
        // the header.
        DefenseFragment page = homePage(DefenseFragment.class, "2", "推荐", "3", "国防教育");
        Fragment home = page.getParentFragment();
        View v = home.getView();
        AppDriver.waitFor(() -> AppDriver.shows(v, "积分 0"));
        assertEquals(1, ((TabLayout) v.findViewById(R.id.tabLayout)).getSelectedTabPosition());

        // the score label opens the H5 page with the token; the page's "video" answer (3) opens the video tab
        Activity main = home.getActivity();
        AppDriver.click(v.findViewById(R.id.tv_score));
        // follow gives the activity that main started from the score tap.
        ZiXunInfoActivity h5 = (ZiXunInfoActivity) AppDriver.follow(main);
        // The URL must end with a token query parameter equal to the current account token.
        assertTrue(h5.getIntent().getStringExtra("url").endsWith("token=" + com.garmeRix.baselibrary.base.AccountUtil.getToken()));
        h5.backResult(3);
        AppDriver.idle();
        // Results are delivered by hand here. receiveResult matches the H5 page's starting intent
        // to main's request and passes the result code the page set, with no data.
        org.robolectric.Shadows.shadowOf(main).receiveResult(h5.getIntent(), org.robolectric.Shadows.shadowOf(h5).getResultCode(), null);
        AppDriver.idle();
        // The bottom tab bar is the view after the ViewPager in their shared parent, i.e. its
        // child 1.
        View tabBar = ((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1);
        assertTrue(((android.widget.CompoundButton) tabBar.findViewById(R.id.rb_video)).isChecked());
        // The video tab corresponds to page 1 of the main pager.
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // Returns to the home tab so the header tapped next is the visible one.
        AppDriver.click(tabBar.findViewById(R.id.rb_home));
        // The header's search box only opens SearchActivity; the query is typed into that
        // activity's own et_search.
        AppDriver.click(v.findViewById(R.id.et_search));
        SearchActivity search = (SearchActivity) AppDriver.follow(home.getActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("国防");
        AppDriver.click(search.findViewById(R.id.tv_search));
        View sv = search.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(sv, "国防教育法"));
        // Checked after the wait for the match, so the results have already arrived when the
        // absence is tested.
        assertTrue(!AppDriver.shows(sv, "天气"));
    }

    @Test
    public void recommendedFeedShowsSectionsAndOpensMore() {
        // A single plain news row: showType, isVedio and isAd are all "0".
        List<Map<String, Object>> news = Collections.singletonList(row("id", "n1", "title", "新闻一", "showType", "0",
                "isVedio", "0", "isAd", "0", "createTime", "2024-01-01 10:00:00"));
        // One section with typeId 5 whose nested newslist carries the row; the "more" link must
        // pass on this typeId.
        Backend.put("homepage/getRecommendByType", row("typeId", "5", "title", "军事要闻", "newslist", news));
        // A single pair, so the tapped tab is the first one, which already opens.
        RecommedFragment f = homePage(RecommedFragment.class, "2", "推荐");
        View v = f.getView();
        AppDriver.waitFor(() -> AppDriver.shows(v, "新闻一"));
        assertTrue(AppDriver.shows(v, "军事要闻"));
        AppDriver.click(v.findViewById(R.id.tv_more));
        android.app.Activity more = AppDriver.follow(f.getActivity());
        assertEquals(List2Activity.class, more.getClass());
        // The type extra carries the section's typeId as a string.
        assertEquals("5", more.getIntent().getStringExtra("type"));
    }

    /** A feed row's view, bound again to another row as the list recycles it: a video card shows no ad badge or close button, an ad no video logo. */
    @Test
    public void recycledFeedRowsShowOnlyTheirOwnMarks() {
        // List order fixes the positions: the ad is row 0 and the video is row 1.
        List<Map<String, Object>> news = java.util.Arrays.asList(
                row("id", "a1", "isAd", "1", "advertisementname", "征兵广告", "pacename", "首页", "begintime", "2024-05-01"),
                row("id", "v1", "title", "视频一", "showType", "1", "isVedio", "1", "isAd", "0", "createTime", "2024-01-01 10:00:00"));
        Backend.put("homepage/getRecommendByType", row("typeId", "5", "title", "军事要闻", "newslist", news));
        RecommedFragment f = homePage(RecommedFragment.class, "2", "推荐");
        View v = f.getView();
        // Both texts are awaited so that both holders are bound before they are fetched by
        // position.
        AppDriver.waitFor(() -> AppDriver.shows(v, "视频一") && AppDriver.shows(v, "征兵广告"));
        RecyclerView rows = v.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder ad = rows.findViewHolderForAdapterPosition(0), video = rows.findViewHolderForAdapterPosition(1);
        // The two holders are swapped by rebinding each to the other's position, as a recycler
        // would reuse them. The ad's old holder now shows the video, and the video's old holder
        // now shows the ad.
        rows.getAdapter().bindViewHolder(ad, 1);
        rows.getAdapter().bindViewHolder(video, 0);
        // The holder that showed the ad now shows the video: its iv_av and iv_error are gone and
        // its iv_log is shown.
        assertEquals(View.GONE, ad.itemView.findViewById(R.id.iv_av).getVisibility());
        assertEquals(View.GONE, ad.itemView.findViewById(R.id.iv_error).getVisibility());
        assertEquals(View.VISIBLE, ad.itemView.findViewById(R.id.iv_log).getVisibility());
        // The holder that showed the video now shows the ad, so its iv_log is hidden.
        assertEquals(View.GONE, video.itemView.findViewById(R.id.iv_log).getVisibility());
    }

    @Test
    public void weaponNewsOpensTheItemWhichIsLiked() {
        // put returns the row's id, which the comments, the detail's id extra and the like's
        // targetId must all match.
        String id = Backend.put("homepage/getWeaponryList", row("title", "歼-20", "content", "<p>第五代战斗机</p>", "source", "新华社",
                "isAd", "0", "showType", "0", "isVedio", "0"));
        for (int i = 0; i < 10; i++) Backend.put("comment", row("serviceId", id, "content", "评论" + i)); // a page of comments: more than a screen
        WeaponFragment f = homePage(WeaponFragment.class, "2", "推荐", "6", "武器装备");
        // an ad put up once the app has started: the app's own calls at start made no ads
        Backend.put("advertisement", row("advertisementspaceid", "c8cae519760b419d879019947aedd1d0",
                "advertisementname", "征兵进行时", "pacename", "首页", "begintime", "2024-05-01"));
        // The weapon page's own list, where the row appears once loaded.
        RecyclerView list = f.getView().findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(list, "歼-20"));
        // Tapping re_bot in row 0 opens the item's detail.
        tapRow(list, 0, R.id.re_bot);
        DynamicVideoDetailActivity a = (DynamicVideoDetailActivity) AppDriver.follow(f.getActivity());
        assertEquals(id, a.getIntent().getStringExtra("id"));
        View v = a.getWindow().getDecorView();
        // Three things are awaited: the title, the tenth comment 评论9 (the last of 0 to 9), and the
        // ad line. The ad line joins pacename 首页 and begintime 2024-05-01 with a middle dot after
        // a leading space.
        AppDriver.waitFor(() -> AppDriver.shows(v, "歼-20") && AppDriver.shows(v, "评论9") && AppDriver.shows(v, " 首页·2024-05-01"));
        assertTrue(AppDriver.shows(v, "征兵进行时"));
        // the comments are laid out under the article, and the comment button scrolls down to them
        AppDriver.idle(100);
        // A first comment row with height above 0 shows that the comment list was given room under
        // the article.
        assertTrue(((ViewGroup) a.findViewById(R.id.comment_recycle)).getChildAt(0).getHeight() > 0);
        AppDriver.click(a.findViewById(R.id.ib_pinlun));
        View scroll = a.findViewById(R.id.scroll);
        // Each pass idles 50 ms and then advances the scroller until scrollY leaves 0.
        AppDriver.waitFor(() -> {
            AppDriver.idle(50);
            scroll.computeScroll(); // the scroll runs out as drawn frames run it
            return scroll.getScrollY() > 0;
        });
        android.widget.CheckBox praise = a.findViewById(R.id.cb_praise);
        AppDriver.click(praise);
        // Exactly one like row is awaited, so a tap that posted twice would keep the test waiting.
        AppDriver.waitFor(() -> Backend.rows("like").size() == 1);
        assertEquals(id, Backend.rows("like").get(0).get("targetId"));
        // The box stays checked once the like is recorded.
        assertTrue(praise.isChecked());
    }

    @Test
    public void followsAnAccountAndReadsItsPosts() {
        // An account row; its returned id links the post below to it through nationaldefenseId and
        // must match the follow's targetId.
        String account = Backend.put("nationaldefense/selectXxgfNationaldefenseList", row("name", "国防在线",
                "introduce", "国防宣传", "type", "0", "attentNum", "5", "number", "12"));
        Backend.put("nationaldefense", row("nationaldefenseId", account, "name", "国防在线", "title", "边防巡逻记",
                "content", "巡逻", "type", "1", "isVedio", "0", "isAd", "0", "isAttention", "0", "isLike", "0"));
        // The tab with id 1 is tapped, which shows MyAttentionFragment.
        MyAttentionFragment f = homePage(MyAttentionFragment.class, "2", "推荐", "1", "关注");
        View v = f.getView();
        // Waits until the account appears in rl_follow_no_user, then taps tv_followed in its first
        // row.
        AppDriver.waitFor(() -> AppDriver.shows(v.findViewById(R.id.rl_follow_no_user), "国防在线"));
        tapRow(v.findViewById(R.id.rl_follow_no_user), 0, R.id.tv_followed);
        // Two things are awaited: re_att becoming visible and a follow row being recorded.
        AppDriver.waitFor(() -> v.findViewById(R.id.re_att).getVisibility() == View.VISIBLE && !Backend.rows("follow").isEmpty());
        assertEquals(account, Backend.rows("follow").get(0).get("targetId"));

        // Row 1 of rl_follow_user is tapped at head_image2, which opens GuofangInfoActivity
        // listing the account's posts.
        tapRow(v.findViewById(R.id.rl_follow_user), 1, R.id.head_image2);
        GuofangInfoActivity info = (GuofangInfoActivity) AppDriver.follow(f.getActivity());
        View iv = info.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(iv, "边防巡逻记"));
        assertTrue(AppDriver.shows(iv, "国防在线"));
    }

    @Test
    public void readsADefencePostAndLikesCollectsComments() {
        // The returned post id is the one the collect and comment rows must carry.
        String post = Backend.put("nationaldefense", row("nationaldefenseId", "77", "name", "国防在线", "title", "强军之路",
                "content", "<p>正文</p>", "type", "1", "isVedio", "0", "isAd", "0", "isAttention", "0", "isLike", "0"));
        DefenseFragment f = homePage(DefenseFragment.class, "2", "推荐", "3", "国防教育");
        RecyclerView list = f.getView().findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(list, "强军之路"));
        tapRow(list, 0, R.id.lin_top);
        DefenseDetailActivity d = (DefenseDetailActivity) AppDriver.follow(f.getActivity());
        View dv = d.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(dv, "强军之路"));
        // The row was put with no view count, yet the detail shows 1.
        assertTrue(AppDriver.shows(dv, "1 浏览量"));

        // Both taps are made before waiting, and exactly one like and one collect row must follow.
        AppDriver.click(d.findViewById(R.id.cb_praise));
        AppDriver.click(d.findViewById(R.id.cb_shouc));
        AppDriver.waitFor(() -> Backend.rows("like").size() == 1 && Backend.rows("collect").size() == 1);
        assertEquals(post, Backend.rows("collect").get(0).get("targetId"));

        AppDriver.click(d.findViewById(R.id.tv_text));
        // The comment input is a dialog; getLatestDialog returns the one just shown by the tap on
        // tv_text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_send_content)).setText("写得好");
        AppDriver.click(dialog.findViewById(R.id.tv_dialog_send_sure));
        AppDriver.waitFor(() -> AppDriver.shows(dv, "写得好"));
        // The comment is filed against the post's id.
        assertEquals(post, Backend.rows("comment").get(0).get("serviceId"));

        // share to WeChat: its client is absent (the platform reports an error), the share is still counted
        AppDriver.click(d.findViewById(R.id.rb_share));
        // The share menu is a PopupWindow and is found as the application's latest one.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 0 of the menu is the share target the test uses.
        tapRow(menu.getContentView().findViewById(R.id.rl_menu_item), 0, R.id.item_click);
        AppDriver.waitFor(() -> Backend.rows("nationaldefense").get(0).get("sharevolume") != null);
        // The stored count must be the Integer 1, since assertEquals compares with equals against
        // the boxed int.
        assertEquals(1, Backend.rows("nationaldefense").get(0).get("sharevolume"));
        // The error from the share target closes the menu but does not finish the detail.
        assertTrue(!menu.isShowing() && !d.isFinishing());
    }

    /** A post whose detail the server no longer has: collecting it still works, its flags taken as "0". */
    @Test
    public void collectsADefencePostWhoseDetailDidNotLoad() {
        // Started directly with id "404" and type "14"; no rows are put, so the backend holds no
        // detail for it.
        DefenseDetailActivity d = AppDriver.start(DefenseDetailActivity.class, new Intent().putExtra("id", "404").putExtra("type", "14"));
        // Waits until the backend reports it is not busy, so the detail request has been answered
        // before the tap.
        AppDriver.waitFor(() -> !Backend.busy());
        AppDriver.click(d.findViewById(R.id.cb_shouc));
        AppDriver.waitFor(() -> Backend.rows("collect").size() == 1);
        // The collect row takes its targetId from the intent's id, since no detail was loaded.
        assertEquals("404", Backend.rows("collect").get(0).get("targetId"));
    }

    @Test
    public void veteransOpenAServiceListAndItsItem() {
        // Two service rows, of type 1 and type 2; the list opened from re2 must show only the type
        // 2 row.
        Backend.put("homepage/veteranhomeList", row("type", "1", "title", "安置政策", "isAd", "0", "showType", "0", "isVedio", "0"));
        String job = Backend.put("homepage/veteranhomeList", row("type", "2", "title", "退役军人招聘会",
                "content", "<p>岗位</p>", "isAd", "0", "showType", "0", "isVedio", "0"));
        // The veterans' news comes from a separate endpoint from the service lists.
        Backend.put("homepage/veteranHomePageList", row("title", "老兵风采", "isAd", "0", "showType", "0", "isVedio", "0"));
        VeteranFragment f = homePage(VeteranFragment.class, "2", "推荐", "8", "退役军人");
        RecyclerView home = f.getView().findViewById(R.id.recyclerView3); // the veterans' news, under the banner and the services
        AppDriver.waitFor(() -> AppDriver.shows(home, "老兵风采"));
        AppDriver.idle(100);
        // A first row with height above 0 shows that the news list is laid out with room below the
        // banner.
        assertTrue(home.getChildAt(0).getHeight() > 0);
        AppDriver.click(f.getView().findViewById(R.id.re2));
        ListActivity list = (ListActivity) AppDriver.follow(f.getActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(rows, "退役军人招聘会"));
        // The opened list's header reads 就业服务.
        assertTrue(AppDriver.shows(list.getWindow().getDecorView(), "就业服务"));
        assertTrue(!AppDriver.shows(rows, "安置政策"));
        tapRow(rows, 0, R.id.re_bot);
        Activity detail = AppDriver.follow(list);
        // The detail opens with the id of the type 2 row.
        assertEquals(job, detail.getIntent().getStringExtra("id"));
        AppDriver.waitFor(() -> AppDriver.shows(detail.getWindow().getDecorView(), "退役军人招聘会"));
    }

    @Test
    public void defenceFeedOpensTheAccountInformationPage() {
        // The account's detail HTML, which the information page loads into its WebView.
        Backend.put("nationaldefense/getNationalDefenseDetail", row("detail", "<p>国防教育宣传阵地</p>"));
        Backend.put("nationaldefense", row("nationaldefenseId", "77", "title", "强军之路", "type", "1", "isVedio", "0", "isAd", "0"));
        DefenseFragment f = homePage(DefenseFragment.class, "2", "推荐", "3", "国防教育");
        // The banner opens the account information page.
        AppDriver.click(f.getView().findViewById(R.id.re_banner));
        GuofangActivity info = (GuofangActivity) AppDriver.follow(f.getActivity());
        android.webkit.WebView web = info.findViewById(R.id.web);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the wait ends
        // once any data was loaded.
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("国防教育宣传阵地"));
    }

    @Test
    public void accountInformationPageWithoutADetailStaysOpen() {
        // No detail row is put, unlike the test before.
        DefenseFragment f = homePage(DefenseFragment.class, "2", "推荐", "3", "国防教育");
        AppDriver.click(f.getView().findViewById(R.id.re_banner));
        GuofangActivity info = (GuofangActivity) AppDriver.follow(f.getActivity());
        long answered = System.currentTimeMillis() + 1000; // no detail is held: the answer has no data object
        // Waits at least a second and until the backend reports it is not busy, so the empty
        // answer has been handled.
        AppDriver.waitFor(() -> System.currentTimeMillis() > answered && !Backend.busy());
        assertTrue(!info.isFinishing());
        // Nothing was loaded into the WebView.
        assertEquals(null, org.robolectric.Shadows.shadowOf((android.webkit.WebView) info.findViewById(R.id.web)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void redBaseIsCalledFoundOnAMapAndVisitedInVr() {
        // One base row carrying a phone, coordinates, an address, isVr "1" and a VR link used by
        // the three taps below.
        Backend.put("homepage/getVrList", row("title", "红色教育基地", "phone", "01012345678", "latitude", "39.9",
                "longitude", "116.4", "adress", "北京市东城区", "isVr", "1", "vrLink", "http://vr.example/hall", "views", "2500"));
        // CALL_PHONE is granted before the page starts, so the phone tap runs with the permission
        // held.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CALL_PHONE);
        VRRedFragment f = homePage(VRRedFragment.class, "2", "推荐", "5", "红色教育");
        RecyclerView list = f.getView().findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(list, "红色教育基地"));
        assertTrue(AppDriver.shows(list, "北京市东城区"));

        tapRow(list, 0, R.id.iv_news_phone);
        // The dial intent is read from the application's queue of started activities.
        Intent dial = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI is built from the row's phone.
        assertEquals("tel:01012345678", dial.getDataString());

        tapRow(list, 0, R.id.tv_news_address);
        // The address tap shows a dialog of map choices.
        Dialog maps = ShadowDialog.getLatestDialog();
        AppDriver.click(maps.findViewById(R.id.tv_gaode_map));
        // no map app is installed: none is started (the app's toast helper passes makeText a null text, which
        // Robolectric's toast shadow cannot take) and the chooser closes
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!maps.isShowing());

        tapRow(list, 0, R.id.iv_hall);
        Activity vr = AppDriver.follow(f.getActivity());
        assertEquals(cn.melvirio.garmerix.activity.VrWebViewActivity.class, vr.getClass());
        // The hall opens VrWebViewActivity with vrUrl set to the row's vrLink.
        assertEquals("http://vr.example/hall", vr.getIntent().getStringExtra("vrUrl"));
    }

    /** The child page of {@code parent} of this class. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> page) {
        // Returns the first attached child of the class; unlike homePage it does not check
        // visibility.
        for (Fragment c : parent.getChildFragmentManager().getFragments()) if (page.isInstance(c)) return page.cast(c);
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp") // a phone's screen: the pages under the banner get room
    public void enlistmentNewsPhonesByRegionAndNetwork() {
        // Area data keyed by the comma-joined path of codes from root "0". Key "0" lists
        // provinces, "0,410000" lists that province's cities, and "0,410000,410100" lists that
        // city's districts, each entry mapping a code to a name.
        String areas = "{\"0\":{\"410000\":\"河南省\"},\"0,410000\":{\"410100\":\"郑州市\",\"410300\":\"洛阳市\"},"
                + "\"0,410000,410100\":{\"410102\":\"中原区\",\"410105\":\"金水区\"}}";
        // The JSON is stored as a file, and an area row with key "address" and version "1" points
        // to its path.
        Backend.put("area", row("key", "address", "version", "1", "path", Backend.putFile("area.json", areas.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        String news = Backend.put("homepage/joinarmyList", row("title", "征兵季报名开始", "isAd", "0", "showType", "0", "isVedio", "0"));
        // Each unit's codes are the 6-digit area codes followed by six zeros. The first two units
        // share city 410100, the third is in city 410300, and the first two differ only in
        // district.
        Backend.put("homepage/joinarmyConsultingList", row("unit", "中原区武装部", "phone", "0371-1", "provinceno", "410000000000",
                "cityno", "410100000000", "countyno", "410102000000"));
        Backend.put("homepage/joinarmyConsultingList", row("unit", "金水区武装部", "phone", "0371-2", "provinceno", "410000000000",
                "cityno", "410100000000", "countyno", "410105000000"));
        Backend.put("homepage/joinarmyConsultingList", row("unit", "洛阳市征兵办", "phone", "0379-1", "provinceno", "410000000000",
                "cityno", "410300000000", "countyno", "410302000000"));
        // The site that the entry-info tab loads.
        Backend.put("homepage/joinarmyNetworkList", row("website", "http://www.gfbzb.example/"));
        ArmyFragment f = homePage(ArmyFragment.class, "2", "推荐", "7", "参军入伍");
        AppDriver.waitFor(() -> com.orhanobut.hawk.Hawk.get("addressJson") != null); // the area data the app downloads at start

        // JoinArmyFragment is the pager's first page, holding the enlistment news.
        RecyclerView list = child(f, JoinArmyFragment.class).getView().findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(list, "征兵季报名开始"));
        tapRow(list, 0, R.id.re_bot);
        Activity detail = AppDriver.follow(f.getActivity());
        assertEquals(news, detail.getIntent().getStringExtra("id"));
        AppDriver.waitFor(() -> AppDriver.shows(detail.getWindow().getDecorView(), "征兵季报名开始"));

        // tab_record's child 0 is the strip of tab views; index 1 shows the phone list, 2 the
        // entry info and 3 the laws.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.tab_record)).getChildAt(0);
        AppDriver.click(tabs.getChildAt(1));
        View phones = child(f, JoinArmyPhoneListFragment2.class).getView();
        AppDriver.waitFor(() -> AppDriver.shows(phones, "洛阳市征兵办") && AppDriver.shows(phones, "金水区武装部"));
        // tv_city opens the region popup, which is found as the application's latest one and
        // reused for the district pick.
        AppDriver.click(phones.findViewById(R.id.tv_city));
        android.widget.PopupWindow regions = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking row 0 of the city list drops the unit whose cityno is 410300…, leaving the two
        // units under 410100.
        tapRow(regions.getContentView().findViewById(R.id.recycle_two), 0, R.id.tv_name);
        AppDriver.waitFor(() -> !AppDriver.shows(phones, "洛阳市征兵办"));
        // The popup closes after a pick.
        assertTrue(AppDriver.shows(phones, "中原区武装部") && AppDriver.shows(phones, "金水区武装部") && !regions.isShowing());
        AppDriver.click(phones.findViewById(R.id.tv_area));
        // Picking row 0 of the district list keeps only the unit under district 410102, so 金水区武装部
        // goes and 中原区武装部 stays with its phone.
        tapRow(regions.getContentView().findViewById(R.id.recycle_three), 0, R.id.tv_name);
        AppDriver.waitFor(() -> !AppDriver.shows(phones, "金水区武装部"));
        assertTrue(AppDriver.shows(phones, "中原区武装部") && AppDriver.shows(phones, "0371-1"));

        AppDriver.click(tabs.getChildAt(2));
        android.webkit.WebView web = child(f, EntryInfoFragment.class).getView().findViewById(R.id.tv_entry_info);
        // The tab's WebView must last have loaded the site given by the network row.
        AppDriver.waitFor(() -> "http://www.gfbzb.example/".equals(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void enlistmentLawsListAndOpenALaw() {
        String law = Backend.put("homepage/joinarmyLegislationList", row("title", "兵役法", "content", "<p>依法服兵役</p>",
                "isAd", "0", "showType", "0", "isVedio", "0"));
        ArmyFragment f = homePage(ArmyFragment.class, "2", "推荐", "7", "参军入伍");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.tab_record)).getChildAt(0);
        // Tab 3 shows LawFragment.
        AppDriver.click(tabs.getChildAt(3));
        RecyclerView list = child(f, LawFragment.class).getView().findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(list, "兵役法"));
        tapRow(list, 0, R.id.re_bot);
        Activity detail = AppDriver.follow(f.getActivity());
        // A law opens the same detail activity as the weapon news.
        assertEquals(DynamicVideoDetailActivity.class, detail.getClass());
        assertEquals(law, detail.getIntent().getStringExtra("id"));
        AppDriver.waitFor(() -> AppDriver.shows(detail.getWindow().getDecorView(), "兵役法"));
    }

    /** The home tab's floating ad: dragged and let go, it stays shown at its side until its ✕ closes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void floatingAdIsDraggedToItsSideAndClosed() {
        Backend.put("advertisement", row("advertisementspaceid", "c8cae519760b419d879019947aedd1d0",
                "advertisementname", "征兵进行时", "adconnection", "http://ad.example/enlist"));
        DefenseFragment page = homePage(DefenseFragment.class, "2", "推荐", "3", "国防教育");
        // The floating ad is found in the home fragment's view, not in the page's.
        View ad = page.getParentFragment().getView().findViewById(R.id.guanggao);
        AppDriver.waitFor(ad::isShown);
        // The ad's screen position; the drag starts at its centre point.
        int[] at = new int[2];
        ad.getLocationOnScreen(at);
        float x = at[0] + ad.getWidth() / 2f, y = at[1] + ad.getHeight() / 2f;
        drag(ad, at, MotionEvent.ACTION_DOWN, x, y);
        // Moved and released at screen point (60, 400), near the left edge.
        drag(ad, at, MotionEvent.ACTION_MOVE, 60, 400);
        drag(ad, at, MotionEvent.ACTION_UP, 60, 400);
        // Idles 500 ms so the ad's settling movement finishes before its bounds are read.
        AppDriver.idle(500);
        // Released at x 60, the ad ends with left 0, still shown and as tall as it is wide.
        assertTrue(ad.isShown() && ad.getHeight() == ad.getWidth() && ad.getLeft() == 0);
        AppDriver.click(ad.findViewById(R.id.iv_del));
        assertEquals(View.GONE, ad.getVisibility());
    }

    /** A finger at screen point (x, y) as the view at screen point {@code at} gets it. */
    private static void drag(View v, int[] at, int action, float x, float y) {
        // Down and event times and meta state are all 0; x and y are still screen coordinates
        // here.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        // Shifts the point into the view's own coordinates, e.g. a view at screen (20, 300) gets a
        // finger at (60, 400) as (40, 100).
        e.offsetLocation(-at[0], -at[1]);
        v.dispatchTouchEvent(e);
        // The event goes back to MotionEvent's pool once dispatched, and idling then lets any work
        // the touch posted run before the next step.
        e.recycle();
        AppDriver.idle();
    }
}
