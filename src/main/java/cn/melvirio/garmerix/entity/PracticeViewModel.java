/*
 * Keeps a practice item's introduction text, course and image list in LiveData inside a ViewModel,
 * so the values outlive configuration changes and anyone holding a getter can set or observe them.
 */
package cn.melvirio.garmerix.entity;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

public class PracticeViewModel extends ViewModel {

    private MutableLiveData<String> jieShao = new MutableLiveData<>();
    private MutableLiveData<PracticeCourse> courses = new MutableLiveData<>();
    private MutableLiveData<List<PracticeDetails.DataBean.ImgsBean>> images = new MutableLiveData<>();

    public MutableLiveData<String> getJieShao() {
        return jieShao;
    }

    public MutableLiveData<PracticeCourse> getCourses() {
        return courses;
    }

    public MutableLiveData<List<PracticeDetails.DataBean.ImgsBean>> getImages() {
        return images;
    }
}
