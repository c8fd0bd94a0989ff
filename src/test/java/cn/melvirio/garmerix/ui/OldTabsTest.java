package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.fragment.LearningFragment;
import cn.melvirio.garmerix.fragment.MartialContentFragment;
import cn.melvirio.garmerix.fragment.MartialFragment;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/**
 * The old tabs of fragment/ and ui/, which nothing hosts now (the old home tab: follow/FollowFragmentTest): each is put on the main screen as the main screen put its tabs,
 * and its first page lists what the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {

    /** Hosts the tab on a started main screen and gives its view once {@code shown} appears in it. */
    private static View host(Fragment tab, String shown) {
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppDriver.waitFor(() -> AppDriver.shows(tab.getView(), shown));
        return tab.getView();
    }

    /** The old learning tab lists the competitions open for entry. */
    @Test
    public void learningTabListsCompetitions() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000092", "pw123456");
        Backend.put("competition/mains", row("name", "全民国防知识竞赛", "participantCount", 12));
        View tab = host(new LearningFragment(), "全民国防知识竞赛");
        assertTrue(AppDriver.texts(tab).contains("12"));
    }

    /** The old militia tab opens on enlistment news. */
    @Test
    public void martialTabListsEnlistmentNews() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000094", "pw123456");
        Backend.put("article/articleList_yzrw", row("title", "今年征兵开始", "webName", "征兵办"));
        View tab = host(new MartialFragment(), "今年征兵开始");
        assertTrue(AppDriver.texts(tab).containsAll(java.util.Arrays.asList("应征入伍", "永远的兵", "民兵风采", "征兵办")));
    }

    /** The old militia content tab opens on the militia's own stories. */
    @Test
    public void martialContentTabListsMilitiaStories() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000095", "pw123456");
        Backend.put("article/articleList_mbfc", row("title", "民兵训练纪实", "webName", "民兵网"));
        View tab = host(new MartialContentFragment(), "民兵训练纪实");
        assertTrue(AppDriver.texts(tab).containsAll(java.util.Arrays.asList("民兵风采", "民兵卡", "民兵网")));
    }

    /** The civil-military tab of ui/first shows its two type tabs beside its banner; the second asks for its type of news. */
    @Test
    public void civilMilitaryTabSwitchesItsType() {
        AppDriver.startBackend();
        Backend.put("jmrh/list", row("title", "军民融合发展", "type", "1"));
        Backend.put("jmrh/list", row("title", "双拥共建", "type", "2"));
        View tab = host(new cn.melvirio.garmerix.ui.first.fragment.MainFragment08(), "军民融合发展");
        AppDriver.click(tab.findViewById(cn.melvirio.garmerix.R.id.tv_type2));
        AppDriver.waitFor(() -> AppDriver.withText(tab, "双拥共建") != null);
    }

    /** The enlistment tab of ui/first lists its news under its banner. */
    @Test
    public void enlistmentTabListsNewsUnderItsBanner() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000098", "pw123456");
        Backend.put("yzrw/list", row("title", "征兵工作开始"));
        View tab = host(new cn.melvirio.garmerix.ui.first.fragment.MainFragment05(), "征兵工作开始");
        assertTrue(AppDriver.withText(tab, "征兵工作开始").getHeight() > 0);
    }

    /** The me tab of ui/fifth lists its entries under the header; the last, 系统设置, opens the settings. */
    @Test
    public void meTabListOpensTheSettings() {
        AppDriver.startBackend();
        // signed in as an account with an identity (学生/退伍军人/普通用户), which the tab's header reads
        String id = Backend.put("user", row("phoneNumber", "13800000099", "account", "老兵", "identity", "2"));
        com.garmeRix.baselibrary.base.AccountUtil.saveToken(Backend.login(id));
        View tab = host(new cn.melvirio.garmerix.ui.fifth.FifthFragment(), "系统设置");
        AppDriver.click(((android.view.ViewGroup) tab.findViewById(cn.melvirio.garmerix.R.id.rv_user_list)).getChildAt(6));
        assertEquals(cn.melvirio.garmerix.ui.fifth.activity.SettingActivity.class.getName(), org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
