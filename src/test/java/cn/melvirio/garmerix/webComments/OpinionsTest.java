/*
 * Robolectric tests of the online-review screens reached from WebCommentsActivity: reporting an
 * opinion and reading it back, the opinions list failing once Backend is stopped, the task kinds
 * and task list with their tabs, an issued task's flow log, and the member chooser. Tests seed
 * Backend under the endpoint names the screens call, move on by following the intent each screen
 * started, and poll with until because the answers arrive on other threads. row is overloaded
 * here: given a RecyclerView and a text it returns the matching list row, and given key-value
 * pairs it builds a Backend row.
 */
package cn.melvirio.garmerix.webComments;

import static cn.melvirio.garmerix.webComments.ReviewerTaskTest.row;
import static cn.melvirio.garmerix.webComments.ReviewerTaskTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/**
 * Each test calls AppDriver.startBackend and signs in before starting any screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OpinionsTest {

    /**
     * Follows one opinion from the menu to the report form, into Backend, back into the list and
     * into its details.
     */
    @Test
    public void opinionIsReportedListedAndRead() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw");
        Activity menu = AppDriver.start(WebCommentsActivity.class, new Intent());
        RecyclerView items = menu.findViewById(R.id.function_item);
        // The click goes to the row's line_item view, where the menu row takes taps.
        AppDriver.click(row(items, "舆情汇报").findViewById(R.id.line_item));
        Intent toList = shadowOf(menu).getNextStartedActivity();
        // Built with a controller rather than AppDriver.start, so the test can later pause and
        // resume this same list.
        ActivityController<OpinionsActivity> list = Robolectric.buildActivity(OpinionsActivity.class, toList).setup();
        AppDriver.click(list.get().findViewById(R.id.tv_report));
        Activity report = AppDriver.follow(list.get());
        // The first submit, with every field empty, must be refused with the title prompt before
        // the real report is typed.
        AppDriver.click(report.findViewById(R.id.tv_submit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_title)).setText("群内转发涉军谣言");
        ((EditText) report.findViewById(R.id.et_content)).setText("某微信群转发伪造的征兵通知");
        AppDriver.click(report.findViewById(R.id.tv_submit));
        // The success toast comes after the server answers, so it is polled rather than asserted
        // straight away.
        until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("群内转发涉军谣言", Backend.rows("online-review/unsafe").get(0).get("title"));

        // Pausing and resuming the list makes it show the new opinion, which the until below waits
        // for.
        list.pause().resume();
        RecyclerView opinions = list.get().findViewById(R.id.re_opinions);
        until(() -> row(opinions, "群内转发涉军谣言") != null);
        AppDriver.click(row(opinions, "群内转发涉军谣言").findViewById(R.id.line_item));
        Activity details = AppDriver.follow(list.get());
        // contentEquals compares the view's CharSequence directly, so no toString is needed.
        until(() -> "某微信群转发伪造的征兵通知".contentEquals(((TextView) details.findViewById(R.id.tv_content)).getText()));
    }

    /** The opinions list cannot load (the network is lost): pulling it down ends, and the user is told. */
    @Test
    public void opinionsThatFailToLoadAreSaid() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw");
        // Backend is stopped before the list starts, so its first load fails and shows the
        // connection toast.
        Backend.stop();
        Activity list = AppDriver.start(OpinionsActivity.class, new Intent());
        until(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the next wait see a toast from the pull, not the one left by
        // the first load.
        ShadowToast.reset();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        refresh.autoRefresh();
        until(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
        org.junit.Assert.assertTrue(refresh.autoRefresh());   // the pull ended, so it can start again
    }

    /**
     * Seeds the init answer with one tab and createTask set, then checks that the tab, a task row
     * and the create-task button all show.
     */
    @Test
    public void taskListShowsTheTabsAndTasksOfTheChosenKind() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw");
        java.util.Map<String, Object> tab = new java.util.HashMap<>();
        tab.put("id", 3);
        tab.put("name", "进行中");
        java.util.Map<String, Object> init = new java.util.HashMap<>();
        init.put("tabs", java.util.Collections.singletonList(tab));
        // The visibility assertion at the end relies on this flag.
        init.put("createTask", true);
        Backend.put("online-review/task/init", init);
        Backend.put("online-review/task/list", row("taskName", "评论区正面引导", "completePercent", "50%",
                "completeCount", "1", "uncompleteCount", "1", "beginTime", "2026-12-01 08:00:00", "endTime", "2026-12-31 18:00:00"));
        Activity menu = AppDriver.start(WebCommentsActivity.class, new Intent());
        AppDriver.click(row(menu.findViewById(R.id.function_item), "任务列表").findViewById(R.id.line_item));
        Activity kinds = AppDriver.follow(menu);
        RecyclerView kindList = kinds.findViewById(R.id.rl_task);
        until(() -> row(kindList, "通知类任务") != null);
        AppDriver.click(row(kindList, "通知类任务").findViewById(R.id.tv_type_name));
        Activity tasks = AppDriver.follow(kinds);
        until(() -> AppDriver.shows(tasks.findViewById(R.id.tabLayout), "进行中"));
        // The task rows live in the first fragment of the task screen's fragment manager.
        RecyclerView taskRows = ((android.support.v7.app.AppCompatActivity) tasks).getSupportFragmentManager().getFragments()
                .get(0).getView().findViewById(R.id.re_task_list);
        until(() -> row(taskRows, "评论区正面引导") != null);
        assertEquals(android.view.View.VISIBLE, tasks.findViewById(R.id.tv_create_task).getVisibility());
    }

    /** On the issued tab a task without a status opens its send-out log: the flows of that task, with their progress. */
    @Test
    public void issuedTaskOpensItsFlows() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw");
        java.util.Map<String, Object> tab = new java.util.HashMap<>();
        tab.put("id", 4);
        tab.put("name", "已下发");
        java.util.Map<String, Object> init = new java.util.HashMap<>();
        init.put("tabs", java.util.Collections.singletonList(tab));
        Backend.put("online-review/task/init", init);
        // Backend.put returns the new task's id, which the matching flow row names as its taskId.
        String task = Backend.put("online-review/task/list", row("taskName", "转发辟谣文章",
                "beginTime", "2026-12-01 08:00:00", "endTime", "2026-12-31 18:00:00"));
        Backend.put("online-review/task/flow/list", row("taskId", task, "taskName", "郑州市网评组",
                "completePercent", "50%", "completeCount", "1", "uncompleteCount", "1"));
        // This flow belongs to another task; the one-row assertion below shows it is left out of
        // the list.
        Backend.put("online-review/task/flow/list", row("taskId", "other", "taskName", "别的任务组",
                "completePercent", "10%", "completeCount", "1", "uncompleteCount", "9"));
        Activity menu = AppDriver.start(WebCommentsActivity.class, new Intent());
        AppDriver.click(row(menu.findViewById(R.id.function_item), "任务列表").findViewById(R.id.line_item));
        Activity kinds = AppDriver.follow(menu);
        RecyclerView kindList = kinds.findViewById(R.id.rl_task);
        until(() -> row(kindList, "通知类任务") != null);
        AppDriver.click(row(kindList, "通知类任务").findViewById(R.id.tv_type_name));
        Activity tasks = AppDriver.follow(kinds);
        // Waits until the fragment is attached, since get(0) would fail on an empty fragment list.
        until(() -> ((android.support.v7.app.AppCompatActivity) tasks).getSupportFragmentManager().getFragments().size() > 0);
        RecyclerView taskRows = ((android.support.v7.app.AppCompatActivity) tasks).getSupportFragmentManager().getFragments()
                .get(0).getView().findViewById(R.id.re_task_list);
        until(() -> row(taskRows, "转发辟谣文章") != null);
        AppDriver.click(row(taskRows, "转发辟谣文章").findViewById(R.id.item_line));
        Activity flows = AppDriver.follow(tasks);
        assertEquals(TaskBeSendActivity.class, flows.getClass());
        RecyclerView flowRows = flows.findViewById(R.id.re_task_list);
        until(() -> row(flowRows, "郑州市网评组") != null);
        assertEquals(1, flowRows.getChildCount());
        android.view.View flow = row(flowRows, "郑州市网评组");
        // Checks the row's label format, with the percentage and the unfinished count taken from
        // the flow row.
        assertEquals("完成度：50%", ((TextView) flow.findViewById(R.id.tv_percentage)).getText().toString());
        assertEquals("1未完成", ((TextView) flow.findViewById(R.id.tv_unfinished)).getText().toString());
    }

    /** The member chooser, started as Android starts it: lists the level below, selects all and hands their user ids back. */
    @Test
    public void locationChooserHandsBackTheLowerLevel() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000001", "pw");
        // The signed-in user's own reviewer at level 1; both level-2 reviewers point to it through
        // parentId, one as a leader and one not, and both are listed.
        String myReviewer = Backend.put("onlinereviewer", row("userId", me, "name", "王一", "level", "1", "isLeader", "1"));
        Backend.put("onlinereviewer", row("userId", "u2", "name", "李二", "level", "2", "isLeader", "1", "parentId", myReviewer));
        Backend.put("onlinereviewer", row("userId", "u3", "name", "钱三", "level", "2", "isLeader", "0", "parentId", myReviewer));
        Activity chooser = AppDriver.start(TaskLocationActivity.class, new Intent());
        RecyclerView people = chooser.findViewById(R.id.rv_base);
        until(() -> people.getChildCount() == 2);
        AppDriver.click(chooser.findViewById(R.id.tv_submit));
        // Submitting before anyone is selected is refused with a toast and the chooser stays open.
        assertEquals("请选择下发人员", ShadowToast.getTextOfLatestToast());
        AppDriver.click(chooser.findViewById(R.id.cb_choose2));
        // cb_choose2 selects every row, and the select-all label shows the count, here 2.
        assertEquals("全选(2)", ((TextView) chooser.findViewById(R.id.cb_choose3)).getText().toString());
        AppDriver.click(chooser.findViewById(R.id.tv_submit));
        assertEquals(true, chooser.isFinishing());
        assertEquals(2, shadowOf(chooser).getResultCode());
        // The chooser finishes with result code 2 and hands back the user ids in list order, u2
        // then u3.
        assertEquals(java.util.Arrays.asList("u2", "u3"), shadowOf(chooser).getResultIntent().getStringArrayListExtra("ids"));
    }
}
