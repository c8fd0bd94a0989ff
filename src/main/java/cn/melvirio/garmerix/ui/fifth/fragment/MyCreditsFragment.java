/*
 * Pages through the user's score records under a header that shows the user's current score total.
 * The `UserInfo` passed to the constructor feeds only that header. The list itself is fetched and
 * parsed through the base recycler fragment's URL, parameter and response hooks.
 */
package cn.melvirio.garmerix.ui.fifth.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.MyCreditsAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.MyCreditsList;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyCreditsFragment extends BaseRecyclerFragment<MyCreditsList> {


    private View headerView;
    private TextView tv_credits_value;
    /**
     * Stays null when the no-argument constructor is used. In that case the header keeps the value
     * set by its layout.
     */
    private UserInfo user;

    public MyCreditsFragment() {
    }

    public MyCreditsFragment(UserInfo user) {
        this.user=user;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<MyCreditsList, BaseViewHolder> initAdapter() {
        return new MyCreditsAdapter(0, dataList);
    }

    @Override
    public String setUrl() {
        return "http://www.server.example/jeesite/app/xxgf/score/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        params.put("xxgfUserId", API.getUserId());
        return params;
    }

    @Override
    public List<MyCreditsList> filterResponse(String result) {
        // Returns null when `filterJson` rejects the response.
        return API.filterJson(result) ? API.parseJson(result, MyCreditsList.class) : null;
    }

    @Override
    public void initHeaderView(BaseQuickAdapter<MyCreditsList, BaseViewHolder> adapter) {
        // Removes a header added by an earlier call so the adapter never carries two score
        // headers.
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = View.inflate(mActivity, R.layout.activity_my_credits, null);
        tv_credits_value = (TextView) headerView.findViewById(R.id.tv_credits_value);
        if (user != null) {
            // Concatenating with "" turns the numeric `score` into text; passing the int straight
            // to `setText` would be read as a resource id.
            tv_credits_value.setText(""+user.score);
        }
        adapter.addHeaderView(headerView);
    }
}
