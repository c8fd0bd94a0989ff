/*
 * Shows users to follow, or users already followed, inside BaseRefreshFragment's refresh and
 * paging flow, chosen by the "type" argument. getNewsType reads that argument, maps type 1 to
 * NotFocusUser and any other value to FocusUser, and stores it. setAdapter uses the stored type to
 * set the adapter's follow flag, so it relies on getNewsType having run first. RefreshSuccess
 * replaces or appends rows and decides whether more pages may exist.
 */
package cn.melvirio.garmerix.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import cn.melvirio.garmerix.adapter.RecommenAdapter;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.fragment.BaseRefreshFragment;

import com.garmeRix.baselibrary.entity.BaseEvent;
import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseRefreshFragment implements RecommenAdapter.addFollow {

    private int type;
    private List<FollowTeam.RowsBean> beans;
    private RecommenAdapter adapter;

    @Override
    protected NewsType getNewsType() {
        // With no arguments this returns null and type stays 0.
        NewsType newsType = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            Log.i("getNewsType", "getNewsType: " + type);

            if (type == 1) {
                newsType = NewsType.NotFocusUser;
            } else {
                newsType = NewsType.FocusUser;
            }
        }

        return newsType;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        beans = new ArrayList<>();
        adapter = new RecommenAdapter(beans, this, activity);
        // Type 1 lists users not yet followed, so the follow flag is off; any other type turns it
        // on.
        if (type == 1) {
            adapter.setIsFollow(false);
        } else {
            adapter.setIsFollow(true);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        // Only BaseEvent data is handled here, cast to FollowTeam; other data gets just the
        // base-class handling.
        if (data instanceof BaseEvent) {
            FollowTeam dataBeans = (FollowTeam) data;
            // Refresh swaps in the response's row list; load-more appends to the current one.
            if (isLoadMore) {
                beans.addAll(dataBeans.getRows());
            } else {
                beans = dataBeans.getRows();
            }

            // A full page means more may exist; a shorter one turns loading more off. Example:
            // with pageContSize 10, a page of 7 rows stops further loads.
            if (dataBeans.getRows().size() == pageContSize) {
                setLoadingMoreData(true);
            } else {
                setLoadingMoreData(false);
            }
            adapter.setNewData(beans);
        }

    }

    @Override
    public void doFocusOrDelete(boolean b) {

    }

    private int follow_index = -1;

    @Override
    public void addFollow(String id, int position) {
        // The row position is stored before requsetFollow sends the follow request for the given
        // id.
        this.follow_index = position;
        requsetFollow(id);
    }

}
