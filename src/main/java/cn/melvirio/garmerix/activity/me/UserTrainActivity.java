/*
 * Shows a user's training totals in four text views. The presenter is injected in initInjector,
 * attached in initView and asked for data in doDoes. It answers through onTrainEvent, which writes
 * duration, finish count, course days and consumption into the views.
 */
package cn.melvirio.garmerix.activity.me;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.UserTrainPresnter;
import cn.melvirio.garmerix.activity.me.view.UserTrainView;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.fragment.event.TrainEvent;
import cn.melvirio.garmerix.model.MyCentModule;

import com.garmeRix.baselibrary.base.BaseActivity;

import javax.inject.Inject;

public class UserTrainActivity extends BaseActivity<UserTrainPresnter, UserTrainView> implements UserTrainView {

    @Inject
    UserTrainPresnter mPresenter;
    private TextView tv_train_value;
    private TextView tv_train_times;
    private TextView tv_train_days;
    private TextView tv_train_kilo;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Attaching lets the presenter call back into onTrainEvent. mPresenter must already be
        // injected here, otherwise this dereferences null.
        mPresenter.attachView(this);

        tv_train_value=viewContent.findViewById(R.id.tv_train_value);
        tv_train_times=viewContent.findViewById(R.id.tv_train_times);
        tv_train_days=viewContent.findViewById(R.id.tv_train_days);
        tv_train_kilo=viewContent.findViewById(R.id.tv_train_kilo);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_train;
    }

    @Override
    protected void initInjector() {
        DaggerMyCentComponent.builder().mainComponent(MainActivity.getComponent()).myCentModule(new MyCentModule()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.getTrainData();
    }

    @Override
    protected UserTrainPresnter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onTrainEvent(TrainEvent.DataBean data) {
        // Numbers are joined with strings so that setText gets text and not an int, which TextView
        // would read as a resource id. The duration also gets two trailing spaces.
        tv_train_value.setText(data.studyDuration+"  ");
        tv_train_times.setText(""+data.finishTimes);
        tv_train_days.setText(""+data.courseDays);
        tv_train_kilo.setText(""+data.consume);
    }
}
