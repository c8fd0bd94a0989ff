/*
 * Lists practice courses from the activity-scoped PracticeViewModel in a vertical RecyclerView.
 * Its observer appends on a load-more delivery and otherwise replaces events with the delivered
 * list, then passes events to the adapter. setAppointment must be called before initView, because
 * the PracticeActivity is handed to the CourseAdapter constructor only once.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.PracticeActivity;
import cn.melvirio.garmerix.entity.PracticeCourse;
import cn.melvirio.garmerix.entity.PracticeViewModel;
import cn.melvirio.garmerix.fragment.adapter.CourseAdapter;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment {
    private RecyclerView rlCourse;
    private CourseAdapter courseAdapter;
    private List<PracticeCourse.DataBean> events;
    private PracticeActivity  appointment;

    @Override
    public int LayoutView() {
        return R.layout.course_fragment_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        rlCourse = (RecyclerView) view.findViewById(R.id.rlCourse);
        rlCourse.setLayoutManager(new LinearLayoutManager(activity));
        events = new ArrayList<>();
        // Captures appointment as it is now; a later setAppointment call does not reach this
        // adapter.
        courseAdapter = new CourseAdapter(events,activity,appointment);
        rlCourse.setAdapter(courseAdapter);
    }

    @Override
    protected void doDoes() {
        swipeBackLayout.setEnableGesture(false);
        PracticeViewModel practiceViewModel = ViewModelProviders.of((FragmentActivity) activity).get(PracticeViewModel.class);
         // LiveData gives a newly active observer the latest stored value, so courses posted
         // before this fragment started still appear.
         MutableLiveData<PracticeCourse> courses = practiceViewModel.getCourses();

        Observer<PracticeCourse> observer= practiceCourse -> {
            // A null delivery skips the merge but still sends the current list to the adapter
            // again.
            if(practiceCourse!=null){
                Log.i("PracticeViewModel", "doDoes: "+practiceCourse.isloadMore);
                if(practiceCourse.isloadMore){
                    events.addAll(practiceCourse.getData());
                }else{
                    events = practiceCourse.getData();
                }
            }
            courseAdapter.setNewData(events);
        };
        courses.observe(this,observer);

    }

    @Override
    protected void initInjector() {

    }

    public void setAppointment(PracticeActivity appointment) {
        this.appointment = appointment;
    }
}
