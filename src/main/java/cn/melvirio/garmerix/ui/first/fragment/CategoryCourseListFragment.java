/*
 * Lists the courses of one category in a vertical linear list, paging through the category list
 * endpoint. The category id comes from the constructor and is kept in the arguments, so setParams
 * can still send it after the fragment is recreated.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.net.API;

import java.util.Map;

@SuppressLint("ValidFragment")
public class CategoryCourseListFragment extends CourseListFragment {

    private String id = "";

    public CategoryCourseListFragment() {
        super();
    }

    public CategoryCourseListFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.item_course_list_linear;
    }

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/jsllType/jsllList";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        // pageNo follows the superclass's current pageindex, so pageindex 3 sends "3". The page
        // size is fixed at 10.
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        if (getArguments() != null) {
            // The field is the fallback when the arguments lack "id". After the no-argument
            // constructor both are empty, so an empty id is sent.
            id = getArguments().getString("id", id);
        }
        params.put("id", id);
        params.put("xxgfUserId", API.getUserId());
        return params;
    }
}
