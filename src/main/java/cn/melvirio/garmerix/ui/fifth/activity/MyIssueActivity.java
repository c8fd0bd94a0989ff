/*
 * Reuses MyCollectActivity's titlebar, type handling and edit toggle, but supplies four tab
 * titles, so initData creates four fragments with indices 0 to 3.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import java.util.ArrayList;
import java.util.List;

public class MyIssueActivity extends MyCollectActivity {

    @Override
    public List<String> getTitleList() {
        List<String> titleList = new ArrayList<>();
        titleList.add("军事技能");
        titleList.add("红色收藏");
        titleList.add("永远的兵");
        titleList.add("学习竞赛");
        return titleList;
    }
}
