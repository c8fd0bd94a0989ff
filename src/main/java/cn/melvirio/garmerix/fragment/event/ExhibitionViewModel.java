/*
 * ViewModel with a CollectEvent LiveData and a Boolean load-more LiveData. Both getters expose the
 * mutable holders directly, so observers and writers share the same objects.
 */
package cn.melvirio.garmerix.fragment.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ExhibitionViewModel extends ViewModel {

    private MutableLiveData<CollectEvent> beans = new MutableLiveData<>();
    private MutableLiveData<Boolean> isloadMore = new MutableLiveData<>();

    public MutableLiveData<CollectEvent> getNameEvent() {
        return beans;
    }
    public MutableLiveData<Boolean> isLoadMore() {
        return isloadMore;
    }
}
