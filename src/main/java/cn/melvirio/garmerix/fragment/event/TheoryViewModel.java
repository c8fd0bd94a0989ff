/*
 * ViewModel holding one mutable LiveData of TheoryEvent, shared by every caller of getBeans.
 */
package cn.melvirio.garmerix.fragment.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class TheoryViewModel extends ViewModel {

    private MutableLiveData<TheoryEvent> beans = new MutableLiveData<>();

    public MutableLiveData<TheoryEvent> getBeans() {
        return beans;
    }
}
