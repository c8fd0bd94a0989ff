/*
 * Drives the competition screens of the home tab under Robolectric, against a Backend whose rows
 * are put under request paths such as activity/match/phase/list. Each test starts the backend,
 * signs a user in and seeds the rows it needs. It then starts one activity with its extras and
 * walks the screens each click opens through AppDriver.follow. It checks both the views and the
 * rows the app writes back, such as the sign-up and vote rows. refusedForm and match() build the
 * seeded state that several tests share. The tests that stop the backend start it again before
 * they check the stored result.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.ActionInfo2Activity;
import cn.melvirio.garmerix.action.ActionInfo3Activity;
import cn.melvirio.garmerix.action.ActionInfoActivity;
import cn.melvirio.garmerix.action.ActionListActivity;
import cn.melvirio.garmerix.action.MineInformationActivity;
import cn.melvirio.garmerix.action.StuInfoActivity;
import cn.melvirio.garmerix.action.phaseActivity;
import cn.melvirio.garmerix.homepage.AnsListActivity;
import cn.melvirio.garmerix.homepage.MeansActivity;
import cn.melvirio.garmerix.homepage.QuestionActivity;
import cn.melvirio.garmerix.homepage.Question2Activity;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab's competitions: a phase, the refused sign-up shown, mended and stored again; practice marked; the timed quiz scored; a vote in the ranking; an entrant's page votes and shares. */
@RunWith(RobolectricTestRunner.class)
public class JingsaiTest {

    /**
     * A refused sign-up shows its audit reason on the form. Editing the mobile number and saving
     * writes the new number into the same sign-up row.
     */
    @Test
    public void refusedSignUpIsMended() {
        // refusedForm returns only once the field shows this seeded number, so the edit below is a
        // real change.
        Activity form = refusedForm("13800000004");
        TextView mobile = form.findViewById(R.id.et_info);
        // The reason seeded in refusedForm must appear somewhere in the form's view tree, not in
        // one fixed view.
        assertTrue(AppDriver.shows(form.getWindow().getDecorView(), "照片不清晰"));
        mobile.setText("13900000004");
        AppDriver.click(form.findViewById(R.id.tv_sure));     // the save button, as its binding wires it
        // Saving completes asynchronously, so the test polls the stored row rather than asserting
        // after the click; get(0) relies on refusedForm seeding a single sign-up row.
        AppDriver.waitFor(() -> "13900000004".equals(Backend.rows("activity/match/sign/up").get(0).get("phoneNum")));
    }

    /** A new photo for the refused sign-up: its upload that finds no network says so; once back, the new photo is stored in place of the refused one. */
    @Test
    public void refusedSignUpGetsItsNewPhoto() throws Exception {
        Activity form = refusedForm("13800000014");
        // After this pick the form holds an unsent picture, so save has to upload it before it can
        // store the sign-up.
        SignUpAddressTest.albumPhoto(form);
        Backend.stop();                     // the network is lost
        AppDriver.click(form.findViewById(R.id.tv_sure));
        // The failed upload only raises a toast and leaves the form open, so the same save button
        // can be pressed again once the backend is back.
        AppDriver.waitFor(() -> "上传图片失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        Backend.start();                    // and back
        AppDriver.click(form.findViewById(R.id.tv_sure));
        // The form finishing is the signal that the save went through; the stored row is read only
        // after that.
        AppDriver.waitFor(form::isFinishing);
        // The seeded photo address has no /files/ part, so this passes only if the sign-up now
        // points at the uploaded picture.
        assertTrue(String.valueOf(Backend.rows("activity/match/sign/up").get(0).get("photo")).contains("/files/"));
    }

    /** A new photo deleted again is not sent: save asks for a photo. */
    @Test
    public void deletedPhotoIsNotSent() throws Exception {
        Activity form = refusedForm("13800000015");
        SignUpAddressTest.albumPhoto(form);
        // Tapping the picked picture deletes it, leaving the form with no photo to send.
        AppDriver.click(form.findViewById(R.id.iv_info_head3));
        AppDriver.click(form.findViewById(R.id.tv_sure));
        // The refusal comes before any request, so the toast is already there right after the
        // click; settle then lets any pending work run so that the not-finishing check means
        // something.
        assertEquals("请上传本人形象照", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        assertFalse(form.isFinishing());
    }

    /**
     * Practice by category: the list shows the seeded category and its count, and opening it loads
     * only the questions whose categoryValue matches. A wrong pick is marked after next.
     */
    @Test
    public void practiceMarksTheAnswerOfTheChosenCategory() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000007", "pw123456");
        Map<String, Object> category = new HashMap<>();
        category.put("categoryLable", "国防知识");
        category.put("categoryValue", "gf");
        // num is a string here; it is shown in the list as a count of 1.
        category.put("num", "1");
        Backend.put("activity/match/match/questions/category", category);
        // Two questions in different categories (gf and ls); only the gf one may reach the quiz.
        for (String[] q : new String[][]{{"gf", "国防题"}, {"ls", "历史题"}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("categoryValue", q[0]);
            row.put("title", q[1]);
            row.put("problemType", "radio");
            // The options are a JSON array kept as one string, each entry a key and its label.
            row.put("options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]");
            row.put("answer", "A");
            row.put("remark", "解析");
            Backend.put("activity/match/match/questions", row);
        }
        Activity means = AppDriver.start(MeansActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MeansActivity.class).putExtra("matchId", "5").putExtra("phaseId", "8"));
        RecyclerView list = means.findViewById(R.id.recycle);
        // The categories arrive asynchronously, so the test waits for the label before reading the
        // count.
        AppDriver.waitFor(() -> AppDriver.shows(list, "国防知识"));
        assertTrue(AppDriver.shows(list, "共1题"));
        // The click goes to the item view inside the first row, not to the row itself.
        AppDriver.click(list.getChildAt(0).findViewById(R.id.item_means));
        Activity quiz = AppDriver.follow(means);
        assertTrue(quiz instanceof QuestionActivity);
        TextView title = quiz.findViewById(R.id.tv_info);
        AppDriver.waitFor(() -> title.getText().length() > 0);
        assertEquals("国防题", title.getText().toString());
        // The total reads /1; if the ls question leaked past the filter it would read /2.
        assertEquals("/1", ((TextView) quiz.findViewById(R.id.all_num)).getText().toString());
        AppDriver.click(quiz.findViewById(R.id.b_no));              // B (A is right)
        AppDriver.click(quiz.findViewById(R.id.tv_next));
        // Pressing next on the last question both marks the answer wrong and turns the button into
        // its done text.
        assertEquals("错误", ((TextView) quiz.findViewById(R.id.bot_ans)).getText().toString());
        assertEquals("已完成", ((TextView) quiz.findViewById(R.id.tv_next)).getText().toString());
    }

    /**
     * Timed quiz of a phase: the answers are A then B, and both picks are B, so one is wrong and
     * one is right. The result screen scores 1 out of 2.
     */
    @Test
    public void timedQuizIsScoredAgainstThePhaseQuestions() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000005", "pw123456");
        match();
        Map<String, Object> phase = new HashMap<>();
        phase.put("id", "8");
        phase.put("name", "2、答题阶段");
        phase.put("time", "10");
        Backend.put("activity/match/phase/list", phase);
        // Each pair holds an id and its right answer; the titles are built from the id, so "题目q1"
        // identifies the first question.
        for (String[] q : new String[][]{{"q1", "A"}, {"q2", "B"}}) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", q[0]);
            row.put("matchId", "5");
            row.put("title", "题目" + q[0]);
            row.put("problemType", "radio");
            row.put("options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]");
            row.put("answer", q[1]);
            Backend.put("activity/match/match/phase/questions", row);
        }
        Activity info = AppDriver.start(ActionInfo2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfo2Activity.class).putExtra("id", "8").putExtra("action_id", "5").putExtra("name", "2、答题阶段"));
        // The quiz starts only after a request, so the test waits for a started intent before
        // following it.
        AppDriver.click(info.findViewById(R.id.tv_baoming));
        // peekNextStartedActivity leaves the intent queued, so AppDriver.follow can still take it.
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity() != null);
        Activity quiz = AppDriver.follow(info);
        assertTrue(quiz instanceof Question2Activity);
        assertEquals("题目q1", ((TextView) quiz.findViewById(R.id.tv_info)).getText().toString());
        AppDriver.click(quiz.findViewById(R.id.b_no));              // q1: B (A is right)
        TextView sure = quiz.findViewById(R.id.tv_sure);
        AppDriver.click(sure);
        assertEquals("题目q2", ((TextView) quiz.findViewById(R.id.tv_info)).getText().toString());
        // On the last question the confirm button changes its text, so the next click submits
        // instead of moving on.
        assertEquals("提交并查看结果", sure.getText().toString());
        AppDriver.click(quiz.findViewById(R.id.b_no));              // q2: B (right)
        AppDriver.click(sure);

        Activity result = AppDriver.follow(quiz);
        assertTrue(result instanceof AnsListActivity);
        TextView score = result.findViewById(R.id.tv_title2);
        AppDriver.waitFor(() -> score.getText().length() > 0);
        // One point for each right answer: q1 wrong and q2 right gives 1, out of a total of 2
        // questions × 1 point = 2.
        assertEquals("1", score.getText().toString()); // one point a question
        assertEquals("共2道题  共2分", ((TextView) result.findViewById(R.id.tv_title1)).getText().toString());
        // startsWith is used because the text goes on after the two counts.
        assertTrue(((TextView) result.findViewById(R.id.tv_info)).getText().toString().startsWith("答对1道题  答错1道题"));
    }

    /**
     * A category seeded with a count of 0, and with only an ls question stored, opens the quiz
     * screen, which then closes itself.
     */
    @Test
    public void practiceOfACategoryWithoutQuestionsCloses() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000010", "pw123456");
        Backend.put("activity/match/match/questions/category", AppDriver.row("categoryLable", "国防知识", "categoryValue", "gf", "num", "0"));
        Backend.put("activity/match/match/questions", AppDriver.row("categoryValue", "ls", "title", "历史题", "problemType", "radio",
                "options", "[{\"key\":\"A\",\"value\":\"甲\"}]", "answer", "A"));
        Activity means = AppDriver.start(MeansActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MeansActivity.class).putExtra("matchId", "5").putExtra("phaseId", "8"));
        RecyclerView list = means.findViewById(R.id.recycle);
        AppDriver.waitFor(() -> AppDriver.shows(list, "国防知识"));
        AppDriver.click(list.getChildAt(0).findViewById(R.id.item_means));
        Activity quiz = AppDriver.follow(means);
        assertTrue(quiz instanceof QuestionActivity);
        AppDriver.waitFor(quiz::isFinishing);                        // no questions: the screen closes
    }

    /**
     * With a single question, the first confirm already submits and opens the result screen; there
     * is no intermediate step.
     */
    @Test
    public void timedQuizOfOneQuestionIsSubmitted() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000011", "pw123456");
        match();
        Backend.put("activity/match/phase/list", AppDriver.row("id", "8", "name", "2、答题阶段", "time", "10"));
        Backend.put("activity/match/match/phase/questions", AppDriver.row("id", "q1", "matchId", "5", "title", "题目q1",
                "problemType", "radio", "options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]", "answer", "A"));
        Activity info = AppDriver.start(ActionInfo2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfo2Activity.class).putExtra("id", "8").putExtra("action_id", "5").putExtra("name", "2、答题阶段"));
        AppDriver.click(info.findViewById(R.id.tv_baoming));
        AppDriver.waitFor(() -> Shadows.shadowOf(info).peekNextStartedActivity() != null);
        Activity quiz = AppDriver.follow(info);
        // a_no picks A, the right answer; here only the navigation is checked, not the score.
        AppDriver.click(quiz.findViewById(R.id.a_no));
        AppDriver.click(quiz.findViewById(R.id.tv_sure));            // the only question: submits
        assertTrue(AppDriver.follow(quiz) instanceof AnsListActivity);
    }

    /**
     * Voting from the ranking list: the count reads 4, a vote hides the row's vote control and
     * stores a vote for 31, and a fresh screen shows 5. The reopened screen still hides the
     * control, so both the count and the voted state come back from the backend.
     */
    @Test
    public void voteInTheRankingIsCounted() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000006", "pw123456");
        match();
        Map<String, Object> entrant = new HashMap<>();
        entrant.put("id", "31");
        entrant.put("activityMatchId", "5");
        // Phase 9 matches the id extra passed to the phase screen below, so this entrant belongs
        // to the ranking that opens.
        entrant.put("activityMatchPhaseId", "9");
        entrant.put("name", "王五");
        entrant.put("userNum", "0031");
        // canvassNum is stored as a number and shown as the text "4".
        entrant.put("canvassNum", 4);
        Backend.put("activity/match/match/user/list", entrant);
        Activity info = AppDriver.start(ActionInfo2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfo2Activity.class).putExtra("id", "9").putExtra("action_id", "5").putExtra("name", "3、投票阶段"));
        AppDriver.click(info.findViewById(R.id.tv2));
        Activity ranking = AppDriver.follow(info);
        assertTrue(ranking instanceof ActionListActivity);
        RecyclerView list = ranking.findViewById(R.id.rv_base);
        // A child count of 1 together with the name ensures the list has loaded and holds only
        // this entrant.
        AppDriver.waitFor(() -> list.getChildCount() == 1 && AppDriver.shows(list, "王五"));
        assertEquals("4", ((TextView) list.getChildAt(0).findViewById(R.id.tv_student_item_piao)).getText().toString());
        AppDriver.click(list.getChildAt(0).findViewById(R.id.re1));
        AppDriver.waitFor(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.re1).getVisibility() == android.view.View.GONE);    // marked voted
        assertEquals("31", Backend.rows("vote").get(0).get("targetId"));

        // A new activity with the same intent reloads the list, so 4 + 1 = 5 shows that the vote
        // was counted on the backend side.
        Activity again = AppDriver.start(ActionListActivity.class, ranking.getIntent());
        RecyclerView shown = again.findViewById(R.id.rv_base);
        AppDriver.waitFor(() -> shown.getChildCount() == 1);
        assertEquals("5", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_student_item_piao)).getText().toString());
        assertEquals(android.view.View.GONE, shown.getChildAt(0).findViewById(R.id.re1).getVisibility());
    }

    /**
     * An entrant's page, opened from the ranking: it shows the name, the vote count and the
     * entrant number. Voting turns the button to its voted text and stores exactly one vote for
     * 32, and the share menu then closes without closing the page.
     */
    @Test
    public void entrantPageVotesAndShares() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000009", "pw123456");
        match();
        Map<String, Object> entrant = new HashMap<>();
        entrant.put("id", "32");
        entrant.put("activityMatchId", "5");
        entrant.put("activityMatchPhaseId", "9");
        entrant.put("name", "赵六");
        entrant.put("userNum", "0032");
        entrant.put("town", "东华门街道");
        entrant.put("canvassNum", 2);
        Backend.put("activity/match/match/user/list", entrant);
        Activity phase = AppDriver.start(ActionInfo2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfo2Activity.class).putExtra("id", "9").putExtra("action_id", "5").putExtra("name", "3、投票阶段"));
        AppDriver.click(phase.findViewById(R.id.tv2));
        Activity ranking = AppDriver.follow(phase);
        RecyclerView list = ranking.findViewById(R.id.rv_base);
        AppDriver.waitFor(() -> list.getChildCount() == 1 && AppDriver.shows(list, "赵六"));
        // find_lay opens the entrant's page; re1 in the same row would vote instead.
        AppDriver.click(list.getChildAt(0).findViewById(R.id.find_lay));
        Activity info = AppDriver.follow(ranking);
        assertTrue(info instanceof StuInfoActivity);
        assertEquals("赵六", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) info.findViewById(R.id.tv_piao)).getText().toString());
        assertEquals("0032", ((TextView) info.findViewById(R.id.tv_code)).getText().toString());
        TextView vote = info.findViewById(R.id.tv_sure);
        assertEquals("投TA一票", vote.getText().toString());
        AppDriver.click(vote);
        AppDriver.waitFor(() -> "已投".equals(vote.getText().toString()));
        assertEquals(1, Backend.rows("vote").size());
        assertEquals("32", Backend.rows("vote").get(0).get("targetId"));

        AppDriver.click(info.findViewById(R.id.iv_toolbar_share));   // share to WeChat: the client is absent
        // The share menu is read as the latest popup window the application shadow recorded, so it
        // has to be fetched right after the share click.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView platforms = menu.getContentView().findViewById(R.id.rl_menu_item);
        // The first platform in the menu's list is chosen.
        AppDriver.click(platforms.getChildAt(0).findViewById(R.id.item_click));
        AppDriver.idle();
        // idle runs the queued work first, so these checks see the state after the platform choice
        // has been handled.
        assertFalse(menu.isShowing());
        assertFalse(info.isFinishing());
    }

    /**
     * A match stored with only an id and a name: its sign-up phase page still loads, and its share
     * menu works and closes.
     */
    @Test
    public void matchWithoutDetailsIsShared() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000008", "pw123456");
        match();                                                     // stored without details
        Activity info = AppDriver.start(ActionInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfoActivity.class).putExtra("id", "7").putExtra("action_id", "5"));
        TextView action = info.findViewById(R.id.tv1);
        // The test waits for both the action text and Backend.busy() to be false before sharing.
        AppDriver.waitFor(() -> "报名".equals(action.getText().toString()) && !Backend.busy());
        AppDriver.click(info.findViewById(R.id.share));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView platforms = menu.getContentView().findViewById(R.id.rl_menu_item);
        AppDriver.click(platforms.getChildAt(0).findViewById(R.id.item_click));
        // The menu must be dismissed, and the page must stay open after the choice.
        assertFalse(menu.isShowing());
        assertFalse(info.isFinishing());
    }

    /** A phase's ranking page, whose address carries the user's token, opens over https. */
    @Test
    public void rankingOpensOverHttps() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000012", "pw123456");
        match();
        Activity info = AppDriver.start(ActionInfo2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfo2Activity.class).putExtra("id", "8").putExtra("action_id", "5").putExtra("name", "2、答题阶段"));
        AppDriver.click(info.findViewById(R.id.paimin));
        // The ranking opens in a screen that is given its address in the url extra; only the
        // scheme is checked, since the rest carries the user's token.
        assertTrue(AppDriver.follow(info).getIntent().getStringExtra("url").startsWith("https://"));
    }

    /** An ended phase's ranking page, whose address carries the user's token, opens over https. */
    @Test
    public void endedPhaseRankingOpensOverHttps() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000013", "pw123456");
        match();
        // ActionInfo3Activity is the ended-phase variant, told so by the id2 extra; it has the
        // same ranking control.
        Activity info = AppDriver.start(ActionInfo3Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActionInfo3Activity.class).putExtra("id", "8").putExtra("id2", "已结束").putExtra("action_id", "5")
                .putExtra("name", "2、答题阶段"));
        AppDriver.click(info.findViewById(R.id.paimin));
        assertTrue(AppDriver.follow(info).getIntent().getStringExtra("url").startsWith("https://"));
    }

    /** The sign-up form of a user signed in with {@code phone} whose sign-up was refused for its photo, opened from the phase's page and filled in. */
    private static Activity refusedForm(String phone) {
        // Each caller passes its own phone, and the form later waits until it shows that number.
        AppDriver.startBackend();
        String me = AppDriver.signIn(phone, "pw123456");
        Map<String, Object> phase = new HashMap<>();
        phase.put("id", "7");
        phase.put("name", "报名阶段");
        phase.put("phaseCode", "JSHD-BM");
        phase.put("status", "1");
        // The phase row uses string ids, while the sign-up row below refers to match 5 and phase 7
        // as integers.
        Backend.put("activity/match/phase/list", phase);
        Map<String, Object> match = new HashMap<>();
        match.put("id", "5");
        match.put("name", "国防竞赛");
        Backend.put("activity/match", match);
        Map<String, Object> up = new HashMap<>();
        up.put("id", "s1");
        // userId is the signed-in user's id, which makes this sign-up the user's own.
        up.put("userId", me);
        up.put("activityMatchId", 5);
        up.put("activityMatchPhaseId", 7);
        // An auditStatus of "2" together with the reason gives the refused state whose button text
        // signUpForm looks for below.
        up.put("auditStatus", "2");
        up.put("auditReason", "照片不清晰");
        up.put("name", "李四");
        up.put("sex", "男");
        up.put("birthday", "1990-01-01");
        up.put("phoneNum", phone);
        // This address deliberately lacks /files/, which refusedSignUpGetsItsNewPhoto uses to tell
        // the new photo apart.
        up.put("photo", "http://img.example/p.png");
        Backend.put("activity/match/sign/up", up);

        phaseActivity phases = AppDriver.start(phaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), phaseActivity.class).putExtra("id", "5"));
        Activity form = SignUpAddressTest.signUpForm(phases, "审核失败 修改资料");
        TextView mobile = form.findViewById(R.id.et_info);
        // The form fills its fields asynchronously, so it is returned only once the mobile field
        // shows the seeded number.
        AppDriver.waitFor(() -> phone.equals(mobile.getText().toString()));
        return form;
    }

    /**
     * Seeds match 5, the id the phase tests pass as action_id.
     */
    private static void match() {
        Map<String, Object> match = new HashMap<>();
        match.put("id", "5");
        match.put("name", "国防竞赛");
        Backend.put("activity/match", match);
    }
}
