/*
 * Lists the current user's skill courses, either collected (type 1) or finished (type 2). setUrl
 * picks the endpoint by type, and refreshByType switches the type and reloads. The request always
 * sends the user's token map plus the user id.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.adapter.UserSkillCourseListAdapter1;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.UserSkillCourseList;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class UserSkillCourseListFragment extends BaseRecyclerFragment<UserSkillCourseList> {

    /**
     * Defaults to 1, so the no-argument constructor lists collected courses.
     */
    private int type = 1;

    public UserSkillCourseListFragment() {
        super();
    }

    public UserSkillCourseListFragment(int type) {
        this.type = type;
    }

    public void refreshByType(int type) {
        this.type = type;
        // The type has to be set before refresh, because setUrl reads it when the request is
        // built.
        refresh();
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<UserSkillCourseList, BaseViewHolder> initAdapter() {
        return new UserSkillCourseListAdapter1(0, dataList);
    }

    @Override
    public boolean setRefreshMode() {
        // Returns false to the base fragment's refresh-mode setting.
        return false;
    }

    @Override
    public String setUrl() {
        // Type 1 gives the collected endpoint and type 2 the finished one; any other type gives a
        // null URL.
        return type == 1 ? "https://api.server.example/jeesite/app/xxgf/userCourse/hasCollect"
                : (type == 2 ? "https://api.server.example/jeesite/app/xxgf/userCourse/hasFinish" : null);
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        // Filters the courses to the logged-in user's id.
        params.put("xxgfUserId", API.getUserId());
        return params;
    }

    @Override
    public List<UserSkillCourseList> filterResponse(String response) {
        return API.filterJson(response) ? API.parseJson(response, UserSkillCourseList.class) : null;
    }
}
