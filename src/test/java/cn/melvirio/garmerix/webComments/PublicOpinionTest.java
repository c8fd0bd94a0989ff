/*
 * Covers a reviewer's public-opinion report from WebproviceListActivity2, opened with type and
 * taskType both 2. An empty submit is refused, and a report with a title, content and one link is
 * stored. A fresh list screen then shows the report and opens its details. The list, row and until
 * helpers from ReviewerTaskTest find the first tab's list, find a row by its text, and poll with
 * idling.
 */
package cn.melvirio.garmerix.webComments;

import static cn.melvirio.garmerix.webComments.ReviewerTaskTest.list;
import static cn.melvirio.garmerix.webComments.ReviewerTaskTest.row;
import static cn.melvirio.garmerix.webComments.ReviewerTaskTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import static cn.melvirio.garmerix.testing.AppDriver.row;

@RunWith(RobolectricTestRunner.class)
public class PublicOpinionTest {

    @Test
    public void reviewerReportsOpinionAndReadsTheReport() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000001", "pw");
        Activity reports = AppDriver.start(WebproviceListActivity2.class, new Intent().putExtra("type", "2").putExtra("taskType", "2"));
        AppDriver.click(reports.findViewById(R.id.tv_create_task));
        Activity create = AppDriver.follow(reports);
        AppDriver.click(create.findViewById(R.id.tv_create_task));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_title)).setText("某论坛出现不实言论");
        ((EditText) create.findViewById(R.id.et_content)).setText("帖子歪曲征兵政策，已截图留存");
        RecyclerView links = create.findViewById(R.id.rl_url);
        ((EditText) links.getChildAt(0).findViewById(R.id.edit_url)).setText("http://bbs.example/t/9");
        long t0 = System.currentTimeMillis();
        // Spends over 800 ms of wall-clock time, idling on every poll, between typing the link and
        // submitting.
        until(() -> System.currentTimeMillis() - t0 > 800);
        AppDriver.click(create.findViewById(R.id.tv_create_task));
        until(create::isFinishing);
        Map<String, Object> stored = Backend.rows("publicOpinion").get(0);
        // A single link is stored as the plain address.
        assertEquals("http://bbs.example/t/9", stored.get("linkList"));

        // A new list screen is started so that its first tab loads the stored report.
        Activity again = AppDriver.start(WebproviceListActivity2.class, new Intent().putExtra("type", "2").putExtra("taskType", "2"));
        RecyclerView rows = list(again, 0);
        until(() -> row(rows, "某论坛出现不实言论") != null);
        AppDriver.click(row(rows, "某论坛出现不实言论").findViewById(R.id.tv_more));
        Activity details = AppDriver.follow(again);
        until(() -> "帖子歪曲征兵政策，已截图留存".contentEquals(((TextView) details.findViewById(R.id.tv_content)).getText()));
        // The title appears somewhere in the details window.
        assertTrue(AppDriver.shows(details.getWindow().getDecorView(), "某论坛出现不实言论"));
    }
}
