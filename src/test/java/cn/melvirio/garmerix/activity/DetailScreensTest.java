package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.utils.MobLinkUrlProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The detail screens that links and lists open through utils.InitActivity, and the ones they lead to. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /** A link to a video (type 5) shows it with its author and, on a shorter phone too, its comments; the like button likes it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void linkedVideoIsShownAndLiked() {
        // Type 5 with a weMedia id opens VideoDetails; the comment row seeded in the comment
        // collection shows under the video.
        String id = seed("weMedia", "title", "夜间射击训练", "weMediaUserName", "武警某部", "videoUrl", "http://v.example/a.mp4");
        Backend.put("comment", AppDriver.row("content", "打得真准"));
        Activity video = link("5", id);
        assertEquals(VideoDetails.class, video.getClass());
        View root = video.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "夜间射击训练") && AppDriver.shows(root, "打得真准"));
        AppDriver.idle(100);
        // After a short idle for layout, a height above zero shows the comment row really was laid
        // out on the 640 dp tall screen that the qualifiers ask for.
        assertTrue(AppDriver.withText(root, "打得真准").getHeight() > 0);
        assertTrue(AppDriver.shows(video.findViewById(R.id.tv_name), "武警某部"));
        AppDriver.click(video.findViewById(R.id.cb_praise));
        AppDriver.waitFor(() -> !Backend.rows("like").isEmpty());
        // The like row's targetId is the video's id from seed.
        assertEquals(id, Backend.rows("like").get(0).get("targetId"));
    }

    /** A video's comment that the user liked, sent without its like count, is unliked: it shows 0 likes, unticked. */
    @Test
    public void likedCommentWithoutCountIsUnliked() {
        String id = seed("weMedia", "title", "夜间射击训练", "weMediaUserName", "武警某部", "videoUrl", "http://v.example/a.mp4");
        Backend.put("comment", AppDriver.row("content", "打得真准", "islike", "1"));
        Activity video = link("5", id);
        RecyclerView comments = video.findViewById(R.id.recycle);
        AppDriver.waitFor(() -> AppDriver.shows(comments, "打得真准"));
        AppDriver.click(comments.getChildAt(0).findViewById(R.id.rb_praise));
        AppDriver.waitFor(() -> !((android.widget.RadioButton) comments.getChildAt(0).findViewById(R.id.rb_praise)).isChecked());
        // The count is read from the button's own text, which shows 0 after the tap.
        assertEquals("0", ((TextView) comments.getChildAt(0).findViewById(R.id.rb_praise)).getText().toString());
    }

    /** A link to a we-media article (type 4) shows its title, author and text; the collect button collects it. */
    @Test
    public void linkedMediaArticleIsShownAndCollected() {
        String id = seed("weMedia", "title", "边防哨所的一天", "weMediaUserName", "边防某团", "content", "<p>哨所正文</p>");
        // The same weMedia collection as the video, but type 4 opens the article screen.
        Activity article = link("4", id);
        assertEquals(MediaDetailsActivity.class, article.getClass());
        TextView title = article.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "边防哨所的一天".contentEquals(title.getText()));
        assertEquals("边防某团", ((TextView) article.findViewById(R.id.tv_name)).getText().toString());
        // The web view is taken as the first child of weblayout rather than by id.
        WebView web = (WebView) ((android.view.ViewGroup) article.findViewById(R.id.weblayout)).getChildAt(0);
        // The shadow keeps the last loadDataWithBaseURL data, so the HTML content is checked
        // without rendering it.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("哨所正文"));
        // On this screen rb_praise writes to the collect collection, not to like.
        AppDriver.click(article.findViewById(R.id.rb_praise));
        AppDriver.waitFor(() -> !Backend.rows("collect").isEmpty());
        assertEquals(id, Backend.rows("collect").get(0).get("targetId"));
    }

    /** A link to a political education lesson (type 31) shows it and its reads; the like button likes it. */
    @Test
    public void linkedLessonIsShownAndLiked() {
        String id = seed("militia", "title", "新时代国防教育", "pageView", 41, "content", "<p>课程正文</p>");
        Activity lesson = link("31", id);
        assertEquals(EducationDetailsActivity.class, lesson.getClass());
        TextView title = lesson.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "新时代国防教育".contentEquals(title.getText()));
        // The seeded pageView of 41 shows here as 42.
        assertEquals("42阅读量", ((TextView) lesson.findViewById(R.id.tv_ydl)).getText().toString());
        AppDriver.click(lesson.findViewById(R.id.rb_like));
        AppDriver.waitFor(() -> !Backend.rows("like").isEmpty());
        assertEquals(id, Backend.rows("like").get(0).get("targetId"));
    }

    /** A link to a practice base (type 9): its details, its introduction page and its courses tab. */
    @Test
    public void linkedPracticeBaseShowsItsTabs() {
        // Type 9 opens PracticeActivity; its course list comes from practice/getCourseList, which
        // is seeded separately.
        String id = seed("practice", "orgName", "国防教育实践基地", "address", "郑州市金水路1号", "introduceContent", "<p>基地介绍</p>");
        Map<String, Object> course = new HashMap<>();
        course.put("title", "轻武器射击");
        course.put("content", "实弹体验");
        Backend.put("practice/getCourseList", course);
        Activity base = link("9", id);
        assertEquals(PracticeActivity.class, base.getClass());
        TextView name = base.findViewById(R.id.tv_name);
        AppDriver.waitFor(() -> "国防教育实践基地".contentEquals(name.getText()));
        assertEquals("郑州市金水路1号", ((TextView) base.findViewById(R.id.tv_address)).getText().toString());
        WebView intro = base.findViewById(R.id.webview);
        // The introduction arrives asynchronously, so the test waits until the web view has
        // received data before reading it.
        AppDriver.waitFor(() -> Shadows.shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("基地介绍"));
        ((ViewPager) base.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After the switch to page 1, the courses tab, the idle lets the pager create that page.
        AppDriver.idle();
        View courses = base.findViewById(R.id.rlCourse);
        // A course title is shown followed by a colon.
        AppDriver.waitFor(() -> AppDriver.shows(courses, "轻武器射击:"));
        assertTrue(AppDriver.shows(courses, "实弹体验"));
    }

    /** A base's course booking form asks for the year and month when its day is tapped before them. */
    @Test
    public void bookingDayTappedFirstAsksForTheDate() {
        // An empty introduction is enough, since only the courses tab is used.
        String id = seed("practice", "orgName", "国防教育实践基地", "address", "郑州市金水路1号", "introduceContent", "");
        Backend.put("practice/getCourseList", AppDriver.row("title", "轻武器射击", "content", "实弹体验"));
        Activity base = link("9", id);
        ((ViewPager) base.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppDriver.idle();
        View courses = base.findViewById(R.id.rlCourse);
        AppDriver.waitFor(() -> AppDriver.shows(courses, "预约"));
        AppDriver.click(AppDriver.withText(courses, "预约"));
        // The latest dialog is the booking form; tapping its day field before a date is picked
        // gives the toast instead of a chooser.
        AppDriver.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_date));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
    }

    /** A link to a skill course (type 22): its trainees' results, one opened and commented on. */
    @Test
    public void linkedCourseResultIsOpenedAndCommented() {
        // The result row is tied to the course by courseId; the course screen lists results from
        // trainingResult.
        String id = seed("militarySkills", "title", "战术基础动作", "needDays", 3, "content", "<p>要领</p>");
        Map<String, Object> result = new HashMap<>();
        result.put("courseId", id);
        result.put("nick", "李班长");
        result.put("content", "匍匐前进练习完成");
        Backend.put("trainingResult", result);
        Activity course = link("22", id);
        assertEquals(CourseDetailsActivity.class, course.getClass());
        TextView title = course.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "战术基础动作".contentEquals(title.getText()));
        RecyclerView results = course.findViewById(R.id.rl_cg);
        AppDriver.waitFor(() -> AppDriver.shows(results, "李班长"));
        // Holder 0 is the only result; tapping its line view opens DrillResultsActivity.
        AppDriver.click(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line));

        Activity drill = AppDriver.follow(course);
        assertEquals(DrillResultsActivity.class, drill.getClass());
        TextView content = drill.findViewById(R.id.tv_content);
        AppDriver.waitFor(() -> "匍匐前进练习完成".contentEquals(content.getText()));
        AppDriver.click(drill.findViewById(R.id.tv_text));
        // The comment box is a fragment found by its tag, so its own view holds the input and send
        // button.
        android.support.v4.app.Fragment box = ((android.support.v4.app.FragmentActivity) drill).getSupportFragmentManager()
                .findFragmentByTag("CommentDialogFragment");
        ((android.widget.EditText) box.getView().findViewById(R.id.et_comment)).setText("动作标准");
        AppDriver.click(box.getView().findViewById(R.id.tv_send));
        View comments = drill.findViewById(R.id.comment_recycle);
        AppDriver.waitFor(() -> AppDriver.shows(comments, "动作标准"));
    }

    /** Uploading a result is offered only once the course is finished. */
    @Test
    public void resultUploadWaitsUntilTheCourseIsFinished() {
        String open = seed("militarySkills", "title", "未学完的课", "isFinish", "0", "content", "");
        Activity course = link("22", open);
        TextView title = course.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "未学完的课".contentEquals(title.getText()));
        // Upload on an unfinished course shows a toast and starts no screen of the app.
        AppDriver.click(course.findViewById(R.id.tv_updata));
        assertEquals("请在观看完成后上传", ShadowToast.getTextOfLatestToast());
        // screenStarted passes over permission requests, so null here means no app screen was
        // started.
        assertEquals(null, screenStarted(course));

        Map<String, Object> done = new HashMap<>();
        done.put("title", "已学完的课");
        done.put("isFinish", "1");
        Activity finished = AppDriver.start(CourseDetailsActivity.class,
                new Intent().putExtra("id", Backend.put("militarySkills", done)));
        TextView finishedTitle = finished.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "已学完的课".contentEquals(finishedTitle.getText()));
        AppDriver.click(finished.findViewById(R.id.tv_updata));
        assertEquals(UplodaResultsActivity.class.getName(), screenStarted(finished).getComponent().getClassName());
    }

    /** A we-media account's page: its name and introduction, its articles, and the follow button. */
    @Test
    public void mediaAccountIsShownAndFollowed() {
        // The account is a weMedia row; its article is seeded under the path the page queries,
        // with weMediaUserId naming the account.
        String id = seed("weMedia", "name", "强军之声", "intro", "传播强军文化", "focusNumber", "12");
        Map<String, Object> article = new HashMap<>();
        article.put("weMediaUserId", id);
        article.put("title", "强军之声第一期");
        Backend.put("weMedia/getArticleListByWeMediaUserId", article);
        // Opened directly with the id extra, not through a link.
        MediaOrganizationActivity page = AppDriver.start(MediaOrganizationActivity.class,
                new Intent().putExtra("id", id));
        TextView name = page.findViewById(R.id.tv_title);
        AppDriver.waitFor(() -> "强军之声".contentEquals(name.getText()));
        assertEquals("传播强军文化", ((TextView) page.findViewById(R.id.info)).getText().toString());
        View pager = page.findViewById(R.id.viewPager);
        AppDriver.waitFor(() -> AppDriver.shows(pager, "强军之声第一期"));
        AppDriver.click(page.findViewById(R.id.cb_follow));
        AppDriver.waitFor(() -> !Backend.rows("follow").isEmpty());
        // The follow row's targetId is the account's id.
        assertEquals(id, Backend.rows("follow").get(0).get("targetId"));
    }

    /** A subject opened from the recommendations lists that subject's items only. */
    @Test
    public void subjectListsItsItems() {
        // Two rows with different subjectId values; the screen asks for s1, so only that row may
        // show.
        seed("recommend/content/list", "subjectId", "s1", "title", "强军故事汇", "type", "2");
        Map<String, Object> other = new HashMap<>();
        other.put("subjectId", "s2");
        other.put("title", "别的专题");
        Backend.put("recommend/content/list", other);
        // subjectId chooses the items, and title sets the header text.
        SubjectActivity subject = AppDriver.start(SubjectActivity.class,
                new Intent().putExtra("subjectId", "s1").putExtra("title", "强军专题"));
        View root = subject.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "强军故事汇"));
        assertEquals("强军专题", ((TextView) subject.findViewById(R.id.tv_title_re)).getText().toString());
        assertFalse(AppDriver.shows(root, "别的专题"));
    }

    /** The next screen of this app that {@code from} started (skipping the system's permission requests), or null. */
    private static Intent screenStarted(Activity from) {
        // Drains the shadow's queue of started intents and passes over those without a component;
        // each call consumes what it reads, so a later call will not see them again.
        for (Intent next; (next = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** Signs a user in and adds one row to {@code collection}; gives its id. */
    private static String seed(String collection, String k1, Object v1, String k2, Object v2, String k3, Object v3) {
        AppDriver.startBackend();
        AppDriver.signIn("13800000010", "pw123456");
        Map<String, Object> row = new HashMap<>();
        row.put(k1, v1);
        row.put(k2, v2);
        row.put(k3, v3);
        // The returned id is what link and the intents pass to the screens.
        return Backend.put(collection, row);
    }

    /** Opens the app through a link to the item {@code id} of {@code type}, and gives the screen it opens. */
    private static Activity link(String type, String id) {
        // Type and id are set on the shared proxy before MainActivity starts; a short idle then
        // lets it open the linked screen, which follow returns.
        MobLinkUrlProxy.getInstance().setType(type);
        MobLinkUrlProxy.getInstance().setId(id);
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.idle(200);
        return AppDriver.follow(main);
    }
}
