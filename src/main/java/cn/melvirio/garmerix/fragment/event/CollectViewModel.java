/*
 * ViewModel holding two LiveData holders, one for CollectEvent pages and one for a load-more flag.
 * The getters return the mutable holders themselves, so any caller can both observe and post.
 */
package cn.melvirio.garmerix.fragment.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class CollectViewModel extends ViewModel {
    private MutableLiveData<CollectEvent> beans = new MutableLiveData<>();
    private MutableLiveData<Boolean> isloadMore = new MutableLiveData<>();

    public MutableLiveData<CollectEvent> getNameEvent() {
        return beans;
    }
    public MutableLiveData<Boolean> isLoadMore() {
        return isloadMore;
    }

}
