/*
 * Supplies the list setup that BaseRecyclerFragment needs for DefenseEduList items: a vertical
 * linear layout, list dividers, and an adapter built over the inherited dataList. The response
 * filter parses JSON into items only when API.filterJson accepts the response.
 */
package cn.melvirio.garmerix.ui.second.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.DefenseEduListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.DefenseEduList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;

public abstract class DefenseEduListFragment extends BaseRecyclerFragment<DefenseEduList> {
	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RecyclerView.ItemDecoration initItemDecoration() {
		return new ListItemDecoration(mActivity);
	}

	@Override
	public BaseQuickAdapter<DefenseEduList, BaseViewHolder> initAdapter() {
		return new DefenseEduListAdapter(0, dataList);
	}

	@Override
	public List<DefenseEduList> filterResponse(String response) {
		if (API.filterJson(response)) {
			return API.parseJson(response, DefenseEduList.class);
		}
		// A rejected response yields null, not an empty list, so the base class receives null
		// whenever filtering fails.
		return null;
	}
}
