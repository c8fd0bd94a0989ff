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
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.activity.VoteDetailsActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older competition flow: a vote competition's details, its players, and a vote counted. */
@RunWith(RobolectricTestRunner.class)
public class OldCompetitionTest {

    @Test
    public void voteIsCounted() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000003", "pw123456");
        Map<String, Object> c = new HashMap<>();
        c.put("id", "c1");
        c.put("name", "最美民兵评选");
        c.put("type", 2);
        c.put("participantType", 1);
        c.put("startTime", "2020-01-01 00:00:00");
        c.put("endTime", "2099-01-01 00:00:00");
        Backend.put("competition", c);
        Map<String, Object> p = new HashMap<>();
        p.put("userId", "u9");
        p.put("targetUserName", "王五");
        Backend.put("competition/vote/players", p);

        android.app.Application app = RuntimeEnvironment.getApplication();
        try { // the user allows the permissions the app asks for
            Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        AppDriver.start(MainActivity.class, new Intent());
        Activity d = AppDriver.start(ApplyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyDetailsActivity.class).putExtra("competitionID", "c1"));
        Button go = d.findViewById(R.id.btn_apply_submit);
        AppDriver.waitFor(() -> "去投票".equals(go.getText().toString()));
        AppDriver.click(go);
        AppDriver.waitFor(() -> Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Activity vote = AppDriver.follow(d);
        assertTrue(vote instanceof VoteDetailsActivity);
        RecyclerView players = vote.findViewById(R.id.rl_paler_details);
        AppDriver.waitFor(() -> AppDriver.shows(players, "王五") && AppDriver.shows(players, "0票"));
        AppDriver.click(players.getChildAt(0).findViewById(R.id.cb_vote));
        AppDriver.waitFor(() -> !Backend.rows("vote").isEmpty());
        assertEquals("u9", Backend.rows("vote").get(0).get("targetId"));

        Activity again = AppDriver.start(VoteDetailsActivity.class, vote.getIntent());   // counts are read on return
        RecyclerView shown = again.findViewById(R.id.rl_paler_details);
        AppDriver.waitFor(() -> AppDriver.shows(shown, "1票") && AppDriver.shows(shown, "已投"));
    }
}
