/*
 * Supplies a NewsListFragment with the endpoint, the paging and search parameters, and news type
 * 2, which is what it needs to load and open this list. A NewsEvent of type -1 makes it reload
 * through refresh().
 */
package cn.melvirio.garmerix.ui.fourth.fragment;

import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.ui.first.fragment.NewsListFragment;

import com.squareup.otto.Subscribe;

import java.util.Map;

/**
 * 大赛动态: the race news list; an item opens the news details as type 2.
 */
public class FourthFragment02 extends NewsListFragment {

    @Override
    public String setUrl() {
        return "http://www.host.example/jeesite/app/xxgf/jsdt/list";
    }

    @Override
    public Map<String, String> setParams() {
        // Starts from the user's token map; pageNo is pageindex as text and each page asks for 10
        // items.
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        // The shared search key from FirstFragment filters the list by title.
        params.put("title", FirstFragment.key);
        return params;
    }

    @Override
    public int initNewsType() {
        return 2;
    }

    /**
     * Only type -1 reloads; every other type is ignored.
     */
    @Subscribe
    public void updateNewsEvent(NewsEvent event) {
        switch (event.type) {
            case -1:
                refresh();
                break;
        }
    }
}
