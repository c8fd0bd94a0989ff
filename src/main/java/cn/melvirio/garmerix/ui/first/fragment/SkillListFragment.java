/*
 * Abstract base for a vertical list of skill entries. It fixes the layout manager, the adapter and
 * the way a raw response is parsed into SkillList items, and defines no request URL or parameters
 * itself.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.SkillListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.SkillList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class SkillListFragment extends BaseRecyclerFragment<SkillList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<SkillList, BaseViewHolder> initAdapter() {
        return new SkillListAdapter(0, dataList);
    }

    @Override
    public List<SkillList> filterResponse(String response) {
        // Gives null when API.filterJson rejects the response, and otherwise gives the list that
        // parseJson builds from it.
        return API.filterJson(response) ? API.parseJson(response, SkillList.class) : null;
    }
}
