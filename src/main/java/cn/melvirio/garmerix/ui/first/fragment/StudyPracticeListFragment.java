/*
 * Abstract base for a vertical, divider-separated list of study-practice entries. It supplies a
 * linear layout manager, a ListItemDecoration between rows, the list adapter bound to the shared
 * dataList, and response parsing into StudyPracticeList items, and defines no request URL or
 * parameters itself.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.StudyPracticeListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.StudyPracticeList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;

public abstract class StudyPracticeListFragment extends BaseRecyclerFragment<StudyPracticeList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        // Adds the separator between rows; the skill list has none.
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<StudyPracticeList, BaseViewHolder> initAdapter() {
        return new StudyPracticeListAdapter(0, dataList);
    }

    @Override
    public List<StudyPracticeList> filterResponse(String response) {
        // Gives null when the response fails API.filterJson, and otherwise gives the list that
        // parseJson builds from it.
        return API.filterJson(response) ? API.parseJson(response, StudyPracticeList.class) : null;
    }
}
