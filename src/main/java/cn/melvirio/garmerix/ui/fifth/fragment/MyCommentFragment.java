/*
 * Pages through the current user's comments. The URL, the token map plus user id, and fixed
 * page-size parameters are supplied to the base recycler fragment, and each response is parsed
 * into `CommentList` rows shown by `MyCommentAdapter`.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.adapter.MyCommentAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.CommentList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class MyCommentFragment extends BaseRecyclerFragment<CommentList> {
    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<CommentList, BaseViewHolder> initAdapter() {
        return new MyCommentAdapter(0, dataList);
    }

    @Override
    public String setUrl() {
        return "http://www.server.example/jeesite/app/xxgf/comment/mine";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("xxgfUserId", API.getUserId());
        params.put("pageSize", "10");
        // The page number comes from the inherited `pageindex`. The page size is fixed at 10 rows.
        params.put("pageNo", pageindex + "");
        return params;
    }

    @Override
    public List<CommentList> filterResponse(String result) {
        AtyUtils.i("我的评论", result);
        // Returns null when `filterJson` rejects the response; otherwise it returns the parsed
        // rows.
        return API.filterJson(result) ? API.parseJson(result, CommentList.class) : null;}
}
