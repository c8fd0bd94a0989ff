/*
 * Two-column grid of theory or skill items. The "type" argument "14" selects MilitaryTheory, any
 * other value selects MilitarySkill, and missing arguments default to MilitaryTheory. Results
 * replace or extend the list, and load-more stays enabled only after a full page.
 */
package cn.melvirio.garmerix.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.fragment.adapter.MilitaryTheoryAdapter;
import cn.melvirio.garmerix.fragment.event.TheoryEvent;

import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public class MilitaryTheoryFragment extends BaseRefreshFragment {
    private MilitaryTheoryAdapter militaryTheoryAdapter;
    private List<TheoryEvent.DataBean> events;
    private String type;


    @Override
    public <T> void RefreshSuccess(T data) {
        super.RefreshSuccess(data);
        if (data instanceof TheoryEvent) {
            if (isLoadMore) {
                events.addAll(((TheoryEvent) data).getData());
            } else {
                events = ((TheoryEvent) data).getData();
            }
            // Example: with pageContSize 10, a page of 10 keeps load-more on, while 6 turns it
            // off.
            if (((TheoryEvent) data).getData().size() == pageContSize) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }

            militaryTheoryAdapter.setNewData(events);
        }
    }


    /**
     * Also stores the type argument in a field. setAdapter passes that field on, so it stays null
     * there unless this method has run first.
     */
    @Override
    protected NewsType getNewsType() {
        Bundle bundle = getArguments();
        NewsType newsType;
        if (bundle != null) {
            type = bundle.getString("type");
            newsType = "14".equals(type) ? NewsType.MilitaryTheory : NewsType.MilitarySkill;
        } else {
            newsType = NewsType.MilitaryTheory;
        }
        return newsType;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        events = new ArrayList<>();
        militaryTheoryAdapter = new MilitaryTheoryAdapter(events, activity, type);
        return militaryTheoryAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

}
