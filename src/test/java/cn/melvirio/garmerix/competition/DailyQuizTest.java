/*
 * Robolectric tests for the daily quiz flow. setUp stores quiz dq1, which is not yet complete and
 * has a rule text, along with two questions: q1 is several-choice with answer "AB" and q2 is
 * single-choice with answer "B". Each test opens the home screen, then the start screen, then the
 * quiz. It taps options through pick and presses the "next" button, which submits on the last
 * question and finishes the quiz; the stored quizRecord's rightNum then shows how the answers were
 * scored. The longest test continues through the result screen, answer detail, ranking, WeChat
 * share record, and the start screen's changed button.
 */
package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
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
import cn.melvirio.garmerix.activity.AnswerResultActivity;
import cn.melvirio.garmerix.activity.EveryDateQuestionActivity;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.fragment.BillboardFragment;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily quiz: start screen, answer two questions, the scored result, the ranking shared, then the start screen shows it done. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuizTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw123456");
        Map<String, Object> quiz = new HashMap<>();
        quiz.put("id", "dq1");
        quiz.put("rule", "每天五题");
        quiz.put("isComplete", "0");
        quiz.put("participantRealCount", 7);
        Backend.put("dailyQuiz", quiz);
        question("q1", "checkbox", "国防教育日在哪些月？", "AB");
        question("q2", "radio", "民兵属于？", "B");
    }

    /**
     * Every question gets options A and B and belongs to dq1. type is copied into typeName as
     * well, and a several-choice answer is written as its keys joined, e.g. "AB".
     */
    private static void question(String id, String type, String text, String answer) {
        Map<String, Object> q = new HashMap<>();
        q.put("id", id);
        q.put("quizId", "dq1");
        q.put("type", type);
        q.put("typeName", type);
        q.put("question", text);
        q.put("options", "[{\"key\":\"A\",\"value\":\"甲\"},{\"key\":\"B\",\"value\":\"乙\"}]");
        q.put("answer", answer);
        Backend.put("dailyQuiz/getQuestionList", q);
    }

    /**
     * Takes the question on show as the list's first child and taps its option by index (0 is A, 1
     * is B). Unlike the match quiz, there is no question row in front of the options.
     */
    private static void pick(Activity a, int option) {
        RecyclerView list = a.findViewById(R.id.ry_day_question);
        RecyclerView options = list.getChildAt(0).findViewById(R.id.recy_item);
        AppDriver.click(options.getChildAt(option).findViewById(R.id.tv_item));
    }

    /** The start screen, over the home screen, once it offers 开始答题. */
    private static StartQuestionActivity startScreen() {
        AppDriver.start(MainActivity.class, new Intent());
        StartQuestionActivity start = AppDriver.start(StartQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartQuestionActivity.class));
        Button go = start.findViewById(R.id.btn_submit);
        AppDriver.waitFor(() -> "开始答题".equals(go.getText().toString()));
        return start;
    }

    /** The quiz that the start screen's 开始答题 opens, once it counts its questions ({@code size}, as "/2"). */
    private static Activity openQuiz(StartQuestionActivity start, String size) {
        AppDriver.click(start.findViewById(R.id.btn_submit));
        Activity quiz = AppDriver.follow(start);
        TextView shown = quiz.findViewById(R.id.tv_size);
        // Waits until tv_size reads the question count, e.g. "/2" for setUp's two questions, so
        // that every question has loaded before any option is tapped.
        AppDriver.waitFor(() -> size.equals(shown.getText().toString()));
        return quiz;
    }

    /** An option at the place picked in an earlier several-choice question is picked on the first tap. */
    @Test
    public void laterSeveralChoiceQuestionTakesTheFirstTap() {
        question("q3", "checkbox", "民兵有哪些？", "A");
        Activity quiz = openQuiz(startScreen(), "/3");
        Button next = quiz.findViewById(R.id.next);
        pick(quiz, 0);              // q1: A and B
        pick(quiz, 1);
        AppDriver.click(next);
        AppDriver.idle();
        pick(quiz, 1);              // q2: B
        AppDriver.click(next);
        AppDriver.idle();
        pick(quiz, 0);              // q3: A, at the place of q1's first pick
        AppDriver.click(next);
        AppDriver.waitFor(quiz::isFinishing);
        assertEquals(3, ((Number) Backend.rows("quizRecord").get(0).get("rightNum")).intValue());
    }

    /** The answers cannot reach the server: once it is back they are sent again with the same button. */
    @Test
    public void failedSubmitIsSentAgain() throws Exception {
        Activity quiz = openQuiz(startScreen(), "/2");
        Button next = quiz.findViewById(R.id.next);
        pick(quiz, 0);              // q1: A and B (right)
        pick(quiz, 1);
        AppDriver.click(next);
        AppDriver.idle();
        pick(quiz, 1);              // q2: B (right)
        // Only the final submit meets the stopped backend, since the earlier question moved on
        // with nothing sent.
        Backend.stop();             // the network is lost
        AppDriver.click(next);
        AppDriver.waitFor(() -> "连接服务器失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Backend.start();            // and back
        // The same next button resends the answers. Both were right, so the one stored record has
        // rightNum 2.
        AppDriver.click(next);
        AppDriver.waitFor(quiz::isFinishing);
        assertEquals(2, ((Number) Backend.rows("quizRecord").get(0).get("rightNum")).intValue());
    }

    @Test
    public void answersAreScoredAndRanked() {
        StartQuestionActivity start = startScreen();
        assertTrue(AppDriver.shows(start.getWindow().getDecorView(), "每天五题"));

        Activity quiz = openQuiz(start, "/2");
        assertTrue(quiz instanceof EveryDateQuestionActivity);
        Button next = quiz.findViewById(R.id.next);
        pick(quiz, 0);              // q1: A and B (right, several choices)
        pick(quiz, 1);
        AppDriver.click(next);
        AppDriver.idle();
        pick(quiz, 0);              // q2: A (wrong, B is right)
        // On the last question the next button reads "提交".
        assertEquals("提交", next.getText().toString());   // the last question submits
        AppDriver.click(next);
        AppDriver.waitFor(quiz::isFinishing);
        assertEquals(1, Backend.rows("quizRecord").size());
        // One of the two answers is right, so the single stored record has rightNum 1 and the
        // result screen shows "50分".
        assertEquals(1, ((Number) Backend.rows("quizRecord").get(0).get("rightNum")).intValue());

        Activity result = AppDriver.follow(quiz);
        assertTrue(result instanceof AnswerResultActivity);
        TextView score = result.findViewById(R.id.tv_score);
        AppDriver.waitFor(() -> score.getText().length() > 0);
        assertEquals("50分", score.getText().toString());
        // The ranking of "1名" is checked right after this one record is stored.
        assertEquals("1名", ((TextView) result.findViewById(R.id.tv_ranking)).getText().toString());

        // The detail tap below must then fill in q2's question, right answer and user answer
        // without relying on the cleared bean.
        cn.melvirio.garmerix.service.DataServiceAns.getInstance().setBean(null); // as in a fresh process
        RecyclerView answers = result.findViewById(R.id.recy_answer);
        // Child 1 of the answer list is q2, whose stored answer is B and whose picked answer was
        // A.
        AppDriver.click(answers.getChildAt(1).findViewById(R.id.line_item_answer_result));   // q2's detail
        assertEquals("民兵属于？", ((TextView) result.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("B", ((TextView) result.findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("A", ((TextView) result.findViewById(R.id.tv_userAnswer)).getText().toString());
        AppDriver.click(((View) result.findViewById(R.id.tv_right_answer).getParent()).findViewById(R.id.btn_back)); // the shown detail's, not the hidden result page's
        AppDriver.click(result.findViewById(R.id.tv_check_top));   // the ranking
        // The ranking is ready once "用户0001" appears somewhere in the result window.
        AppDriver.waitFor(() -> AppDriver.shows(result.getWindow().getDecorView(), "用户0001"));
        View board = null;
        // The share button belongs to the BillboardFragment's view; if several such fragments are
        // attached, the last one in the list wins.
        for (Fragment f : ((FragmentActivity) result).getSupportFragmentManager().getFragments()) {
            if (f instanceof BillboardFragment) board = f.getView();
        }
        AppDriver.click(board.findViewById(R.id.iv_share));                 // share the ranking to WeChat
        // The platform menu is the application's latest PopupWindow, and its first row must be
        // WeChat.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView platforms = menu.getContentView().findViewById(R.id.rl_menu_item);
        assertEquals("微信", ((TextView) platforms.getChildAt(0).findViewById(R.id.tv_icon_name)).getText().toString());
        // Tapping the platform closes the menu and stores a share row for dq1 with type "36" and
        // shareTo "wechat", which the wait below polls for.
        AppDriver.click(platforms.getChildAt(0).findViewById(R.id.item_click));
        assertFalse(menu.isShowing());
        AppDriver.waitFor(() -> !Backend.rows("share").isEmpty());
        Map<String, Object> shared = Backend.rows("share").get(0);
        assertEquals("dq1", shared.get("shareContentId"));
        assertEquals("36", shared.get("type"));
        assertEquals("wechat", shared.get("shareTo"));

        // A new start screen, opened after the record is stored, offers "查看成绩单" in place of
        // "开始答题".
        StartQuestionActivity again = AppDriver.start(StartQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartQuestionActivity.class));
        Button done = again.findViewById(R.id.btn_submit);
        AppDriver.waitFor(() -> "查看成绩单".equals(done.getText().toString()));
    }
}
