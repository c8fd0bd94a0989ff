/*
 * ViewModel exposing one MutableLiveData string; observers and writers share the same instance
 * returned by getString.
 */
package cn.melvirio.garmerix.entity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {


    private MutableLiveData<String> string = new MutableLiveData<>();

    public MutableLiveData<String> getString() {
        return string;
    }
}
