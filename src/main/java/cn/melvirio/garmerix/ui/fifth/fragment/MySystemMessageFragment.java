/*
 * Pages through the user's system messages on a light grey background. It supplies the URL, the
 * token map plus user id, and paging parameters to the base recycler fragment, and parses
 * responses into `MySystemMessageList` rows for `MySystemMessageAdapter`.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.MySystemMessageAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.MySystemMessageList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class MySystemMessageFragment extends BaseRecyclerFragment<MySystemMessageList> {
    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<MySystemMessageList, BaseViewHolder> initAdapter() {
        return new MySystemMessageAdapter(0, dataList);
    }

    @Override
    public String setUrl() {
        return "http://www.server.example/jeesite/app/xxgf/msg/list";
    }

    @Override
    public void setRefreshView() {
        // Gives the list the grey background the message rows sit on.
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorBgLighterGray));
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("xxgfUserId", API.getUserId());
        params.put("pageSize", "10");
        // Ten rows per page; `pageindex` is the inherited page counter.
        params.put("pageNo", pageindex + "");
        return params;
    }

    @Override
    public List<MySystemMessageList> filterResponse(String result) {
        // A rejected response yields null; otherwise the parsed message rows are returned.
        return API.filterJson(result) ? API.parseJson(result, MySystemMessageList.class) : null;
    }
}
