/*
 * Seeds two favourites for a signed-in user into the in-process backend, then opens the favourites
 * screen from the me tab and checks that both titles are listed. It then runs the edit, select-all
 * and delete taps and expects both the backend collection and the list to empty. All rows are put
 * before MainActivity starts, so they already exist when the screen first asks for them.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /** Me tab, favourites: the user's favourites are listed, and select all + delete removes them. */
    @Test
    public void favouritesAreListedAndDeleted() {
        AppDriver.startBackend();
        String userId = AppDriver.signIn("13800000005", "pw123456");
        Map<String, Object> type = new HashMap<>();
        type.put("userId", userId);
        type.put("name", "资讯");
        type.put("value", "2");
        // The type row's value "2" is the same string that each collect row below puts as its
        // "type".
        Backend.put("militiaman/getCollectTypeByUser", type);
        for (String title : new String[]{"民兵训练纪实", "国防教育进校园"}) {
            Map<String, Object> collect = new HashMap<>();
            collect.put("userId", userId);
            collect.put("type", "2");
            collect.put("title", title);
            Backend.put("collect", collect);
        }

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        AppDriver.click(me.findViewById(R.id.ll_coll));
        Activity collect = AppDriver.follow(main);
        View list = collect.findViewById(R.id.viewPager);
        // The wait is only for the second title; once it shows, the first title is asserted
        // directly.
        AppDriver.waitFor(() -> AppDriver.shows(list, "国防教育进校园"));
        assertTrue(AppDriver.shows(list, "民兵训练纪实"));

        // The three taps depend on their order: edit mode first, then select all, then delete.
        AppDriver.click(collect.findViewById(R.id.tv_compile));
        AppDriver.click(collect.findViewById(R.id.tv_all));
        AppDriver.click(collect.findViewById(R.id.tv_dela));
        // Deletion is judged in two places: first the backend collection must be empty, then the
        // list must stop showing the title.
        AppDriver.waitFor(() -> Backend.rows("collect").isEmpty());
        AppDriver.waitFor(() -> !AppDriver.shows(list, "国防教育进校园"));
    }
}
