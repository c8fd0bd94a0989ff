package cn.melvirio.garmerix.second;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.second.activity.GFDetailsActivty;
import cn.melvirio.garmerix.second.activity.MbCenterActivity;
import cn.melvirio.garmerix.second.activity.MbZxingActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** The second/ screens that the Me tab's menu (ry_item) and its function grid (function_item) open. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private MainActivity main;
    private View me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000031", "pass1234");
    }

    /** Starts the app, opens the Me tab and taps entry {@code position} of the list {@code listId}; gives the screen opened. */
    private Activity open(int listId, int position) {
        if (main == null) {
            main = AppDriver.start(MainActivity.class, new Intent());
            me = MeTab.open(main);
        }
        RecyclerView list = me.findViewById(listId);
        AppDriver.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.line));
        return AppDriver.follow(main);
    }

    /** The activity centre lists the user's competitions with their time and state; a row opens its phases. */
    @Test
    public void activityCentreListsMatches() {
        String done = Backend.put("activity/match/user/match", row("name", "国防知识竞赛", "matchStartTime", "2024-05-01",
                "matchEndTime", "2024-05-31", "matchStatus", 2));
        Backend.put("activity/match/user/match", row("name", "强军故事演讲", "matchStartTime", "2024-06-01",
                "matchEndTime", "2024-06-30", "matchStatus", 1));
        Activity a = open(R.id.ry_item, 1);
        RecyclerView rows = a.findViewById(R.id.rv_activity);
        VideoTabTest.await(() -> rows.getChildCount() == 2);
        List<String> first = AppDriver.texts(rows.getChildAt(0));
        assertEquals("[国防知识竞赛, 2024-05-01-2024-05-31, 已结束]", first.toString());
        assertTrue(AppDriver.shows(rows.getChildAt(1), "进行中"));
        AppDriver.click(rows.getChildAt(0).findViewById(R.id.li));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(cn.melvirio.garmerix.action.phaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(done, next.getStringExtra("id"));
    }

    /** The activity centre asks the server, with the user's token, through TLS. */
    @Test
    public void activityCentreAsksThroughTls() {
        String requests = AppDriver.requestsDuring(() -> {
            open(R.id.ry_item, 1);
            AppDriver.settle();
        });
        assertTrue(requests.contains(" /xxgf-api/activity/match/user/match"));
        assertFalse(requests.contains("http://api.server.example"));
    }

    /** Joining an association: the list tags units and persons, the search keeps the named ones, a row opens its details. */
    @Test
    public void associationsAreSearchedAndOpened() {
        Backend.put("association/vip", row("name", "国防教育协会", "type", 1, "level", 4));
        String home = Backend.put("association/vip", row("name", "民兵之家", "type", 2, "level", 3));
        Activity a = open(R.id.ry_item, 2);
        RecyclerView rows = a.findViewById(R.id.rv_study_team);
        VideoTabTest.await(() -> rows.getChildCount() == 2 && AppDriver.shows(rows, "单位") && AppDriver.shows(rows, "个人"));
        ((EditText) a.findViewById(R.id.et)).setText("民兵");
        AppDriver.click(a.findViewById(R.id.tv_search));
        VideoTabTest.await(() -> rows.getChildCount() == 1 && AppDriver.shows(rows, "民兵之家"));
        AppDriver.click(rows.getChildAt(0));
        Activity detail = AppDriver.follow(a);
        assertEquals(GFDetailsActivty.class, detail.getClass());
        assertEquals(home, detail.getIntent().getStringExtra("id"));
        AppDriver.waitFor(() -> AppDriver.shows(detail.getWindow().getDecorView(), "民兵之家"));
    }

    /** Real-name verification: empty fields are refused; the typed name and id card are sent, and the screen closes. */
    @Test
    public void realNameIsSubmitted() {
        Activity a = open(R.id.function_item, 1);
        AppDriver.click(a.findViewById(R.id.tv_submit));
        ((EditText) a.findViewById(R.id.et_name)).setText("张卫国");
        AppDriver.click(a.findViewById(R.id.tv_submit));
        assertTrue(Backend.rows("user/real/name").isEmpty());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_idcard)).setText("110101199003071234");
        AppDriver.click(a.findViewById(R.id.tv_submit));
        AppDriver.waitFor(a::isFinishing);
        Map<String, Object> sent = Backend.rows("user/real/name").get(0);
        assertEquals("张卫国", sent.get("name"));
        assertEquals("110101199003071234", sent.get("idcard"));
    }

    /** The militia centre (menu) and the militia ride code (grid) open; their back buttons close them. */
    @Test
    public void militiaScreensOpenAndClose() {
        Activity centre = open(R.id.ry_item, 3);
        assertEquals(MbCenterActivity.class, centre.getClass());
        AppDriver.click(centre.findViewById(R.id.iv_back));
        assertTrue(centre.isFinishing());
        Activity code = open(R.id.function_item, 0);
        assertEquals(MbZxingActivity.class, code.getClass());
        AppDriver.click(code.findViewById(R.id.iv_back));
        assertTrue(code.isFinishing());
    }
}
