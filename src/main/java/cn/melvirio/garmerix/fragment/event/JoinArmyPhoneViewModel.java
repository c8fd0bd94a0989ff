/*
 * ViewModel exposing one mutable LiveData of JoinArmyPhoneList. getNameEvent returns the holder
 * itself, so all callers share it.
 */
package cn.melvirio.garmerix.fragment.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;

public class JoinArmyPhoneViewModel extends ViewModel {
    private MutableLiveData<JoinArmyPhoneList> beans = new MutableLiveData<>();

    public MutableLiveData<JoinArmyPhoneList> getNameEvent() {
        return beans;
    }
}
