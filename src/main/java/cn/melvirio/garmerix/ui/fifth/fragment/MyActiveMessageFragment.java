/*
 * Loads a paged list of the current user's comment messages from the server and shows them in a
 * vertical list, ten items per page. The page number comes from the base class's pageindex.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.adapter.MyActiveMessageAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.MyActiveMessageList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 我活跃的评论
 */
public class MyActiveMessageFragment extends BaseRecyclerFragment<MyActiveMessageList> {
    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<MyActiveMessageList, BaseViewHolder> initAdapter() {
        return new MyActiveMessageAdapter(0, dataList);
    }

    @Override
    public String setUrl() {
        return "http://www.app-server.example/jeesite/app/xxgf/comment/msg";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("xxgfUserId", API.getUserId());
        params.put("pageSize", "10");
        // pageindex is kept by BaseRecyclerFragment, so paging and refresh change which page this
        // requests.
        params.put("pageNo", pageindex + "");
        return params;
    }

    @Override
    public List<MyActiveMessageList> filterResponse(String json) {
        AtyUtils.i("评论上", json);
        // When API.filterJson rejects the response this returns null, and the base class gets no
        // items.
        return API.filterJson(json) ? API.parseJson(json, MyActiveMessageList.class) : null;
    }

}
