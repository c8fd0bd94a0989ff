/*
 * List of JoinArmyNewsList items in a vertical column with dividers. Each request posts the user
 * token map with page number, page size and the search keyword held in FirstFragment.key. While
 * the fragment is registered on the Otto bus, a NewsEvent of type -1 reloads the list, so a new
 * keyword takes effect.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.JoinArmyNewsListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.JoinArmyNewsList;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.FirstFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

public class JoinArmyNewsListFragment extends BaseRecyclerFragment<JoinArmyNewsList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<JoinArmyNewsList, BaseViewHolder> initAdapter() {
        return new JoinArmyNewsListAdapter(0, dataList);
    }

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/yzrw/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        // The keyword is read each time a request is built, so a reload after the keyword changes
        // sends the new value.
        params.put("title", FirstFragment.key);
        return params;
    }

    @Override
    public List<JoinArmyNewsList> filterResponse(String response) {
        return API.filterJson(response) ? API.parseJson(response, JoinArmyNewsList.class) : null;
    }

    /**
     * Handles NewsEvent on the Otto bus. Only type -1 triggers a reload, and every other type is
     * ignored.
     */
    @Subscribe
    public void updateNewsEvent(NewsEvent event) {
        switch (event.type) {
            case -1:
                // refresh() reloads the list, and setParams then reads the current
                // FirstFragment.key.
                refresh();
                break;
        }
    }
}
