/*
 * Drives the older competition screens under Robolectric, starting from ApplyDetailsActivity for a
 * competition seeded in Backend under the competition paths. details() grants the requested
 * permissions, starts MainActivity and then opens a competition's details, waiting until its main
 * button shows the expected action. myWorks and openQuiz build on details(). pick taps one option
 * of the quiz's visible question. The tests follow each activity the last one started and check
 * the rows written back under vote, competition/works and quizRecord.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.AnswerCompetitionActivity;
import cn.melvirio.garmerix.activity.AnswerCompetitionDetailsActivity;
import cn.melvirio.garmerix.activity.AnswerRankingActivity;
import cn.melvirio.garmerix.activity.AnswerSheetActivity;
import cn.melvirio.garmerix.activity.ApplyAnswerActivity;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.activity.EnteredFilmActivity;
import cn.melvirio.garmerix.activity.LearningFilesActivity;
import cn.melvirio.garmerix.activity.SpecialEventsActivity;
import cn.melvirio.garmerix.activity.TeamActivity;
import cn.melvirio.garmerix.activity.VotePlayerDetailsActivity;
import cn.melvirio.garmerix.activity.VoteDetailsActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older competition flow: a vote counted and the player's page; my works listed, opened and deleted; the study files, a quiz answered, scored, reviewed and ranked with the team's members. */
@RunWith(RobolectricTestRunner.class)
public class OldCompetitionTest {

    /**
     * A vote competition: the player shows with zero votes, and ticking the vote box stores a vote
     * for u9. Reopened, the list shows 1 vote and the voted mark. The player's page shows the
     * count, the player type and the work.
     */
    @Test
    public void voteIsCounted() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000003", "pw123456");
        Map<String, Object> c = new HashMap<>();
        c.put("id", "c1");
        c.put("name", "最美民兵评选");
        // Type 2 is the kind for which details offers 去投票 (type 3 offers 去答题 below), and the start
        // and end times put the competition in progress.
        c.put("type", 2);
        c.put("participantType", 1);
        c.put("startTime", "2020-01-01 00:00:00");
        c.put("endTime", "2099-01-01 00:00:00");
        Backend.put("competition", c);
        Map<String, Object> p = new HashMap<>();
        // u9 links the player to the work below and becomes the vote's targetId.
        p.put("userId", "u9");
        p.put("targetUserName", "王五");
        p.put("department", "一连");
        p.put("competitionId", "c1");
        Backend.put("competition/vote/players", p);
        Map<String, Object> work = new HashMap<>();
        work.put("competitionId", "c1");
        work.put("userId", "u9");
        work.put("type", "1");
        work.put("url", "http://img.example/w.png");
        work.put("description", "训练掠影");
        Backend.put("competition/works", work);

        Activity d = details("c1", "去投票");
        AppDriver.click(d.findViewById(R.id.btn_apply_submit));
        // The vote screen opens only after a request, hence the wait for a started intent.
        AppDriver.waitFor(() -> Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Activity vote = AppDriver.follow(d);
        assertTrue(vote instanceof VoteDetailsActivity);
        RecyclerView players = vote.findViewById(R.id.rl_paler_details);
        // The name and a count of 0 must both show before the vote is cast.
        AppDriver.waitFor(() -> AppDriver.shows(players, "王五") && AppDriver.shows(players, "0票"));
        AppDriver.click(players.getChildAt(0).findViewById(R.id.cb_vote));
        AppDriver.waitFor(() -> !Backend.rows("vote").isEmpty());
        assertEquals("u9", Backend.rows("vote").get(0).get("targetId"));

        Activity again = AppDriver.start(VoteDetailsActivity.class, vote.getIntent());   // counts are read on return
        RecyclerView shown = again.findViewById(R.id.rl_paler_details);
        AppDriver.waitFor(() -> AppDriver.shows(shown, "1票") && AppDriver.shows(shown, "已投"));

        // Clicking the row itself, rather than its check box, opens the player's page.
        AppDriver.click(shown.getChildAt(0));                                   // the player's page
        Activity player = AppDriver.follow(again);
        assertTrue(player instanceof VotePlayerDetailsActivity);
        android.widget.TextView votes = player.findViewById(R.id.tv_vote_num);
        AppDriver.waitFor(() -> votes.getText().length() > 0);
        assertEquals("1", votes.getText().toString());
        assertEquals("王五", ((android.widget.TextView) player.findViewById(R.id.tv_name)).getText().toString());
        // participantType 1 is shown as an individual competition.
        assertEquals("个人赛", ((android.widget.TextView) player.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(AppDriver.shows(player.findViewById(R.id.player_production), "训练掠影"));
    }

    /**
     * My works: the list shows the competition name and a count of one. Editing opens the
     * description with its two pictures. Deleting removes the row from the backend and from the
     * list.
     */
    @Test
    public void ownWorksAreListedOpenedAndDeleted() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000010", "pw123456");
        // Type 1 takes pictures, and the url holds two addresses joined by "|", which the editor
        // shows as two picture cells.
        Activity works = myWorks("c3", "军营风采摄影赛", me, 1, "http://img.example/a.png|http://img.example/b.png", "边防日出");
        assertTrue(works instanceof SpecialEventsActivity);
        android.view.View root = works.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "边防日出"));
        assertEquals("军营风采摄影赛", ((android.widget.TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("作品(1)", ((android.widget.TextView) root.findViewById(R.id.tv_productionSize)).getText().toString());
        RecyclerView list = root.findViewById(R.id.rl_production);

        AppDriver.click(list.getChildAt(0).findViewById(R.id.vt_editor));      // the work opens for editing
        Activity edit = AppDriver.follow(works);
        assertTrue(edit instanceof EnteredFilmActivity);
        assertEquals("边防日出", ((android.widget.TextView) edit.findViewById(R.id.et_content)).getText().toString());
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.ry_chooseImage)).getAdapter().getItemCount());  // two pictures and the add cell

        AppDriver.click(list.getChildAt(0).findViewById(R.id.tv_del_production));
        // The backend row goes first, and the list is checked only after that, because it updates
        // after the delete request.
        AppDriver.waitFor(() -> Backend.rows("competition/works").isEmpty());
        AppDriver.waitFor(() -> !AppDriver.shows(root, "边防日出"));
    }

    /** A vote in progress whose picture switch is off and that names no video switch opens as any other. */
    @Test
    public void voteWithoutVideoSwitchOpens() {
        // No user signs in for this test; only the competition is seeded.
        AppDriver.startBackend();
        Map<String, Object> c = new HashMap<>();
        c.put("id", "c7");
        c.put("name", "民兵风采评选");
        c.put("type", 2);
        c.put("participantType", 1);
        c.put("isWorksImage", "0");
        c.put("startTime", "2020-01-01 00:00:00");
        c.put("endTime", "2099-01-01 00:00:00");
        Backend.put("competition", c);
        Activity d = details("c7", "去投票");
        // The status view reads 进行中 once the details have loaded, so a missing video switch does
        // not stop the screen from opening.
        assertEquals("进行中", ((android.widget.TextView) d.findViewById(R.id.competition_type)).getText().toString());
    }

    /** A video work opened for editing: closing its video offers the add cell again. */
    @Test
    public void closedVideoOffersTheAddCell() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000012", "pw123456");
        // Type 2 is a video work, so the editor shows the video instead of picture cells.
        Activity works = myWorks("c8", "军营风采视频赛", me, 2, "http://video.example/v.mp4", "巡逻路上");
        android.view.View root = works.getWindow().getDecorView();
        AppDriver.waitFor(() -> AppDriver.shows(root, "巡逻路上"));
        AppDriver.click(((RecyclerView) root.findViewById(R.id.rl_production)).getChildAt(0).findViewById(R.id.vt_editor));
        Activity edit = AppDriver.follow(works);
        AppDriver.click(edit.findViewById(R.id.relat_video).findViewById(R.id.image_close));   // the video is closed
        // With the video closed, no picture is left, and the picker holds only its add cell, so
        // the count is 1.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.ry_chooseImage)).getAdapter().getItemCount());  // the add cell
    }

    /** A vote in progress that takes pictures (work type 1) or videos (type 2), with one work of mine: my works, opened from its details. */
    private static Activity myWorks(String id, String name, String me, int type, String url, String description) {
        Map<String, Object> c = new HashMap<>();
        c.put("id", id);
        c.put("name", name);
        c.put("type", 2);
        c.put("participantType", 1);
        // Exactly one switch is "1", chosen by the work type; the other is "0".
        c.put("isWorksImage", type == 1 ? "1" : "0");
        c.put("isWorksVideo", type == 2 ? "1" : "0");
        c.put("status", "2");
        c.put("startTime", "2020-01-01 00:00:00");
        c.put("endTime", "2099-01-01 00:00:00");
        Backend.put("competition", c);
        Map<String, Object> work = new HashMap<>();
        work.put("competitionId", id);
        work.put("userId", me);
        // Here the work type is stored as an integer, matching the type argument.
        work.put("type", type);
        work.put("url", url);
        work.put("description", description);
        Backend.put("competition/works", work);
        Activity d = details(id, "去投票");
        // iv_collect opens the user's own works for this competition.
        AppDriver.click(d.findViewById(R.id.iv_collect));                      // my works
        return AppDriver.follow(d);
    }

    /**
     * Opens the details of the competition with this id and returns once its main button reads
     * action, the sign that the competition has loaded and which flow it offers.
     */
    static Activity details(String id, String action) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try { // the user allows the permissions the app asks for
            // Every permission the manifest requests is granted up front, so no permission prompt
            // stands in the way of the screens.
            Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // This turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
        AppDriver.start(MainActivity.class, new Intent());
        Activity d = AppDriver.start(ApplyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyDetailsActivity.class).putExtra("competitionID", id));
        Button go = d.findViewById(R.id.btn_apply_submit);
        // The button text is set only after the competition loads, so waiting on it covers both
        // the load and the expected type.
        AppDriver.waitFor(() -> action.equals(go.getText().toString()));
        return d;
    }

    /**
     * A quiz competition: the study files list a category, and the 600 s timer counts down.
     * Picking B twice gives 50 points. The review shows the right and the given answer, and the
     * ranking shows the team, whose two members score 50 and 0.
     */
    @Test
    public void quizIsScoredReviewedAndRanked() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000008", "pw123456");
        Map<String, Object> c = new HashMap<>();
        c.put("id", "c2");
        c.put("name", "国防知识答题赛");
        c.put("type", 3);
        c.put("participantType", 1);
        c.put("notice", "须知");
        c.put("rule", "规则");
        // limitTime is in seconds: 600 s is 10 minutes, and after the first tick 599 s reads as 9
        // minutes.
        c.put("limitTime", "600");
        c.put("startTime", "2020-01-01 00:00:00");
        c.put("endTime", "2099-01-01 00:00:00");
        Backend.put("competition", c);
        for (String[] q : new String[][]{{"q1", "A"}, {"q2", "B"}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", q[0]);
            row.put("competitionId", "c2");
            row.put("question", "题目" + q[0]);
            row.put("type", 1);
            row.put("typeName", "单选题");
            row.put("options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]");
            row.put("answer", q[1]);
            row.put("parsing", "解析" + q[0]);
            Backend.put("competition/qa/questions", row);
        }
        Map<String, Object> category = new HashMap<>();
        category.put("competitionId", "c2");
        category.put("category", 7);
        category.put("categoryName", "兵役法规");
        Backend.put("competition/categorys", category);
        for (String[] m : new String[][]{{me, "李四"}, {"u7", "王五"}}) {               // a team's applications
            Map<String, Object> apply = new HashMap<>();
            apply.put("competitionId", "c2");
            apply.put("userId", m[0]);
            apply.put("name", m[1]);
            apply.put("department", "一连");
            apply.put("team", "猛虎队");
            Backend.put("competition/apply", apply);
        }
        Activity d = details("c2", "去答题");
        AppDriver.click(d.findViewById(R.id.btn_apply_submit));
        Activity start = AppDriver.follow(d);
        assertTrue(start instanceof ApplyAnswerActivity);
        AppDriver.click(start.findViewById(R.id.tv_content));                  // the study files
        Activity files = AppDriver.follow(start);
        assertTrue(files instanceof LearningFilesActivity);
        RecyclerView categories = files.findViewById(R.id.rl_learning);
        AppDriver.waitFor(() -> AppDriver.shows(categories, "兵役法规"));
        // The start button is clicked on the start screen, not on the files screen, which is left
        // open above it.
        AppDriver.click(start.findViewById(R.id.btn_answer_start));
        AppDriver.waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        Activity quiz = AppDriver.follow(start);
        assertTrue(quiz instanceof AnswerCompetitionActivity);
        android.widget.TextView next = quiz.findViewById(R.id.next);
        android.widget.TextView minutes = quiz.findViewById(R.id.tv_minute);
        AppDriver.waitFor(() -> "9".equals(minutes.getText().toString()));   // 600 s counting down
        pick(quiz, 1);                      // q1: B (A is right)
        AppDriver.click(next);
        // After the first question the button turns into submit, because only one question
        // remains.
        assertEquals("提交", next.getText().toString());
        pick(quiz, 1);                      // q2: B (right)
        AppDriver.click(next);
        AppDriver.waitFor(quiz::isFinishing);

        Activity sheet = AppDriver.follow(quiz);
        assertTrue(sheet instanceof AnswerSheetActivity);
        android.widget.TextView score = sheet.findViewById(R.id.tv_count);
        AppDriver.waitFor(() -> score.getText().toString().endsWith("分"));
        // One right answer out of two gives 50, so the score is out of 100 and split over the
        // questions.
        assertEquals("50分", score.getText().toString());
        RecyclerView cells = sheet.findViewById(R.id.ry_day_question);
        // The first cell opens the review of q1, whose right answer is A; the given answer was B.
        AppDriver.click(cells.getChildAt(0).findViewById(R.id.tv_item));
        Activity review = AppDriver.follow(sheet);
        assertTrue(review instanceof AnswerCompetitionDetailsActivity);
        assertEquals("A", ((android.widget.TextView) review.findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("B", ((android.widget.TextView) review.findViewById(R.id.tv_userAnswer)).getText().toString());

        // The sheet's next button opens the ranking only after a request, hence the wait for a
        // started intent.
        AppDriver.click(sheet.findViewById(R.id.next));
        AppDriver.waitFor(() -> Shadows.shadowOf(sheet).peekNextStartedActivity() != null);
        Activity ranking = AppDriver.follow(sheet);
        assertTrue(ranking instanceof AnswerRankingActivity);
        RecyclerView rows = ranking.findViewById(R.id.recy_bill);
        AppDriver.waitFor(() -> AppDriver.shows(rows, "50分") && AppDriver.shows(rows, "猛虎队"));
        assertEquals("50分", ((android.widget.TextView) ranking.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("猛虎队", ((android.widget.TextView) ranking.findViewById(R.id.tv_name)).getText().toString());
        // line_team opens the members of the team shown in the ranking row.
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.line_team));      // the team's members
        Activity team = AppDriver.follow(ranking);
        assertTrue(team instanceof TeamActivity);
        RecyclerView members = team.findViewById(R.id.vote_rank_list);
        AppDriver.idle();
        // Both team applications are listed: the signed-in user first, and then the other member,
        // who never answered.
        assertEquals(2, members.getChildCount());
        assertEquals("李四", ((android.widget.TextView) members.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50", ((android.widget.TextView) members.getChildAt(0).findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("0", ((android.widget.TextView) members.getChildAt(1).findViewById(R.id.tv_grade)).getText().toString());
    }

    /** The quiz's time runs out on its second question: the answer given is submitted and the answer sheet opens. */
    @Test
    public void quizIsSubmittedWhenItsTimeRunsOut() {
        Activity quiz = openQuiz("13800000018", "c3", "限时答题赛", "4", "q1", "q2");
        pick(quiz, 0);                      // q1: A (right)
        AppDriver.click(quiz.findViewById(R.id.next));
        AppDriver.waitFor(quiz::isFinishing);   // q2 unanswered when the 4 s run out
        // The seconds field reads 0 when the time runs out and the quiz submits on its own.
        assertEquals("0", ((android.widget.TextView) quiz.findViewById(R.id.tv_second)).getText().toString());
        assertTrue(AppDriver.follow(quiz) instanceof AnswerSheetActivity);
        // The stored answers hold only the pick made on q1; the unanswered q2 adds no entry.
        assertEquals(java.util.Collections.singletonList("A"), Backend.rows("quizRecord").get(0).get("answers"));
    }

    /** The answers cannot reach the server: once it is back they are sent again with the same button. */
    @Test
    public void failedSubmitIsSentAgain() throws Exception {
        // A single question with 600 s, so the time does not run out during the test and the first
        // next turns into submit.
        Activity quiz = openQuiz("13800000019", "c4", "答题赛", "600", "q1");
        android.widget.TextView next = quiz.findViewById(R.id.next);
        pick(quiz, 0);                      // q1: A (right)
        AppDriver.click(next);
        assertEquals("提交", next.getText().toString());
        Backend.stop();                     // the network is lost
        AppDriver.click(next);
        // The failed submit raises this toast, and the quiz stays open with its button.
        AppDriver.waitFor(() -> "提交失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Backend.start();                    // and back
        AppDriver.click(next);
        AppDriver.waitFor(quiz::isFinishing);
        // The retry stores the same single answer once the backend is back.
        assertEquals(java.util.Collections.singletonList("A"), Backend.rows("quizRecord").get(0).get("answers"));
    }

    /** A quiz competition of {@code limitTime} seconds whose single-choice questions all have A for answer, applied to by a user signed in with {@code phone}: its quiz, opened from its details. */
    private static Activity openQuiz(String phone, String id, String name, String limitTime, String... questions) {
        AppDriver.startBackend();
        String me = AppDriver.signIn(phone, "pw123456");
        Backend.put("competition", AppDriver.row("id", id, "name", name, "type", 3, "participantType", 1,
                "limitTime", limitTime, "startTime", "2020-01-01 00:00:00", "endTime", "2099-01-01 00:00:00"));
        for (String q : questions) {
            Backend.put("competition/qa/questions", AppDriver.row("id", q, "competitionId", id, "question", "题目" + q,
                    "type", 1, "typeName", "单选题", "options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]", "answer", "A"));
        }
        // The apply row ties the signed-in user to this competition; details is then expected to
        // offer 去答题.
        Backend.put("competition/apply", AppDriver.row("competitionId", id, "userId", me, "name", "李四"));
        Activity d = details(id, "去答题");
        AppDriver.click(d.findViewById(R.id.btn_apply_submit));
        Activity start = AppDriver.follow(d);
        AppDriver.click(start.findViewById(R.id.btn_answer_start));
        AppDriver.waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        return AppDriver.follow(start);
    }

    /**
     * option is the index in the options list of the first question shown, so with the options
     * seeded here 0 picks A and 1 picks B.
     */
    private static void pick(Activity quiz, int option) {
        RecyclerView list = quiz.findViewById(R.id.ry_day_question);
        RecyclerView options = list.getChildAt(0).findViewById(R.id.recy_item);
        AppDriver.click(options.getChildAt(option).findViewById(R.id.tv_item));
    }
}
