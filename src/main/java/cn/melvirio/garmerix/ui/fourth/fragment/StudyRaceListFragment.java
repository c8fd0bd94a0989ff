/*
 * Base class for race lists shown in a vertical RecyclerView. Each subclass only supplies the race
 * type, which drives both the adapter and the "type" request parameter. Pages are requested from
 * the race list endpoint with the user token map, the current page index and a page size of 10. A
 * response is parsed into StudyRaceList items only when API.filterJson accepts it.
 */
package cn.melvirio.garmerix.ui.fourth.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.adapter.StudyRaceListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.StudyRaceList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 学习竞赛列表基类
 */
public abstract class StudyRaceListFragment extends BaseRecyclerFragment<StudyRaceList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<StudyRaceList, BaseViewHolder> initAdapter() {
        // The race type is passed to the adapter when it is created, so a subclass's initRaceType
        // must not depend on state that is set later.
        return new StudyRaceListAdapter(0, dataList, initRaceType());
    }

    @Override
    public String setUrl() {
        return "http://www.host.example/jeesite/app/xxgf/xxjs/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        params.put("type", initRaceType() + "");
        return params;
    }

    @Override
    public List<StudyRaceList> filterResponse(String response) {
        AtyUtils.i("学习竞赛报名", response);
        // A rejected response yields null rather than an empty list, and the raw response is
        // logged before the check.
        return API.filterJson(response) ? API.parseJson(response, StudyRaceList.class) : null;
    }

    /**
     * Subclasses return a fixed value, such as 1 or 2, which becomes both the adapter mode and the
     * "type" parameter.
     */
    protected abstract int initRaceType();
}
