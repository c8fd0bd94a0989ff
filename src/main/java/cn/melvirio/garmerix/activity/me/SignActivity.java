/*
 * Shows a monthly check-in calendar with a check-in button and a rules panel. doDoes sends three
 * presenter requests (the rules text, today's check-in state and this month's records) and wires
 * the calendar and the button so that a check-in is requested only while today is unmarked.
 * Results return through the SignView callbacks: records become calendar marks, the state picks
 * the button image, and the rules text fills a WebViewFragment. A successful check-in swaps the
 * button image and reloads the month's records so that today gets its mark.
 */
package cn.melvirio.garmerix.activity.me;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;
import cn.melvirio.garmerix.activity.me.view.SignView;
import cn.melvirio.garmerix.component.DaggerDetailsComponent;
import cn.melvirio.garmerix.entity.ExplainEvent;
import cn.melvirio.garmerix.entity.Sgin;
import cn.melvirio.garmerix.entity.SginEvent;
import cn.melvirio.garmerix.fragment.WebViewFragment;
import cn.melvirio.garmerix.model.DetailsModel;
import cn.melvirio.garmerix.widget.SignCalendar;

import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Describe: 签到列表
 */
public class SignActivity extends BaseActivity<SignPresenter, SignView> implements SignView{
    @Inject
    SignPresenter mPresenter;
    private TextView tv_data_time;//时间
    private SignCalendar mSignCalendar;
    private ImageView iv_sign;
    /**
     * Today's date in Timeformat's default pattern. It is passed to hasMarked and compared with
     * the clicked cell's date.
     */
    private String date;

    @Override
    protected void initView(FrameLayout view) {
        mSignCalendar = view.findViewById(R.id.mSignCalendar);
        iv_sign = view.findViewById(R.id.iv_sign);
        tv_data_time = view.findViewById(R.id.tv_data_time);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initInjector() {
        DaggerDetailsComponent.builder().mainComponent(MainActivity.getComponent())
                .detailsModel(new DetailsModel()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        mPresenter.signInAgreement("3");
        mPresenter.hasSigIn();
        date=  Timeformat.timeStampToDate(System.currentTimeMillis());
        tv_data_time.setText(Timeformat.timeStampToDate(System.currentTimeMillis(),"yyyy-MM"));
        // The month is sent as a number without a leading zero, from the pattern "M".
        mPresenter.getSignData(Timeformat.timeStampToDate(System.currentTimeMillis(),"M"));
        mSignCalendar.setOnCalendarClickListener((row, col, dateFormat) -> {
            // Only a click on today's cell, while today is unmarked, triggers a check-in; clicks
            // on other days are ignored.
            if (!mSignCalendar.hasMarked(date)){
                if (date.equals(dateFormat)) { //签到
                    mPresenter.toSign();
                }
            }
        });

        iv_sign.setOnClickListener(v -> {
            if (!mSignCalendar.hasMarked(date)){
                mPresenter.toSign();
            }
        });
    }

    @Override
    protected SignPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void signInAgreement(BaseEvent baseEvent) {
        // On failure nothing changes, so today stays unmarked and the button can be tapped again.
        if (baseEvent.IsSuccess()){
            iv_sign.setImageResource(R.mipmap.signed);
            mPresenter.getSignData(Timeformat.timeStampToDate(System.currentTimeMillis(),"M"));
        }
    }

    @Override
    public void getSignDataSuccess(List<SginEvent.DataBeanX.DataBean> data) {
        Log.i("getSignDataSuccess", "getSignDataSuccess: "+data);
        // Each record's creation time is reformatted into the calendar's date key and marked with
        // 0. A null list adds no marks.
        if (data != null){
            for (SginEvent.DataBeanX.DataBean isSign : data) {
                Log.i("SginEvent", "getSignDataSuccess: "+isSign);
                mSignCalendar.addMark(Timeformat.formattingTime(isSign.getCreateTime()),0);
            }
        }
    }

    @Override
    public void hasSign(Sgin.DataBean data) {
        iv_sign.setImageResource(data.isSign() ? R.mipmap.signed : R.mipmap.sign );
    }

    @Override
    public void getSignInAgreement(ExplainEvent.DataBean data) {
        // replace, not add, so a repeated callback swaps the fragment instead of stacking another
        // one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_sign_rule,new WebViewFragment(data.getContext()))
                .commit();
    }
}
