/*
 * Robolectric tests for the match screens, all run against the backend that AppDriver starts.
 * setUp stores match m1, whose sign-up and vote windows run from 2020 to 2099 so they are open on
 * any run date, plus one votable player. Each test drives a path from the match list or match
 * details through AppDriver clicks and waits. The paths are: a refused application form, a quiz
 * and its scored review, study materials, web ranking pages through a JavaScript bridge, and a
 * vote. After each path the test checks both what the screen shows and what the backend stored.
 * Two tests stop the backend to force the "连接服务器失败" toast.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The match list; a match's details: editing a refused application, answering its quiz and reviewing it, its study materials, its ranking pages, and voting for a player. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    /**
     * The user id returned by signIn. It becomes the stored application's userId, so the details
     * screen treats that application as the signed-in user's own.
     */
    private String me;

    /**
     * Runs before every test, so each test starts with a fresh backend, a fresh signed-in user and
     * the same match m1 (vote and apply enabled) with player p1 (btnVote 1).
     */
    @Before
    public void setUp() {
        AppDriver.startBackend();
        me = AppDriver.signIn("13800000002", "pw123456");
        Map<String, Object> match = new HashMap<>();
        match.put("id", "m1");
        match.put("name", "国防知识竞赛");
        match.put("beginTime", "2020-01-01 00:00:00");
        match.put("endTime", "2099-01-01 00:00:00");
        match.put("voteBeginTime", "2020-01-01 00:00:00");
        match.put("voteEndTime", "2099-01-01 00:00:00");
        match.put("notice", "<p>须知</p>");
        match.put("vote", true);
        match.put("apply", true);
        Backend.put("match", match);
        Map<String, Object> player = new HashMap<>();
        player.put("matchId", "m1");
        player.put("targetUserId", "p1");
        player.put("targetUserName", "张三");
        player.put("btnVote", 1);
        Backend.put("match/vote/list", player);
    }

    /**
     * Opens m1's details and returns only once the name is shown, so later taps act on a loaded
     * screen rather than on empty views.
     */
    private Activity details() {
        Activity a = AppDriver.start(CompetitionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class).putExtra("id", "m1"));
        TextView name = a.findViewById(R.id.tv_name);
        AppDriver.waitFor(() -> "国防知识竞赛".equals(name.getText().toString()));
        return a;
    }

    /**
     * An application stored with reviewStatus "2" and a fail cause. The details screen's
     * apply/answer button must reopen it as an editable form that shows the cause.
     */
    @Test
    public void refusedApplicationIsEditedAndStored() {
        Map<String, Object> apply = new HashMap<>();
        apply.put("matchId", "m1");
        apply.put("userId", me);
        apply.put("name", "李四");
        apply.put("mobile", "13800000002");
        apply.put("company", "一连");
        apply.put("sex", 1);
        apply.put("birthday", "1990-01-01");
        apply.put("photo", "http://img.example/p.png");
        apply.put("province", "110000");
        apply.put("city", "110100");
        apply.put("area", "110101");
        apply.put("street", "110101001");
        apply.put("provinceName", "北京市");
        apply.put("streetName", "东华门街道");
        apply.put("reviewStatus", "2");
        apply.put("reviewFailCause", "照片不清晰");
        Backend.put("match/apply", apply);

        Activity d = details();
        AppDriver.click(d.findViewById(R.id.tv_applyOrAnswer));
        // Polls until a started activity is queued, because follow needs one to exist before it
        // can build the next screen.
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Activity form = AppDriver.follow(d);
        assertTrue(form instanceof CompetitionApplyActivity);
        assertTrue(AppDriver.shows(form.getWindow().getDecorView(), "照片不清晰"));
        ((TextView) form.findViewById(R.id.tv_phone)).setText("13900000009");
        AppDriver.click(form.findViewById(R.id.tv_submit));
        AppDriver.waitFor(form::isFinishing);
        // The seeded application is already a row, so the check reads the last row. It must carry
        // the edited mobile and keep the unchanged name.
        List<Map<String, Object>> rows = Backend.rows("match/apply");
        assertEquals("13900000009", rows.get(rows.size() - 1).get("mobile"));
        assertEquals("李四", rows.get(rows.size() - 1).get("name"));
    }

    /**
     * Two single-choice questions whose right answers are A and B. The test picks B for q1 (wrong)
     * and B for q2 (right), so the result screen must show 1 right, 1 wrong, a score of "1" and
     * "共2题".
     */
    @Test
    public void answersAreScoredAgainstTheStoredQuestions() {
        Map<String, Object> match = new HashMap<>();
        match.put("id", "m2");
        match.put("name", "知识答题赛");
        match.put("answer", true);
        match.put("qaCountdown", 600);
        Backend.put("match", match);
        for (String[] q : new String[][]{{"q1", "A"}, {"q2", "B"}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", q[0]);
            row.put("matchId", "m2");
            row.put("typeName", "单选题");
            row.put("question", "题目" + q[0]);
            row.put("options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]");
            row.put("answer", q[1]);
            row.put("parsing", "解析" + q[0]);
            Backend.put("match/qa/questions", row);
        }
        Activity quiz = openQuiz("m2");
        RecyclerView pager = quiz.findViewById(R.id.rl_viewpager);
        pick(pager, 0, 1);                               // q1: B (A is right)
        pager.smoothScrollToPosition(1);                 // swipe on
        // Gives the smooth scroll a second of idle time, so page 1 is laid out and its view holder
        // exists for the lookup below.
        AppDriver.idle(1000);
        // The same submit view is clicked twice below, and this stays valid because the pager
        // remains on page 1.
        android.view.View submit = pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_submit);
        android.view.View root = quiz.getWindow().getDecorView();
        AppDriver.click(submit);                         // q2 still open
        assertTrue(AppDriver.shows(root, "当前还有未答的题目"));
        // Cancelling the unanswered-question prompt keeps the quiz open, so q2 can still be
        // answered before submitting again.
        AppDriver.click(AppDriver.withText(root, "取消"));
        pick(pager, 1, 1);                               // q2: B (right)
        AppDriver.click(submit);
        assertTrue(AppDriver.shows(root, "答题已完成"));
        AppDriver.click(confirm(root));
        AppDriver.waitFor(quiz::isFinishing);

        // The quiz finishes and starts the result screen, which then fills its counts; the wait
        // below holds until the "答对" text has arrived.
        Activity result = AppDriver.follow(quiz);
        assertTrue(result instanceof AnswerResultActivity);
        TextView right = result.findViewById(R.id.tv_answer_right);
        AppDriver.waitFor(() -> right.getText().toString().startsWith("答对"));
        assertEquals("答对1题", right.getText().toString());
        assertEquals("答错1题", ((TextView) result.findViewById(R.id.tv_answer_error)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_user_score)).getText().toString());
        assertEquals("共2题", ((TextView) result.findViewById(R.id.answer_size)).getText().toString());

        // Cell 0 is q1. Tapping it opens StudyDatumActivity as a review that shows the question,
        // the right answer A and its parsing text.
        RecyclerView cells = result.findViewById(R.id.rl_result);            // review q1
        AppDriver.click(cells.getChildAt(0).findViewById(R.id.cb_result));
        Activity review = AppDriver.follow(result);
        assertTrue(review instanceof StudyDatumActivity);
        RecyclerView pages = review.findViewById(R.id.rl_viewpager);
        AppDriver.waitFor(() -> pages.findViewHolderForAdapterPosition(0) != null);
        android.view.View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppDriver.shows(page, "题目q1"));
        assertEquals("A", ((TextView) page.findViewById(R.id.tv_answer)).getText().toString());
        assertTrue(AppDriver.shows(page, "解析q1"));
    }

    /** The answers cannot reach the server: the quiz says so and stays open. */
    @Test
    public void submitThatFailsIsShown() {
        // AppDriver.row builds a map from alternating keys and values. Match m3 has a single
        // question whose right answer is A.
        Backend.put("match", AppDriver.row("id", "m3", "name", "知识答题赛", "answer", true, "qaCountdown", 600));
        Backend.put("match/qa/questions", AppDriver.row("id", "q1", "matchId", "m3", "typeName", "单选题", "question", "题目q1",
                "options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]", "answer", "A"));
        Activity quiz = openQuiz("m3");
        RecyclerView pager = quiz.findViewById(R.id.rl_viewpager);
        pick(pager, 0, 0);                               // q1: A
        AppDriver.click(pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_submit));
        // The backend stops after the confirm dialog is up and before it is accepted, so only the
        // submission itself meets the failure.
        Backend.stop();                                  // the network is lost
        AppDriver.click(confirm(quiz.getWindow().getDecorView()));
        AppDriver.waitFor(() -> "连接服务器失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After a failed send the quiz stays open rather than moving on to a result screen.
        assertFalse(quiz.isFinishing());
        // DataServiceAns is a process-wide singleton, so without this reset its results would leak
        // into later tests run in the same JVM.
        cn.melvirio.garmerix.service.DataServiceAns.getInstance().setResults(null); // as the screen's end does: the next quiz starts afresh
    }

    /** A quiz match's details, once they offer 答题: its intro, and the quiz its start opens. */
    private static Activity openQuiz(String id) {
        // Opens a quiz match's details, waits until the action button reads "答题", which means the
        // match loaded with its answer flag, then goes through the intro to the quiz.
        Activity d = AppDriver.start(CompetitionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class).putExtra("id", id));
        TextView go = d.findViewById(R.id.tv_applyOrAnswer);
        AppDriver.waitFor(() -> "答题".equals(go.getText().toString()));
        AppDriver.click(go);
        Activity intro = AppDriver.follow(d);
        AppDriver.click(intro.findViewById(R.id.btn_answer_start));
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(intro).peekNextStartedActivity() != null);
        return AppDriver.follow(intro);
    }

    /**
     * option 0 is A and option 1 is B. Because the list's first row holds the question, option n
     * is child n + 1.
     */
    private static void pick(RecyclerView pager, int question, int option) {
        RecyclerView options = pager.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.rl_answer);
        AppDriver.click(options.getChildAt(option + 1).findViewById(R.id.line_item));   // row 0 is the question
    }

    /**
     * Depth-first search for the first view, Buttons included since they are TextViews, whose text
     * is exactly "确定". Returns null when there is none.
     */
    private static android.view.View confirm(android.view.View root) {
        if (root instanceof TextView && "确定".contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = confirm(g.getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Category c7 claims 12 questions while only one question is stored. So the list's "共12题" and
     * the pager's "/12" come from categoryQuestionCount, not from the number of rows loaded.
     */
    @Test
    public void studyMaterialsListTheMatchCategories() {
        Map<String, Object> category = new HashMap<>();
        category.put("matchId", "m1");
        category.put("category", "c7");
        category.put("categoryName", "兵役法规");
        category.put("categoryQuestionCount", "12");
        Backend.put("match/question/category/list", category);
        Map<String, Object> question = new HashMap<>();
        question.put("matchId", "m1");
        question.put("category", "c7");
        question.put("question", "服役年龄是？");
        question.put("options", "[{\"key\":\"A\",\"value\":\"18\"}]");
        question.put("answer", "A");
        Backend.put("match/question/list", question);
        Activity list = AppDriver.start(StudyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyListActivity.class).putExtra("id", "m1"));
        RecyclerView rows = list.findViewById(R.id.rl_datum_list);
        AppDriver.waitFor(() -> AppDriver.shows(rows, "兵役法规"));
        assertTrue(AppDriver.shows(rows, "共12题"));
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.datum_item));
        // Robolectric records a started activity without launching it, so the test checks the
        // intent's target and extras and then starts that intent itself.
        Intent next = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(StudyDatumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c7", next.getStringExtra("category"));
        assertEquals("m1", next.getStringExtra("id"));
        Activity datum = AppDriver.start(StudyDatumActivity.class, next);
        RecyclerView pages = datum.findViewById(R.id.rl_viewpager);
        AppDriver.waitFor(() -> pages.getChildCount() > 0 && AppDriver.shows(pages, "服役年龄"));
        assertTrue(AppDriver.shows(pages, "/12"));
    }

    /** The study materials cannot be loaded: the screen says so. */
    @Test
    public void studyMaterialsThatFailToLoadAreShown() {
        // With no answer result left in the singleton, the screen has to load the category from
        // the network. The stopped backend makes that load fail and show the toast.
        AnswerDataService.getInstance().setDataBean(null);   // as the quiz screen's end does: no answer result to review
        Backend.stop();                                      // the network is lost
        AppDriver.start(StudyDatumActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyDatumActivity.class)
                .putExtra("id", "m1").putExtra("category", "c7"));
        AppDriver.waitFor(() -> "连接服务器失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The match list is a fragment, hosted here in a bare FragmentActivity. The row must show m1's
     * times reformatted from "2020-01-01 00:00:00" to "2020.01.01-2099.01.01", and tapping the row
     * must ask for details with id m1.
     */
    @Test
    public void listOpensTheDetails() {
        android.support.v4.app.FragmentActivity home = org.robolectric.Robolectric
                .buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CompetitionFragment()).commitNow();
        RecyclerView rows = home.findViewById(R.id.rl_competition);
        AppDriver.waitFor(() -> AppDriver.shows(rows, "国防知识竞赛"));
        assertTrue(AppDriver.shows(rows, "2020.01.01-2099.01.01"));
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.line_item));
        Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CompetitionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("id"));
    }

    /**
     * Match m3 carries a rankUrl. The menu's rank item opens RankTopActivity, which loads that URL
     * exactly as given.
     */
    @Test
    public void rankingPageOpensThePersonalRanking() {
        Map<String, Object> m = new HashMap<>();
        m.put("id", "m3");
        m.put("name", "排行赛");
        m.put("rankUrl", "http://web.example/rank?matchId=m3");
        Backend.put("match", m);
        Activity d = AppDriver.start(CompetitionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionDetailsActivity.class).putExtra("id", "m3"));
        TextView name = d.findViewById(R.id.tv_name);
        AppDriver.waitFor(() -> "排行赛".equals(name.getText().toString()));
        AppDriver.click(d.findViewById(R.id.iv_menu));
        // The rank item is searched from the details window's decor view rather than by the
        // activity's findViewById.
        AppDriver.click(d.getWindow().getDecorView().findViewById(R.id.rank_top));
        Activity top = AppDriver.follow(d);
        assertTrue(top instanceof RankTopActivity);
        android.webkit.WebView page = web(top.getWindow().getDecorView());
        assertEquals("http://web.example/rank?matchId=m3", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        // The page's JavaScript bridge is registered under the name "android". The test calls it
        // directly, as the page's script would, to open the personal ranking.
        AndroidInterface bridge = (AndroidInterface) org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("android");
        bridge.intentToRankPersonal("http://web.example/rank/personal?userId=7");     // the page's call
        // Runs queued main-thread work so the activity start requested by the bridge is recorded
        // before follow reads it.
        AppDriver.idle();
        Activity mine = AppDriver.follow(top);
        assertTrue(mine instanceof PersonalRankActivity);
        assertEquals("http://web.example/rank/personal?userId=7",
                org.robolectric.Shadows.shadowOf(web(mine.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView under v, or null if there is none.
     */
    private static android.webkit.WebView web(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = web(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * A vote turns the one player's "0票" into "1票" and stores one vote row. A fresh list screen
     * opened with the same intent must also show "1票" and "已投", so the vote is not held only in
     * the first screen's views.
     */
    @Test
    public void voteIsCounted() {
        Activity d = details();
        AppDriver.click(d.findViewById(R.id.tv_vote));
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Activity list = AppDriver.follow(d);
        RecyclerView players = list.findViewById(R.id.rl_player_list);
        AppDriver.waitFor(() -> players.getChildCount() == 1 && AppDriver.shows(players, "0票"));
        AppDriver.click(players.getChildAt(0).findViewById(R.id.cb_vote));
        AppDriver.waitFor(() -> AppDriver.shows(players, "1票"));
        assertEquals(1, Backend.rows("vote").size());

        Activity again = AppDriver.start(VotePlayerListActivity.class, list.getIntent());
        RecyclerView shown = again.findViewById(R.id.rl_player_list);
        AppDriver.waitFor(() -> AppDriver.shows(shown, "1票") && AppDriver.shows(shown, "已投"));
    }
}
