/*
 * Shows a course list in one of two modes, chosen by whether a typeId argument is present. With a
 * typeId it requests NewsType.RedTable_c and shows RedTableAdapter rows in a single column.
 * Without one it requests NewsType.RedTable_list and shows StudyMilitaryTheoryAdapter cells in a
 * two-column grid. getNewsType is the only place typeId is read from the arguments, so setAdapter
 * and getLayoutManager see the right mode only after it has run.
 */
package cn.melvirio.garmerix.fragment.studty;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.fragment.BaseRefreshFragment;
import cn.melvirio.garmerix.fragment.studty.entity.RedTableEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public class RedTableFragment extends BaseRefreshFragment {
    private BaseQuickAdapter adapter;
    private List<RedTableEvent.DataBean> dataBeans;
    private String typeId;

    @Override
    protected NewsType getNewsType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId=bundle.getString("typeId");
        }
        Log.i("NewsType", "getNewsType: "+typeId);
        // An empty string counts the same as a missing argument, so both select the grid mode.
        return !TextUtils.isEmpty(typeId)?NewsType.RedTable_c:NewsType.RedTable_list;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        dataBeans = new ArrayList<>();
        if (TextUtils.isEmpty(typeId)){
            // The grid adapter is given type "35", the same type the list rows use when they open
            // the detail screen.
            adapter=new StudyMilitaryTheoryAdapter(dataBeans,activity,"35");
        }else {
            adapter=new RedTableAdapter(dataBeans,activity);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return !TextUtils.isEmpty(typeId)?new LinearLayoutManager(activity):new GridLayoutManager(activity, 2);
    }

    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        Log.i("dataBeans", "RefreshSuccess: " + ((RedTableEvent) data).getData().size());
        Log.i("dataBeans", "RefreshSuccess: " + isLoadMore);
        // A fresh load replaces the list reference and decides paging. Load more stays on only
        // when the page came back full: with pageContSize 10, a page of 10 rows allows another
        // request, while a page of 7 ends paging. A load-more page is appended to the current list
        // instead.
        if (!isLoadMore) {
            dataBeans = ((RedTableEvent) data).getData();
            if (((RedTableEvent) data).getData().size() == pageContSize)
                refresh.setEnableLoadMore(true);
            else
                refresh.setEnableLoadMore(false);
        } else
            dataBeans.addAll(((RedTableEvent) data).getData());
        // Called on both paths so that the adapter holds the current list. After a fresh load this
        // is a different object from the one given at construction.
        adapter.setNewData(dataBeans);
    }
}
