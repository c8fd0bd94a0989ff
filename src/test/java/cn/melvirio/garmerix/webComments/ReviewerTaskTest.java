/*
 * Robolectric tests that drive the online-reviewer task screens against a local backend:
 * attestation from the Me tab, issuing a task down a three-level reviewer chain, receiving and
 * finishing it with proof, reading the completion report, and creating a task. setUp seeds three
 * users and a reviewer hierarchy linked by parentId. Each test then adds instruction rows built by
 * task(...), starts WebproviceListActivity with type, taskType and isLeader extras, and taps
 * through screens with list, row and until, finally checking the backend's rows. Tests that act as
 * a lower level first switch the saved token and user id with as(), so it must run before the
 * screen starts.
 */
package cn.melvirio.garmerix.webComments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmeRix.baselibrary.base.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;

/**
 * Unless a test calls as(), it runs signed in as levelOne, the account that setUp signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewerTaskTest {

    /**
     * levelOne, levelTwo and levelThree are user ids; levelOneReviewer and levelTwoReviewer are
     * onlinereviewer row ids, which the next level's row uses as its parentId.
     */
    private String levelOne, levelTwo, levelThree, levelOneReviewer, levelTwoReviewer;

    @Before
    public void setUp() {
        // The backend starts again before each test, so the row indices used below count from this
        // state: instruction starts with no rows and onlinereviewer starts with three.
        AppDriver.startBackend();
        levelOne = AppDriver.signIn("13800000001", "pw");
        levelTwo = Backend.addUser("13800000002", "pw");
        levelThree = Backend.addUser("13800000003", "pw");
        // Level one is a leader with no parent, level two is a leader under level one, and level
        // three is a plain member (isLeader 0) under level two.
        levelOneReviewer = Backend.put("onlinereviewer", AppDriver.row("userId", levelOne, "name", "王一", "level", "1", "isLeader", "1"));
        levelTwoReviewer = Backend.put("onlinereviewer", AppDriver.row("userId", levelTwo, "name", "李二", "level", "2", "isLeader", "1", "parentId", levelOneReviewer));
        Backend.put("onlinereviewer", AppDriver.row("userId", levelThree, "name", "赵三", "level", "3", "isLeader", "0", "parentId", levelTwoReviewer));
    }

    /** The Me tab's reviewer item: an unverified user attests (WebPeople, WebRenzhen); once verified it opens the task screens. */
    @Test
    public void attestationFromTheMeTab() {
        // A reviewer row with a name and an ID card but no userId; it is the fourth onlinereviewer
        // row (index 3), and attestation must match both fields to bind it to the account.
        Backend.put("onlinereviewer", AppDriver.row("name", "张四", "idcard", "110101199001011234", "level", "2", "isLeader", "1"));
        // The header text 用户0009 that the next wait looks for belongs to this account, whose
        // number ends in 0009.
        AppDriver.signIn("13800000009", "pw");
        cn.melvirio.garmerix.MainActivity main = (cn.melvirio.garmerix.MainActivity) AppDriver.launch();
        View me = cn.melvirio.garmerix.fragment.MeTab.open(main);
        until(() -> AppDriver.shows(me, "用户0009"));
        RecyclerView items = me.findViewById(R.id.ry_item);
        AppDriver.click(row(items, "网评员").findViewById(R.id.line));
        // The click starts the next screen asynchronously, so the test waits for the started
        // intent before following it.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity people = AppDriver.follow(main);
        assertEquals(WebPeople.class, people.getClass());
        AppDriver.click(people.findViewById(R.id.tv_info));
        Activity renzhen = AppDriver.follow(people);
        AppDriver.click(renzhen.findViewById(R.id.tv_sure));
        // With both fields empty, the name is the first field checked.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) renzhen.findViewById(R.id.et_name)).setText("张四");
        ((EditText) renzhen.findViewById(R.id.et_card)).setText("110101199001019999");
        // The name matches but the ID card differs from the row's, so the server refuses and the
        // toast begins with 认证失败.
        AppDriver.click(renzhen.findViewById(R.id.tv_sure));
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("认证失败"));

        ((EditText) renzhen.findViewById(R.id.et_card)).setText("110101199001011234");
        // requestsDuring gathers the requests sent while the block runs, so the assertion can
        // check that the attestation path was called.
        String requests = AppDriver.requestsDuring(() -> {
            AppDriver.click(renzhen.findViewById(R.id.tv_sure));
            until(() -> shadowOf(renzhen).peekNextStartedActivity() != null);
        });
        assertTrue(requests.contains(" /xxgf-api/onlinereviewer/attestation"));   // through TLS
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(WebPeopleSuccess.class, AppDriver.follow(renzhen).getClass());
        // Index 3 is the row put at the start of this test; after attestation it holds the
        // signed-in user's id.
        assertEquals(AccountUtil.getUserID(), Backend.rows("onlinereviewer").get(3).get("userId"));

        // Now that the user is verified, the same item opens WebPeopleSuccess directly instead of
        // WebPeople.
        AppDriver.click(row(items, "网评员").findViewById(R.id.line));
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity success = AppDriver.follow(main);
        assertEquals(WebPeopleSuccess.class, success.getClass());
        AppDriver.click(success.findViewById(R.id.re1));
        Activity tasks = AppDriver.follow(success);
        // The task screen's four tabs: to receive, to issue, issued and received.
        assertTrue(AppDriver.texts(tasks.findViewById(R.id.tabLayout)).containsAll(java.util.Arrays.asList("待接收", "待下发", "已下发", "已接收")));
    }

    @Test
    public void levelOneIssuesATaskToTheLowerLevel() {
        // A status-1 task owned by level one, which shows up on the leader's list of tasks to
        // issue.
        String task = Backend.put("instruction", task(levelOne, "1"));
        Activity details = issueDetails();
        assertEquals("下发任务", ((TextView) details.findViewById(R.id.tv_submit)).getText().toString());
        AppDriver.click(details.findViewById(R.id.tv_submit));
        // Submitting before a recipient is chosen only shows a toast, and no row is written.
        assertEquals("请选择下发对象", ShadowToast.getTextOfLatestToast());

        AppDriver.click(details.findViewById(R.id.re_xu));
        // The chooser intent is kept so that its result can be handed back to details further
        // down; the chooser lists the level-two reviewer with a masked name, 李*.
        Intent chooser = shadowOf(details).peekNextStartedActivity();
        Activity shop = AppDriver.follow(details);
        RecyclerView people = shop.findViewById(R.id.rv_base);
        until(() -> row(people, "李*") != null);
        AppDriver.click(row(people, "李*").findViewById(R.id.iv_cart_item_radio));
        AppDriver.click(shop.findViewById(R.id.tv_submit));
        // Robolectric does not pass a finished activity's result to its caller, so the chooser's
        // result code and intent are delivered by hand.
        shadowOf(details).receiveResult(chooser, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        AppDriver.click(details.findViewById(R.id.tv_submit));
        until(details::isFinishing);

        // Issuing adds a second instruction row (index 1) for levelTwo with status 0 and the
        // original as its parent, and moves the original (index 0) from status 1 to status 2.
        Map<String, Object> issued = Backend.rows("instruction").get(1);
        assertEquals(levelTwo, issued.get("userId"));
        assertEquals("0", issued.get("status"));
        assertEquals("2", Backend.rows("instruction").get(0).get("status"));
        assertEquals(task, issued.get("parentId"));
    }

    /** A task that the server sends without its link and picture lists: its details still show. */
    @Test
    public void taskWithoutListsShowsItsDetails() {
        // task() sets both lists to empty strings; removing the keys makes the row come back
        // without them, and the test passes once issueDetails finds the number ZL77 on screen.
        Map<String, Object> bare = task(levelOne, "1");
        bare.remove("linkList");
        bare.remove("fileList");
        Backend.put("instruction", bare);
        issueDetails();
    }

    @Test
    public void lowerLevelsReceiveAndFinishWithProof() throws Exception {
        // Top task issued (status 2) by level one, and its child for level two still waiting to be
        // received (status 0).
        String top = Backend.put("instruction", task(levelOne, "2"));
        Map<String, Object> toLeader = task(levelTwo, "0");
        toLeader.put("parentId", top);
        String leaderRow = Backend.put("instruction", toLeader);
        // Act as the level-two leader; the extras open that leader's view of the list, whose tab 0
        // holds tasks to receive.
        as(levelTwo);
        Activity tasks = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "2").putExtra("taskType", "1").putExtra("isLeader", "1"));
        RecyclerView toReceive = list(tasks, 0);
        until(() -> row(toReceive, "清理有害信息") != null);
        AppDriver.click(row(toReceive, "清理有害信息").findViewById(R.id.tv_more));
        Activity details = AppDriver.follow(tasks);
        assertEquals("接收任务", ((TextView) details.findViewById(R.id.tv_submit)).getText().toString());
        AppDriver.click(details.findViewById(R.id.tv_submit));
        until(details::isFinishing);
        // Receiving moves the leader's row (index 1) from status 0 to 1.
        assertEquals("1", Backend.rows("instruction").get(1).get("status"));

        // The member's task, status 3 under the leader's row, becomes the third instruction row
        // (index 2).
        Map<String, Object> toMember = task(levelThree, "3");
        toMember.put("parentId", leaderRow);
        Backend.put("instruction", toMember);
        as(levelThree);
        Activity mine = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "3").putExtra("taskType", "1").putExtra("isLeader", "0"));
        RecyclerView received = list(mine, 0);
        until(() -> row(received, "清理有害信息") != null);
        AppDriver.click(row(received, "清理有害信息").findViewById(R.id.tv_more));
        Activity task = AppDriver.follow(mine);
        assertEquals("开始任务", ((TextView) task.findViewById(R.id.tv_submit)).getText().toString());
        AppDriver.click(task.findViewById(R.id.tv_submit));
        Activity proof = AppDriver.follow(task);
        AppDriver.click(proof.findViewById(R.id.tv_submit));
        // Submitting with no link filled in is refused with 链接数量不足.
        assertEquals("链接数量不足", ShadowToast.getTextOfLatestToast());
        RecyclerView links = proof.findViewById(R.id.rl_url);
        ((EditText) links.getChildAt(0).findViewById(R.id.edit_url)).setText("http://bbs.example/t/1");
        // Lets at least 800 ms of wall-clock time pass, running the looper every 50 ms, before the
        // picture is picked.
        long t0 = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - t0 > 800);
        pickImage(proof);
        ((EditText) proof.findViewById(R.id.et_content)).setText("已在论坛发帖澄清");
        AppDriver.click(proof.findViewById(R.id.tv_submit));
        until(proof::isFinishing);

        // Finishing sets the member's row to status 4 and stores the text, the uploaded file paths
        // (under /files/) and the one link as a plain string.
        Map<String, Object> done = Backend.rows("instruction").get(2);
        assertEquals("4", done.get("status"));
        assertEquals("已在论坛发帖澄清", done.get("content"));
        assertTrue(String.valueOf(done.get("fileList")).contains("/files/"));
        assertEquals("http://bbs.example/t/1", done.get("linkList"));

        // A new list screen for the member; tab 1 holds finished tasks, and tapping one opens
        // TaskLevelActivity with the proof that was handed in.
        Activity again = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "3").putExtra("taskType", "1").putExtra("isLeader", "0"));
        RecyclerView finished = list(again, 1);
        until(() -> row(finished, "清理有害信息") != null);
        AppDriver.click(row(finished, "清理有害信息").findViewById(R.id.tv_more));
        Activity level = AppDriver.follow(again);
        assertEquals(TaskLevelActivity.class, level.getClass());
        until(() -> "已在论坛发帖澄清".contentEquals(((TextView) level.findViewById(R.id.tv_content)).getText()));
        // One picture was picked, so the label reads 1张图.
        assertEquals("1张图", ((TextView) level.findViewById(R.id.tv_image_size)).getText().toString());
        assertEquals(java.util.Arrays.asList("http://bbs.example/t/1"), links(level));
    }

    /** The server refuses the proof (its task is gone): the member is told and the screen stays. */
    @Test
    public void refusedProofIsSaid() throws Exception {
        // No instruction row has id 999, so the server refuses the proof, the toast reads 上传错误 and
        // the screen stays open.
        Activity proof = proofWithLink("999");
        pickImage(proof);
        ((EditText) proof.findViewById(R.id.et_content)).setText("已在论坛发帖澄清");
        AppDriver.click(proof.findViewById(R.id.tv_submit));
        until(() -> "上传错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(proof.isFinishing());
    }

    /** One of two pictures fails to upload (its file can't be read); the member is told, removes it and submits again: the proof goes with the other. */
    @Test
    public void proofSubmittedAgainAfterAFailedUpload() throws Exception {
        // The task becomes instruction row 0, and its id is the reportId of the proof screen.
        String row = Backend.put("instruction", task(levelOne, "1"));
        Activity proof = proofWithLink(row);
        // Two pictures are picked: the temp file and the same path with .gone added, which has no
        // file behind it.
        answerGallery(proof, ".gone");                 // the second picture's file is not there
        RecyclerView grid = proof.findViewById(R.id.rl_image);
        ((EditText) proof.findViewById(R.id.et_content)).setText("已在论坛发帖澄清");
        AppDriver.click(proof.findViewById(R.id.tv_submit));
        // The upload runs in the background; settle lets it finish before the wait for its failure
        // toast.
        AppDriver.settle();
        until(() -> "上传图片失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        // Grid child 1 is the second picture, the one whose file is missing; its delete button
        // removes it before the second submit.
        AppDriver.click(grid.getChildAt(1).findViewById(R.id.iv_delete));
        AppDriver.click(proof.findViewById(R.id.tv_submit));
        until(proof::isFinishing);

        String files = String.valueOf(Backend.rows("instruction").get(0).get("fileList"));
        // Counts the occurrences of /files/: a limit of -1 keeps trailing empty parts, so
        // "x/files/a,y/files/b" splits into 3 parts, giving 2; the proof must hold exactly 1.
        assertEquals(files, 1, files.split("/files/", -1).length - 1);
    }

    @Test
    public void issuedTaskReportDrillsDownToTheMembers() {
        // A three-row chain: top and leader both issued (status 2), and the member finished
        // (status 4, taskStatus 2).
        String top = Backend.put("instruction", task(levelOne, "2"));
        Map<String, Object> toLeader = task(levelTwo, "2");
        toLeader.put("parentId", top);
        String leaderRow = Backend.put("instruction", toLeader);
        Map<String, Object> toMember = task(levelThree, "4");
        toMember.put("parentId", leaderRow);
        toMember.put("taskStatus", "2");
        Backend.put("instruction", toMember);
        Activity tasks = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "1").putExtra("taskType", "1").putExtra("isLeader", "1"));
        RecyclerView issued = list(tasks, 1);
        until(() -> row(issued, "清理有害信息") != null);
        // The issued list shows 完成率：0% for the top task, while the report's group row shows
        // 完成率：100% together with 未完成.
        assertTrue(AppDriver.shows(row(issued, "清理有害信息"), "完成率：0%"));
        AppDriver.click(row(issued, "清理有害信息").findViewById(R.id.re_more));
        Activity report = AppDriver.follow(tasks);
        assertEquals(SerachList5Activity.class, report.getClass());
        RecyclerView groups = report.findViewById(R.id.recyclerView);
        until(() -> row(groups, "完成率：100%") != null);
        assertTrue(AppDriver.shows(row(groups, "完成率：100%"), "未完成"));
        AppDriver.click(row(groups, "完成率：100%").findViewById(R.id.relatvie_kejiao));
        Activity members = AppDriver.follow(report);
        assertEquals(SerachList6Activity.class, members.getClass());
        RecyclerView people = members.findViewById(R.id.recyclerView);
        // The member's row names them masked with their level, as 赵**(三级), marked 已完成.
        until(() -> row(people, "赵**(三级)") != null);
        assertTrue(AppDriver.shows(row(people, "赵**(三级)"), "已完成"));
    }

    /** From the report of an issued task, a leader who finished opens as the completion details of what they handed in. */
    @Test
    public void reportOpensTheLeadersFinishedTask() {
        // Only the leader's row is under the top task, finished with text and a link list written
        // in brackets; the details screen lists the link without them.
        String top = Backend.put("instruction", task(levelOne, "2"));
        Map<String, Object> toLeader = task(levelTwo, "4");
        toLeader.put("parentId", top);
        toLeader.put("taskStatus", "2");
        toLeader.put("content", "已组织组员在论坛澄清");
        toLeader.put("linkList", "[http://bbs.example/t/2]");
        Backend.put("instruction", toLeader);
        Activity tasks = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "1").putExtra("taskType", "1").putExtra("isLeader", "1"));
        RecyclerView issued = list(tasks, 1);
        until(() -> row(issued, "清理有害信息") != null);
        assertTrue(AppDriver.shows(row(issued, "清理有害信息"), "完成率：100%"));
        AppDriver.click(row(issued, "清理有害信息").findViewById(R.id.re_more));
        Activity report = AppDriver.follow(tasks);
        RecyclerView leaders = report.findViewById(R.id.recyclerView);
        // Exactly one leader row is under the top task, so the report's list must settle at one
        // child.
        until(() -> leaders.getChildCount() == 1);
        AppDriver.click(leaders.getChildAt(0).findViewById(R.id.re));
        Activity details = AppDriver.follow(report);
        assertEquals(TaskDetailsActivity4.class, details.getClass());
        until(() -> "已组织组员在论坛澄清".contentEquals(((TextView) details.findViewById(R.id.tv_content)).getText()));
        assertEquals("完成详情", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(java.util.Arrays.asList("http://bbs.example/t/2"), links(details));
        // A finished task's completion details offer no submit button.
        assertEquals(View.GONE, details.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void levelOneCreatesATaskWithTimeAndPicture() throws Exception {
        // Starts as level one, the account signed in by setUp, which is the creator checked at the
        // end.
        Activity tasks = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "1").putExtra("taskType", "1").putExtra("isLeader", "1"));
        AppDriver.click(tasks.findViewById(R.id.tv_create_task));
        Activity create = AppDriver.follow(tasks);
        ((EditText) create.findViewById(R.id.et_title)).setText("转发权威辟谣");
        ((EditText) create.findViewById(R.id.et_content)).setText("转发并评论官方辟谣文章");
        AppDriver.click(create.findViewById(R.id.tv_create_task));
        // Title and text are filled in but no times are set yet, so the toast asks for an end
        // time.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // Start one year ahead and end two years ahead, so the end is always after the start.
        pickTime(create, R.id.start_time, 1);
        pickTime(create, R.id.end_time, 2);
        String start = ((TextView) create.findViewById(R.id.start_time)).getText().toString();
        pickImage(create);
        AppDriver.click(create.findViewById(R.id.tv_create_task));
        until(create::isFinishing);

        Map<String, Object> made = Backend.rows("instruction").get(0);
        assertEquals("转发权威辟谣", made.get("title"));
        // The label writes the date with dots and the stored startTime uses dashes, so the label
        // with each dot replaced by a dash must equal the stored value.
        assertEquals(start.replace(".", "-"), made.get("startTime"));
        assertEquals("1", made.get("taskType"));
        assertTrue(String.valueOf(made.get("fileList")).contains("/files/"));
        assertEquals(levelOne, made.get("userId"));
    }

    /** Opens the time picker of a field and confirms a date {@code years} years ahead. */
    static void pickTime(Activity screen, int field, int years) {
        // Tapping the field opens the picker as a dialog, and ShadowDialog gives the latest one.
        AppDriver.click(screen.findViewById(field));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The first WheelView in a depth-first walk of the dialog is the one moved; the year is
        // advanced by that many items from the current one.
        com.contrarywind.view.WheelView year = find(root, com.contrarywind.view.WheelView.class);
        year.setCurrentItem(year.getCurrentItem() + years);
        for (View v : all(root)) {
            // The first TextView reading 确定 confirms the date; if none is found, the test fails
            // with an AssertionError.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                AppDriver.click(v);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    /** The level-one leader's tasks to issue, with the task tapped: its details, once they show its number. */
    private static Activity issueDetails() {
        // Tab 0 of the level-one leader's list holds tasks to issue; the task is found by the
        // title set in task().
        Activity tasks = AppDriver.start(WebproviceListActivity.class, new Intent()
                .putExtra("type", "1").putExtra("taskType", "1").putExtra("isLeader", "1"));
        RecyclerView list = list(tasks, 0);
        until(() -> row(list, "清理有害信息") != null);
        AppDriver.click(row(list, "清理有害信息").findViewById(R.id.tv_more));
        Activity details = AppDriver.follow(tasks);
        // ZL77 is the instructionNo from task(); waiting for it means the details have loaded from
        // the server.
        until(() -> AppDriver.shows(details.getWindow().getDecorView(), "ZL77"));
        return details;
    }

    /** The proof screen for task {@code reportId}, with its first link written. */
    private static Activity proofWithLink(String reportId) {
        // The screen opens with one empty link row at child 0, which gets a link so that the link
        // check passes.
        Activity proof = AppDriver.start(UpdateProofActivity.class, new Intent().putExtra("reportId", reportId));
        RecyclerView links = proof.findViewById(R.id.rl_url);
        ((EditText) links.getChildAt(0).findViewById(R.id.edit_url)).setText("http://bbs.example/t/1");
        // The same 800 ms wall-clock pause as after the link typed in the full proof test.
        long t0 = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - t0 > 800);
        return proof;
    }

    /** Answers the gallery that the screen opened with one picture file. */
    static void pickImage(Activity screen) throws Exception {
        // With no suffixes, exactly one picture is picked; idle then lets the screen handle the
        // result.
        answerGallery(screen);
        AppDriver.idle();
    }

    /** Opens the screen's gallery from its add cell and answers it with a picture file, then with a picture for each of {@code gone}: that file's path with the suffix, where no file is. */
    private static void answerGallery(Activity screen, String... gone) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.rl_image);
        // The grid's last child is its add cell, whose icon opens the gallery for a result.
        AppDriver.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_icon));
        // Peeking keeps the started-for-result record so that receiveResult can match the request
        // the screen made.
        Intent gallery = shadowOf(screen).peekNextStartedActivityForResult().intent;
        java.io.File f = java.io.File.createTempFile("proof", ".jpg");
        // A three-byte temp file is enough here: a picture needs a file that exists and can be
        // read.
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(new com.luck.picture.lib.entity.LocalMedia(f.getPath()));
        for (String suffix : gone) {
            picked.add(new com.luck.picture.lib.entity.LocalMedia(f.getPath() + suffix));
        }
        // The picked list goes back under PictureConfig.EXTRA_RESULT_SELECTION with RESULT_OK, as
        // the picture library returns a selection.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** The links a details screen lists (its generated layout leaves the list no height on the small test screen). */
    static java.util.List<?> links(Activity details) {
        RecyclerView urls = details.findViewById(R.id.rl_url);
        // Reads the adapter's data list instead of its laid-out rows, so every link is returned in
        // the adapter's order.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) urls.getAdapter()).getData();
    }

    /**
     * Saves both the token and the user id, so requests go out as that user and screens that read
     * AccountUtil.getUserID see the same account.
     */
    static void as(String user) {
        AccountUtil.saveToken(Backend.login(user));
        AccountUtil.saveUserID(user);
    }

    /**
     * Returns the first match in the pre-order walk from all(), root included; if there is none it
     * throws instead of returning null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        for (View v : all(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Pre-order: the root comes first, then each child's whole subtree in child order.
     */
    static java.util.List<View> all(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps tab {@code tab}, as a user does, and gives its page's list. */
    static RecyclerView list(Activity pager, int tab) {
        // Waits until the pager has created the tab's page, because its fragment is taken by index
        // and that index must exist.
        until(() -> ((android.support.v7.app.AppCompatActivity) pager).getSupportFragmentManager().getFragments().size() > tab);
        // Child 0 of the TabLayout is its strip of tab views, so child tab of that strip is the
        // tab to tap.
        AppDriver.click(((ViewGroup) ((android.support.design.widget.TabLayout) pager.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(tab));
        // Takes the page by position in the fragment manager, which relies on pages being added in
        // tab order.
        Fragment f = ((android.support.v7.app.AppCompatActivity) pager).getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.rv_base);
    }

    /**
     * Only rows attached to the list are searched, so a row that is not laid out gives null;
     * callers wait on until for it to appear.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper for 50 ms before each check, so that posted work and responses get
     * handled between polls.
     */
    static void until(BooleanSupplier done) {
        AppDriver.waitFor(() -> {
            AppDriver.idle(50);
            return done.getAsBoolean();
        });
    }

    /**
     * The base instruction row: it has the title the tests look for, the number ZL77, a finish
     * time far ahead, and empty link and file lists; callers set the owner and status and add
     * parentId where needed.
     */
    static Map<String, Object> task(String user, String status) {
        return AppDriver.row("userId", user, "status", status, "taskStatus", "1", "taskType", "1", "title", "清理有害信息",
                "content", "处置本地论坛中的谣言帖", "startTime", "2020-01-01 08:00", "finishTime", "2099-12-31 18:00",
                "linkList", "", "fileList", "", "instructionNo", "ZL77");
    }
}
