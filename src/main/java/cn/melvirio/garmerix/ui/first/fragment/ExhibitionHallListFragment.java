/*
 * Abstract vertical list of ExhibitionHallList items. It overrides no item decoration, so the base
 * class's default applies. Subclasses provide the request, and this class turns the response into
 * items.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.ExhibitionHallListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.ExhibitionHallList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ExhibitionHallListFragment extends BaseRecyclerFragment<ExhibitionHallList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<ExhibitionHallList, BaseViewHolder> initAdapter() {
        // Built on the base class's dataList, with 0 passed as the layout argument.
        return new ExhibitionHallListAdapter(0, dataList);
    }

    @Override
    public List<ExhibitionHallList> filterResponse(String response) {
        // Returns null when API.filterJson rejects the response; otherwise returns the parsed
        // ExhibitionHallList items.
        return API.filterJson(response) ? API.parseJson(response, ExhibitionHallList.class) : null;
    }
}
