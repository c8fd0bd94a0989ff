/*
 * Shows SkillEvent.DataBean items for NewsType.Skill in a vertical list. RefreshSuccess appends
 * each load-more page to the list or replaces it on refresh, then enables load-more only when the
 * page was full.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.melvirio.garmerix.activity.SkillAdapter;
import cn.melvirio.garmerix.entity.SkillEvent;

import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public class SkillFragment extends BaseRefreshFragment {
    private  SkillAdapter adapter;
    private List<SkillEvent.DataBean> datas;

    @Override
    protected NewsType getNewsType() {
        return NewsType.Skill;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Each call builds a new list and adapter, so data held by an earlier adapter is not
        // carried over.
        datas = new ArrayList<>();
       adapter =  new SkillAdapter(datas,activity);
        return adapter;
    }

    @Override
    public <T> void RefreshSuccess(T r) {
        super.RefreshSuccess(r);
        if(r instanceof SkillEvent){
            if(isLoadMore){
                datas.addAll(((SkillEvent) r).getData());
            }else{
                // On refresh the field now refers to the response's own list, and later load-more
                // pages are appended into it.
                datas = ((SkillEvent) r).getData();
            }
            // With pageContSize 10, a 10-item page enables load-more and a 6-item page ends it.
            if(pageContSize == ((SkillEvent) r).getData().size()){
                refresh.setEnableLoadMore(true);
            }else{
                refresh.setEnableLoadMore(false);
            }
            adapter.setNewData(datas);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
