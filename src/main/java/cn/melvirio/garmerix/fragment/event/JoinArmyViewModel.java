/*
 * ViewModel pairing a CollectEvent LiveData with a Boolean load-more LiveData. The getters hand
 * out the mutable holders themselves, so any caller can post new values.
 */
package cn.melvirio.garmerix.fragment.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class JoinArmyViewModel extends ViewModel {
    private MutableLiveData<CollectEvent> beans = new MutableLiveData<>();
    private MutableLiveData<Boolean> isloadMore = new MutableLiveData<>();

    public MutableLiveData<CollectEvent> getNameEvent() {
        return beans;
    }
    public MutableLiveData<Boolean> isLoadMore() {
        return isloadMore;
    }
}
