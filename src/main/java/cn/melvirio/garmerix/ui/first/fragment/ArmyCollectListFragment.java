/*
 * Abstract list of ArmyCollectList items, shown as a single vertical column with list dividers. It
 * gives BaseRecyclerFragment the layout manager, decoration, adapter and response parser, and
 * leaves the request itself to subclasses.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.ArmyCollectListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.ArmyCollectList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;

public abstract class ArmyCollectListFragment extends BaseRecyclerFragment<ArmyCollectList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<ArmyCollectList, BaseViewHolder> initAdapter() {
        // The adapter is built on the base class's dataList, so the items the base stores are the
        // items the adapter shows; 0 is passed as the layout argument.
        return new ArmyCollectListAdapter(0, dataList);
    }

    @Override
    public List<ArmyCollectList> filterResponse(String response) {
        // Returns null when API.filterJson rejects the response; otherwise returns the list parsed
        // into ArmyCollectList objects.
        return API.filterJson(response) ? API.parseJson(response, ArmyCollectList.class) : null;
    }
}
