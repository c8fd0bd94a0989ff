/*
 * Abstract base for course lists. It shows CourseList items in a two-column grid with white
 * spacing and parses the response into CourseList objects. Each subclass chooses the item layout
 * through initLayoutResId and supplies the request.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.CourseListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.CourseList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.GridItemDecoration2;

import java.util.List;

public abstract class CourseListFragment extends BaseRecyclerFragment<CourseList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        // The decoration receives the adapter field, so it relies on the adapter being set before
        // this hook is called.
        GridItemDecoration2 decor = new GridItemDecoration2(mActivity, adapter, true);
        decor.setDecorationColorRes(R.color.colorWhite);
        decor.setDecorationHeightRes(R.dimen.padding_big);
        return decor;
    }

    @Override
    public BaseQuickAdapter<CourseList, BaseViewHolder> initAdapter() {
        // Taking the item layout from the subclass lets a linear subclass reuse the same adapter
        // with a different row layout.
        return new CourseListAdapter(initLayoutResId(), dataList);
    }

    @Override
    public List<CourseList> filterResponse(String response) {
        // Returns null when API.filterJson rejects the response; otherwise returns the parsed
        // CourseList items.
        return API.filterJson(response) ? API.parseJson(response, CourseList.class) : null;
    }

    protected abstract int initLayoutResId();
}
