/*
 * Banner news list that uses 1 for both its news type and its banner type. It posts the user token
 * map with page number, page size and the search keyword from FirstFragment.key. While registered
 * on the Otto bus, a NewsEvent of type -1 reloads it; through BannerNewsListFragment.initData,
 * that reload also fetches banners when it starts at page 1.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.FirstFragment;

import com.squareup.otto.Subscribe;

import java.util.Map;

public class MainFragment01 extends BannerNewsListFragment {

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/jsrd/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        // The keyword is read when each request is built, so the reload after a keyword change
        // sends the new value.
        params.put("title", FirstFragment.key);
        return params;
    }

    @Override
    public int initNewsType() {
        return 1;
    }

    @Override
    public int initBannerType() {
        return 1;
    }

    /**
     * Only type -1 triggers a reload; other NewsEvent types are ignored.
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
