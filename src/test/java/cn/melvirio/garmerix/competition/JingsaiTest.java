package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.ActionInfoActivity;
import cn.melvirio.garmerix.action.MineInformationActivity;
import cn.melvirio.garmerix.action.phaseActivity;
import cn.melvirio.garmerix.testing.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's competitions: a phase, the refused sign-up shown, mended and stored again. */
@RunWith(RobolectricTestRunner.class)
public class JingsaiTest {

    @Test
    public void refusedSignUpIsMended() {
        AppDriver.startBackend();
        String me = AppDriver.signIn("13800000004", "pw123456");
        Map<String, Object> phase = new HashMap<>();
        phase.put("id", "7");
        phase.put("name", "报名阶段");
        phase.put("phaseCode", "JSHD-BM");
        phase.put("status", "1");
        Backend.put("activity/match/phase/list", phase);
        Map<String, Object> match = new HashMap<>();
        match.put("id", "5");
        match.put("name", "国防竞赛");
        Backend.put("activity/match", match);
        Map<String, Object> up = new HashMap<>();
        up.put("id", "s1");
        up.put("userId", me);
        up.put("activityMatchId", 5);
        up.put("activityMatchPhaseId", 7);
        up.put("auditStatus", "2");
        up.put("auditReason", "照片不清晰");
        up.put("name", "李四");
        up.put("sex", "男");
        up.put("birthday", "1990-01-01");
        up.put("phoneNum", "13800000004");
        up.put("photo", "http://img.example/p.png");
        Backend.put("activity/match/sign/up", up);

        phaseActivity phases = AppDriver.start(phaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), phaseActivity.class).putExtra("id", "5"));
        RecyclerView list = phases.findViewById(R.id.recyclerView3);
        AppDriver.waitFor(() -> AppDriver.shows(list, "报名阶段"));
        AppDriver.click(list.getChildAt(0).findViewById(R.id.re2));
        Activity info = AppDriver.follow(phases);
        assertTrue(info instanceof ActionInfoActivity);
        TextView action = info.findViewById(R.id.tv1);
        AppDriver.waitFor(() -> "审核失败 修改资料".equals(action.getText().toString()));

        AppDriver.click(action);
        Activity form = AppDriver.follow(info);
        assertTrue(form instanceof MineInformationActivity);
        TextView mobile = form.findViewById(R.id.et_info);
        AppDriver.waitFor(() -> "13800000004".equals(mobile.getText().toString()));
        assertTrue(AppDriver.shows(form.getWindow().getDecorView(), "照片不清晰"));
        mobile.setText("13900000004");
        AppDriver.click(form.findViewById(R.id.tv_sure));     // the save button, as its binding wires it
        AppDriver.waitFor(() -> "13900000004".equals(Backend.rows("activity/match/sign/up").get(0).get("phoneNum")));
    }
}
