/*
 * News list that uses its own list endpoint and news type 11. Its request parameters start from
 * the user token map and add the current page index, a page size of 10 and the shared search key
 * as the title filter. It reloads on NewsEvent types -1 and 2. Tapping an item opens
 * StudyNewsDetailsActivity with that item's id.
 */
package cn.melvirio.garmerix.ui.fourth.fragment;

import android.content.Intent;
import android.view.View;

import cn.melvirio.garmerix.bean.NewsList;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.ui.first.fragment.NewsListFragment;
import cn.melvirio.garmerix.ui.fourth.activity.StudyNewsDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.otto.Subscribe;

import java.util.Map;

public class FourthFragment03 extends NewsListFragment {

    @Override
    public String setUrl() {
        return "http://www.host.example/jeesite/app/xxgf/jszs/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        // The title filter is read from a static field on every request, so each page uses
        // whatever search key FirstFragment holds at that moment.
        params.put("title", FirstFragment.key);
        return params;
    }

    @Override
    public int initNewsType() {
        return 11;
    }

    @Subscribe
    public void updateNewsEvent(NewsEvent event){
        switch (event.type){
            case -1:
            case 2:
                refresh();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is used directly as the index into dataList.
        NewsList item = dataList.get(position);
        startActivity(new Intent(mActivity, StudyNewsDetailsActivity.class)
                .putExtra("id", item.id));
    }
}
