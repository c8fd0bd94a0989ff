/*
 * Carries a list of NewsDetails items and an isLoadMore flag. The constructor always sets both, so
 * the false default is overwritten.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class CollectEvent extends BaseEvent {
    public List<NewsDetails.DataBean> data;
    public boolean isLoadMore=false;
    public CollectEvent(List<NewsDetails.DataBean> data, boolean isLoadMore) {
        this.data = data;
        this.isLoadMore = isLoadMore;
    }
}
