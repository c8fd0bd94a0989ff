/*
 * Shows a paged banner-and-news list with no extra filters. setParams sends only the page, a page
 * size of 10 and FirstFragment.key, and a NewsEvent of type -1 reloads the list. initNewsType and
 * initBannerType return the fixed numbers the base class uses.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.FirstFragment;

import com.squareup.otto.Subscribe;

import java.util.Map;

public class MainFragment12 extends BannerNewsListFragment {

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/szjy/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> map = API.getUserTokenMap();
        map.put("pageNo", "" + pageindex);
        map.put("pageSize", "10");
        map.put("title", FirstFragment.key);
        return map;
    }

    @Override
    public int initNewsType() {
        return 12;
    }

    @Override
    public int initBannerType() {
        return 3;
    }

    @Subscribe
    public void updateNewsEvent(NewsEvent event) {
        switch (event.type) {
            case -1:
                refresh();
                break;
        }
    }
}
