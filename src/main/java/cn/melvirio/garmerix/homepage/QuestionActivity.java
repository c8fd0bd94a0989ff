/*
 * Runs a quiz screen: it fetches the questions for the category passed in the launching intent,
 * turns each into a BaseEntity, and shows them one at a time with up to four options. The question
 * list, the 1-based currentIndex, the expected answer in ans and the question type in type are
 * shared state. loadBan sets this state first, and the click handlers then read it. Option choices
 * exist only as the visibility of the *_on markers. OnClicknext joins them into a comma-separated
 * letter string, compares it with the expected answer, and uses the button's own label to switch
 * between grading and advancing. After the last question is graded, a popup appears whose buttons
 * either dismiss it or close the screen.
 */
package cn.melvirio.garmerix.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Acts as its own touch listener and gesture listener: onTouch hands events to mygesture, and the
 * gesture callbacks at the end of the class report them as not handled.
 */
public class QuestionActivity extends BaseActivity implements
        View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * Expected answer of the question on screen, copied from the entity's answer field whenever a
     * question is shown. Grading compares the built selection with it using equals, so its exact
     * text, commas included, decides right or wrong.
     */
    private String ans;
    /**
     * Letter string built from the current selection, always in A, B, C, D order and joined by
     * commas with no spaces; for example, A and D marked gives "A,D". It is rewritten on every
     * submit.
     */
    private String ans2;
    /**
     * Number of questions, set from the size of the data array on load. When it equals
     * currentIndex, the question on screen is the last one, and submitting takes the popup path.
     */
    private int totalCount = 0;
    /**
     * 1-based position of the question on screen. ENTITIES is read at currentIndex - 1, so 1 maps
     * to element 0 and 5 maps to element 4.
     */
    private int currentIndex = 1;
    /**
     * Option count of the question being parsed, stored as the text "1" to "4". It lives in a
     * field across loop iterations. A question with zero or more than four options therefore keeps
     * the previous question's value, or "0" if it is the first.
     */
    private String size2 = "0";
    /**
     * Question currently displayed; replaced on load and on each advance, and read for its fields
     * by key.
     */
    private BaseEntity entity;
    /**
     * Category sent as the only request parameter. It is read from the launching intent in
     * onBindView before loadBan runs.
     */
    private String categoryValue;

    /**
     * Verdict banner. It is hidden while a question is unanswered and shown with right or wrong
     * text and background after a submit.
     */
    @BindView(R.id.bot_ans)
    TextView bot_ans;

    /**
     * Option A's selected marker. Its visibility alone is the selection state that grading reads.
     * Radio clicks swap it with a_no, while multi-choice clicks flip only this view.
     */
    @BindView(R.id.a_on)
    TextView a_on;
    /**
     * Option A's unselected marker, shown again for every option whenever a new question is
     * displayed.
     */
    @BindView(R.id.a_no)
    TextView a_no;

    /**
     * Selected marker for option B, with the same rules as a_on.
     */
    @BindView(R.id.b_on)
    TextView b_on;
    @BindView(R.id.b_no)
    TextView b_no;

    /**
     * Selected marker for option C, with the same rules as a_on.
     */
    @BindView(R.id.c_on)
    TextView c_on;
    @BindView(R.id.c_no)
    TextView c_no;

    /**
     * Selected marker for option D, with the same rules as a_on.
     */
    @BindView(R.id.d_on)
    TextView d_on;
    @BindView(R.id.d_no)
    TextView d_no;

    @BindView(R.id.tv_bot_info)
    TextView tv_bot_info;//解析

    @BindView(R.id.tv_info)
    TextView tv_info;//题目

    @BindView(R.id.tv_ans)
    TextView tv_ans;//答案

    @BindView(R.id.a_info)
    TextView a_info;//选项A

    @BindView(R.id.b_info)
    TextView b_info;//选项B

    @BindView(R.id.c_info)
    TextView c_info;//选项C

    @BindView(R.id.d_info)
    TextView d_info;//选项D

    /**
     * Question-type labels used in pairs: a radio question shows dan_red with duo_black, and any
     * other problemType shows dan_black with duo_red.
     */
    @BindView(R.id.dan_red)
    TextView dan_red;
    @BindView(R.id.dan_black)
    TextView dan_black;
    @BindView(R.id.duo_red)
    TextView duo_red;
    @BindView(R.id.duo_black)
    TextView duo_black;

    @BindView(R.id.sc)
    ScrollView sc;

    /**
     * Option rows A to D. The first N are shown, N being the question's size2, and the rest are
     * set to GONE.
     */
    @BindView(R.id.re1)
    RelativeLayout re1;
    @BindView(R.id.re2)
    RelativeLayout re2;
    @BindView(R.id.re3)
    RelativeLayout re3;
    @BindView(R.id.re4)
    RelativeLayout re4;
    @BindView(R.id.re)
    RelativeLayout li;

    /**
     * Tapping this area hides it and shows re_ans (see OnClickinfo). Showing the next question
     * restores it.
     */
    @BindView(R.id.re_info)
    RelativeLayout re_info;//题目
    @BindView(R.id.re_ans)
    RelativeLayout re_ans;//答案
    /**
     * Popup shown once the last question has been submitted with a selection. Its two buttons
     * either close it or also close the activity.
     */
    @BindView(R.id.rlPopupVip)
    RelativeLayout rlPopupVip;

    /**
     * Its label doubles as the mode flag read by OnClicknext: "提交" means grade, and any other text
     * ("下一题" or "已完成") means advance.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;//下一题

    @BindView(R.id.all_num)
    TextView all_num;//题目总数

    @BindView(R.id.tv_num)
    TextView tv_num;//当前题目数

    /**
     * Gesture detector that onTouch forwards raw touch events to.
     */
    private GestureDetector mygesture;

    /**
     * Leftward-swipe thresholds checked in onFling: horizontal travel from the down point to the
     * up point in pixels, and horizontal speed in pixels per second.
     */
    private static final int FLING_MIN_DISTANCE = 20;
    private static final int FLING_MIN_VELOCITY = 200;
    /**
     * Parsed questions in server order, filled only by the load callback. The screen always reads
     * element currentIndex - 1.
     */
    public final ArrayList<BaseEntity> ENTITIES = new ArrayList<>();
    /**
     * Read by the option click handlers: "radio" means single choice, and any other value lets
     * options toggle independently.
     */
    private String type;//题目类型

    /**
     * Dismisses the popup and stays on this screen.
     */
    @OnClick(2131362715)
    void OnClickpop() {
        rlPopupVip.setVisibility(View.GONE);
    }

    /**
     * Dismisses the popup and closes the activity.
     */
    @OnClick(2131363399)
    void OnClickpopfin() {
        rlPopupVip.setVisibility(View.GONE);
        finish();
    }

    /**
     * Handler for the button that both grades and advances. With the label "提交" it grades: an
     * empty selection only shows a toast, otherwise the selection becomes a letter string, is
     * compared with ans, and the verdict goes to bot_ans. Any other label advances to the next
     * question and resets the screen.
     */
    @OnClick(R.id.tv_next)
    void OnClicknext() {
        // The label is the state: every grading branch below rewrites it, so the next press takes
        // the advance branch instead of grading twice.
        if (tv_next.getText().toString().equals("提交")) {
            // Last question: grading here also opens the popup and sets the label to "已完成".
            // Further presses then reach the advance branch, whose bounds check returns at once.
            if (totalCount == currentIndex) {
                // No _on marker visible means nothing is selected. The toast leaves the label and
                // the state untouched, so the user can pick an option and submit again.
                if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                    ToastUtils.showText(this, "请选择答案");
                } else {
                    // The popup opens before the comparison, so it appears for a right or a wrong
                    // answer alike.
                    rlPopupVip.setVisibility(View.VISIBLE);
                    // The fifteen branches below cover every non-empty set of the four markers.
                    // Each tests all four as an exact VISIBLE/GONE pattern, so, given each marker
                    // is VISIBLE or GONE, exactly one applies when anything is selected. Here only
                    // A is selected.
                    if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                        ans2 = "A";
                        // equals is exact: an expected answer of "A" matches, while "a" or " A"
                        // would be graded wrong.
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            // Correct: the banner shows the right-answer text on its success
                            // background, and the label leaves grading mode.
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            // Wrong: the same banner with the failure text and background; the
                            // label still leaves grading mode, so the question cannot be
                            // resubmitted.
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                        // A and B chosen, C and D not; this builds "A,B".
                        ans2 = "A,B";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        // A and C only. An expected answer of "A,C" matches, but "C,A" or "A, C"
                        // would not.
                        ans2 = "A,C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        // A and D only, giving "A,D".
                        ans2 = "A,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        // Letters stay in A-to-D order regardless of tap order: tapping D, then A,
                        // then C still yields "A,C,D".
                        ans2 = "A,C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        // A, B and C chosen, D not.
                        ans2 = "A,B,C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        // All four options chosen, giving "A,B,C,D".
                        ans2 = "A,B,C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                        // Only B chosen.
                        ans2 = "B";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        // B and C only.
                        ans2 = "B,C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        // B and D only.
                        ans2 = "B,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        // B, C and D chosen, A not.
                        ans2 = "B,C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        // Only C chosen.
                        ans2 = "C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        // C and D only.
                        ans2 = "C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        // A, B and D. This branch comes after C,D in the chain, but every branch
                        // tests all four markers, so the order of branches does not change the
                        // outcome.
                        ans2 = "A,B,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        // Only D, the last of the fifteen sets.
                        ans2 = "D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("已完成");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("已完成");
                        }
                    }
                }
            } else {
                // Not the last question: the popup is forced hidden, and the label after grading
                // becomes "下一题" rather than "已完成".
                rlPopupVip.setVisibility(View.GONE);
                // Same empty-selection guard as for the last question.
                if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                    ToastUtils.showText(this, "请选择答案");
                } else {
                    // Same fifteen-way mapping as above; only the label written afterwards
                    // differs.
                    if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                        ans2 = "A";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            // The next press sees a label other than "提交" and advances to the
                            // following question.
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                        ans2 = "A,B";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        ans2 = "A,C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        ans2 = "A,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        // A, C and D; for example, an expected "A,C,D" marks this correct, while a
                        // selection of only A and C would be graded wrong.
                        ans2 = "A,C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        ans2 = "A,B,C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        // All four selected; correct only when the expected answer is exactly
                        // "A,B,C,D".
                        ans2 = "A,B,C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
                        ans2 = "B";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        ans2 = "B,C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        ans2 = "B,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        ans2 = "B,C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
                        // Only C.
                        ans2 = "C";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
                        ans2 = "C,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        // A, B and D.
                        ans2 = "A,B,D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    } else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
                        // Only D.
                        ans2 = "D";
                        if (ans.equals(ans2)) {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setBackgroundColor(Color.parseColor("#00A551"));
                            bot_ans.setText("正确");
                            tv_next.setText("下一题");
                        } else {
                            bot_ans.setVisibility(View.VISIBLE);
                            bot_ans.setText("错误");
                            bot_ans.setBackgroundColor(Color.parseColor("#D72F1D"));
                            tv_next.setText("下一题");
                        }
                    }
                }
            }
        } else {
            // 已是最后一题，没有下一题
            if (currentIndex >= ENTITIES.size()) {
                // After the final submit the label is "已完成" and currentIndex equals
                // ENTITIES.size(), so presses stop here. This check also keeps the get below
                // within the list.
                return;
            }
            // Hide the previous verdict and return the button to grading mode before the new
            // question appears.
            bot_ans.setVisibility(View.GONE);
            tv_next.setText("提交");
            //下一题
            currentIndex++;
            // Index is 1-based: moving from question 2 to 3 sets currentIndex to 3 and reads
            // element 2.
            entity = ENTITIES.get(currentIndex - 1);
            // Restore the question area and hide the answer area again, undoing any OnClickinfo
            // tap on the previous question.
            re_info.setVisibility(View.VISIBLE); //题目
            re_ans.setVisibility(View.GONE);//答案
            // Clear every selection: all _on markers gone and all _no markers shown, so grading
            // starts from an empty set.
            a_on.setVisibility(View.GONE);
            a_no.setVisibility(View.VISIBLE);
            b_on.setVisibility(View.GONE);
            b_no.setVisibility(View.VISIBLE);
            c_on.setVisibility(View.GONE);
            c_no.setVisibility(View.VISIBLE);
            d_on.setVisibility(View.GONE);
            d_no.setVisibility(View.VISIBLE);
            // Highlight the type label: radio shows dan_red with duo_black, and any other value
            // shows dan_black with duo_red.
            if (entity.getField("problemType").equals("radio")) {
                dan_black.setVisibility(View.GONE);
                dan_red.setVisibility(View.VISIBLE);
                duo_black.setVisibility(View.VISIBLE);
                duo_red.setVisibility(View.GONE);
            } else {
                dan_black.setVisibility(View.VISIBLE);
                dan_red.setVisibility(View.GONE);
                duo_black.setVisibility(View.GONE);
                duo_red.setVisibility(View.VISIBLE);
            }
            // The counter reads as the current number over the total, e.g. "3" beside "/10".
            tv_num.setText(String.valueOf(currentIndex));
            all_num.setText("/" + String.valueOf(totalCount));
            tv_info.setText(entity.getField("title"));
            // Show as many option rows as size2 says. A value other than "1" to "4" matches no
            // branch and leaves the rows and option texts as the previous question set them.
            if (entity.getField("size2").equals("1")) {
                re1.setVisibility(View.VISIBLE);
                re2.setVisibility(View.GONE);
                re3.setVisibility(View.GONE);
                re4.setVisibility(View.GONE);
                a_info.setText(entity.getField("key1"));
            } else if (entity.getField("size2").equals("2")) {
                re1.setVisibility(View.VISIBLE);
                re2.setVisibility(View.VISIBLE);
                re3.setVisibility(View.GONE);
                re4.setVisibility(View.GONE);
                a_info.setText(entity.getField("key1"));
                b_info.setText(entity.getField("key2"));
            } else if (entity.getField("size2").equals("3")) {
                re1.setVisibility(View.VISIBLE);
                re2.setVisibility(View.VISIBLE);
                re3.setVisibility(View.VISIBLE);
                re4.setVisibility(View.GONE);
                a_info.setText(entity.getField("key1"));
                b_info.setText(entity.getField("key2"));
                c_info.setText(entity.getField("key3"));
            } else if (entity.getField("size2").equals("4")) {
                re1.setVisibility(View.VISIBLE);
                re2.setVisibility(View.VISIBLE);
                re3.setVisibility(View.VISIBLE);
                re4.setVisibility(View.VISIBLE);
                a_info.setText(entity.getField("key1"));
                b_info.setText(entity.getField("key2"));
                c_info.setText(entity.getField("key3"));
                d_info.setText(entity.getField("key4"));
            }
            // tv_ans and ans take the same answer text: one for display once revealed, the other
            // for grading.
            tv_ans.setText(entity.getField("answer"));
            ans = entity.getField("answer");
            tv_bot_info.setText(entity.getField("remark"));
            // type is refreshed here because the option click handlers choose between radio and
            // toggle behaviour from it.
            type = entity.getField("problemType");
        }
    }


    /**
     * Back control: closes the activity.
     */
    @OnClick(R.id.iv_finish)
    void OnClickfin() {
        finish();
    }

    /**
     * A tap on the question area swaps it for the answer area. The swap is undone only when the
     * next question is shown.
     */
    @OnClick(R.id.re_info)
    void OnClickinfo() {
        re_info.setVisibility(View.GONE);
        re_ans.setVisibility(View.VISIBLE);
    }

    /**
     * Option A click. For radio questions, A becomes the only selection. Otherwise A's marker
     * toggles and the other options are untouched, so several can be marked at once.
     */
    @OnClick(R.id.a)
    void OnClicka() {
        if (type.equals("radio")) {
            a_on.setVisibility(View.VISIBLE);
            a_no.setVisibility(View.GONE);
            b_on.setVisibility(View.GONE);
            b_no.setVisibility(View.VISIBLE);
            c_on.setVisibility(View.GONE);
            c_no.setVisibility(View.VISIBLE);
            d_on.setVisibility(View.GONE);
            d_no.setVisibility(View.VISIBLE);
        } else {
            // Multi-choice mode flips only a_on; a_no keeps its current visibility, and grading
            // ignores it.
            if (a_on.getVisibility() == View.VISIBLE) {
                a_on.setVisibility(View.GONE);
            } else if (a_on.getVisibility() == View.VISIBLE) {
                a_on.setVisibility(View.GONE);
            } else {
                a_on.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Option B click, with the same rules as option A.
     */
    @OnClick(R.id.b)
    void OnClickb() {
        // Radio: B is selected and A, C and D are cleared, so the next grading sees exactly "B".
        if (type.equals("radio")) {
            b_on.setVisibility(View.VISIBLE);
            b_no.setVisibility(View.GONE);
            a_on.setVisibility(View.GONE);
            a_no.setVisibility(View.VISIBLE);
            c_on.setVisibility(View.GONE);
            c_no.setVisibility(View.VISIBLE);
            d_on.setVisibility(View.GONE);
            d_no.setVisibility(View.VISIBLE);
        } else {
            if (b_on.getVisibility() == View.VISIBLE) {
                b_on.setVisibility(View.GONE);
            } else {
                b_on.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Option C click, with the same rules as option A.
     */
    @OnClick(R.id.c)
    void OnClickc() {
        if (type.equals("radio")) {
            c_on.setVisibility(View.VISIBLE);
            c_no.setVisibility(View.GONE);
            a_on.setVisibility(View.GONE);
            a_no.setVisibility(View.VISIBLE);
            b_on.setVisibility(View.GONE);
            b_no.setVisibility(View.VISIBLE);
            d_on.setVisibility(View.GONE);
            d_no.setVisibility(View.VISIBLE);
        } else {
            if (c_on.getVisibility() == View.VISIBLE) {
                c_on.setVisibility(View.GONE);
            } else {
                c_on.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Option D click, with the same rules as option A.
     */
    @OnClick(R.id.d)
    void OnClickd() {
        if (type.equals("radio")) {
            d_on.setVisibility(View.VISIBLE);
            d_no.setVisibility(View.GONE);
            a_on.setVisibility(View.GONE);
            a_no.setVisibility(View.VISIBLE);
            b_on.setVisibility(View.GONE);
            b_no.setVisibility(View.VISIBLE);
            c_on.setVisibility(View.GONE);
            c_no.setVisibility(View.VISIBLE);
        } else {
            if (d_on.getVisibility() == View.VISIBLE) {
                d_on.setVisibility(View.GONE);
            } else {
                d_on.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Layout resource for this screen, returned to the base activity.
     */
    @Override
    public Object setLayout() {
        return R.layout.question_info;
    }

    /**
     * Reads the category from the intent, then starts loading. The order matters because loadBan
     * sends categoryValue as the request parameter; if the extra is absent, getStringExtra gives
     * null and that null is what gets sent.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        this.categoryValue = getIntent().getStringExtra("categoryValue");
        loadBan();
    }

    /**
     * Fetches the question list. On success it parses the list into ENTITIES and shows question
     * currentIndex, which is 1 on first load. On failure it shows a toast and closes the activity.
     */
    private void loadBan() {
        // Request parameters: the single category entry.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("categoryValue", categoryValue);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/activity/match/match/questions";
        // GET request through RestClient, with the token from AccountUtil as header and map as
        // parameters. Results arrive only through the success and error callbacks below.
        RestClient.builder().url(mUrl).header(AccountUtil.getToken())
                .params(map).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The response is read as an object whose "data" array holds one object per
                // question. Each has an "options" array of objects carrying "value", plus "title",
                // "answer", "remark" and "problemType".
                JSONObject obj = JSON.parseObject(response);
                JSONArray array = obj.getJSONArray("data");
                // Option texts are declared outside the loop, so a value set for one question
                // stays for the next unless that question overwrites it.
                String key1 = null;
                String key2 = null;
                String key3 = null;
                String key4 = null;
                int size = array.size();
                // totalCount counts every element. Each element adds exactly one entity, so on
                // first load totalCount equals ENTITIES.size() after the loop.
                totalCount = array.size();
                for (int i = 0; i < size; i++) {
                    // Each element is reparsed from its string form into its own JSONObject.
                    JSONObject obj2 = JSON.parseObject(array.getString(i));
                    JSONArray array2 = obj2.getJSONArray("options");
                    // Options are mapped by position, the first to key1 and so on, with size2
                    // recording how many were read. Only counts 1 to 4 are handled.
                    if (array2.size() == 1) {
                        JSONObject obj3 = JSON.parseObject(array2.getString(0));
                        key1 = obj3.getString("value");
                        key2 = obj3.getString("");
                        key3 = obj3.getString("");
                        key4 = obj3.getString("");
                        size2 = "1";
                    } else if (array2.size() == 2) {
                        JSONObject obj3 = JSON.parseObject(array2.getString(0));
                        JSONObject obj5 = JSON.parseObject(array2.getString(1));
                        key1 = obj3.getString("value");
                        key2 = obj5.getString("value");
                        key3 = obj3.getString("");
                        key4 = obj3.getString("");
                        size2 = "2";
                    } else if (array2.size() == 3) {
                        JSONObject obj3 = JSON.parseObject(array2.getString(0));
                        JSONObject obj5 = JSON.parseObject(array2.getString(1));
                        JSONObject obj6 = JSON.parseObject(array2.getString(2));
                        key1 = obj3.getString("value");
                        key2 = obj5.getString("value");
                        key3 = obj6.getString("value");
                        key4 = obj3.getString("");
                        size2 = "3";
                    } else if (array2.size() == 4) {
                        JSONObject obj3 = JSON.parseObject(array2.getString(0));
                        JSONObject obj5 = JSON.parseObject(array2.getString(1));
                        JSONObject obj6 = JSON.parseObject(array2.getString(2));
                        JSONObject obj7 = JSON.parseObject(array2.getString(3));
                        key1 = obj3.getString("value");
                        key2 = obj5.getString("value");
                        key3 = obj6.getString("value");
                        key4 = obj7.getString("value");
                        size2 = "4";
                    }
                    // Remaining question fields, read as strings.
                    String title = obj2.getString("title");
                    String answer = obj2.getString("answer");
                    String remark = obj2.getString("remark");
                    String problemType = obj2.getString("problemType");
                    // All values become string fields of a BaseEntity, read back with getField
                    // under the same keys when a question is displayed.
                    BaseEntity entity = BaseEntity.builder()
                            .setField("key1", key1)
                            .setField("key2", key2)
                            .setField("key3", key3)
                            .setField("key4", key4)
                            .setField("size2", size2)
                            .setField("title", title)
                            .setField("answer", answer)
                            .setField("remark", remark)
                            .setField("problemType", problemType)
                            .build();
                    // Appended in server order, so a question's position in ENTITIES is its number
                    // minus one.
                    ENTITIES.add(entity);
                }
                // An empty data array ends the screen with a "暂无题目" toast. The return skips
                // rendering, which would otherwise read element 0 of an empty list.
                if (ENTITIES.isEmpty()) {
                    ToastUtils.showText(QuestionActivity.this, "暂无题目");
                    finish();
                    return;
                }
                // First render: currentIndex is still 1, so element 0 is shown. The steps below
                // mirror the advance branch of OnClicknext, except that selections and the
                // question and answer areas keep their layout state.
                entity = ENTITIES.get(currentIndex - 1);
                if (entity.getField("problemType").equals("radio")) {
                    dan_black.setVisibility(View.GONE);
                    dan_red.setVisibility(View.VISIBLE);
                    duo_black.setVisibility(View.VISIBLE);
                    duo_red.setVisibility(View.GONE);
                } else {
                    dan_black.setVisibility(View.VISIBLE);
                    dan_red.setVisibility(View.GONE);
                    duo_black.setVisibility(View.GONE);
                    duo_red.setVisibility(View.VISIBLE);
                }

                tv_num.setText(String.valueOf(currentIndex));
                all_num.setText("/" + String.valueOf(totalCount));
                tv_info.setText(entity.getField("title"));
                // Same size2-driven row display as in the advance branch; a size2 outside "1" to
                // "4" leaves the rows in their layout state.
                if (entity.getField("size2").equals("1")) {
                    re1.setVisibility(View.VISIBLE);
                    re2.setVisibility(View.GONE);
                    re3.setVisibility(View.GONE);
                    re4.setVisibility(View.GONE);
                    a_info.setText(entity.getField("key1"));
                } else if (entity.getField("size2").equals("2")) {
                    re1.setVisibility(View.VISIBLE);
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.GONE);
                    re4.setVisibility(View.GONE);
                    a_info.setText(entity.getField("key1"));
                    b_info.setText(entity.getField("key2"));
                } else if (entity.getField("size2").equals("3")) {
                    re1.setVisibility(View.VISIBLE);
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.VISIBLE);
                    re4.setVisibility(View.GONE);
                    a_info.setText(entity.getField("key1"));
                    b_info.setText(entity.getField("key2"));
                    c_info.setText(entity.getField("key3"));
                } else if (entity.getField("size2").equals("4")) {
                    re1.setVisibility(View.VISIBLE);
                    re2.setVisibility(View.VISIBLE);
                    re3.setVisibility(View.VISIBLE);
                    re4.setVisibility(View.VISIBLE);
                    a_info.setText(entity.getField("key1"));
                    b_info.setText(entity.getField("key2"));
                    c_info.setText(entity.getField("key3"));
                    d_info.setText(entity.getField("key4"));
                }
                tv_ans.setText(entity.getField("answer"));
                ans = entity.getField("answer");
                tv_bot_info.setText(entity.getField("remark"));
                // type is set last; the option handlers read it on every click.
                type = entity.getField("problemType");
            }
        })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Any request failure, whatever its code or message, shows "加载失败" and
                        // closes the activity.
                        ToastUtils.showText(QuestionActivity.this, "加载失败");
                        finish();
                    }
                })
                .build()
                .get();
    }

    /**
     * The gesture callbacks other than onFling report every event as not handled and do nothing
     * else.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Tests for a leftward swipe: the x of the down point minus the x of the up point must exceed
     * FLING_MIN_DISTANCE (e.g. 300 to 250 is 50 pixels), and the horizontal speed's magnitude must
     * exceed FLING_MIN_VELOCITY. It returns false in every case, so the fling is reported as not
     * consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 向左滑动
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {

        }
        return false;
    }

    /**
     * Feeds each touch to mygesture and returns the detector's handled flag as this listener's
     * result.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mygesture.onTouchEvent(event);
    }
}
