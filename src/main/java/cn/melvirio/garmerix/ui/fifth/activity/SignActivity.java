/*
 * Daily sign-in screen that pairs a SignCalendar of marked days with a sign button and a rules
 * panel. initData asks SignPresenter for the rules and this month's sign records and stores
 * today's date in date. Both the button and a tap on today's calendar cell call toSign only while
 * today is unmarked. The presenter answers through getSignDataSuccess, signSuccess and
 * signInAgreement.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.Sign;
import cn.melvirio.garmerix.bean.SignInAgreement;
import cn.melvirio.garmerix.bean.SignList;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.SignPresenter;
import cn.melvirio.garmerix.ui.WebViewFragment;
import cn.melvirio.garmerix.view.SignView;
import cn.melvirio.garmerix.widget.SignCalendar;

import java.text.ParseException;
import java.util.List;

public class SignActivity extends BaseActivity<SignPresenter> implements SignView {

    private SignCalendar mSignCalendar;
    private ImageView iv_sign;
    /**
     * Today's date in API.timeStampToDate's default format, set once in initData and compared with
     * calendar cells to decide whether signing is allowed.
     */
    private String date;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_sign);
    }

    @Override
    public void initView() {
        super.initView();
        View titleBar = findViewById(R.id.titleBar);
        AtyUtils.setPaddingTop(mActivity, titleBar);
        mSignCalendar = (SignCalendar) findViewById(R.id.mSignCalendar);
        iv_sign = (ImageView) findViewById(R.id.iv_sign);
    }

    @Override
    public void initData() {
        mPresenter.signInAgreement();
        date = API.timeStampToDate(System.currentTimeMillis());
        // The "M" pattern passes the month number alone, so the request covers the current month.
        mPresenter.getSignData(API.timeStampToDate(System.currentTimeMillis(), "M"));
        mSignCalendar.setOnCalendarClickListener(new SignCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                AtyUtils.i("日历点击:", row + ":" + col + ":" + dateFormat);
                // Both conditions must hold: today is not already marked, and the tapped cell's
                // date string equals date. Tapping any other day does nothing.
                if (!mSignCalendar.hasMarked(date) && date.equals(dateFormat)) {
                    mPresenter.toSign();
                }
            }
        });
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSignCalendar.hasMarked(date)) {
                    mPresenter.toSign();
                }
            }
        });
    }

    @Override
    public SignPresenter initPresenter() {
        return new SignPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void getSignDataSuccess(List<Sign> datas) throws ParseException {
        // Only the first element is read, so the response must hold at least one Sign; an empty
        // list throws IndexOutOfBoundsException.
        Sign sign = datas.get(0);
        iv_sign.setImageResource(sign.hasSiginIn ? R.drawable.signed : R.drawable.sign);
        for (SignList data : sign.list) {
            // Each record's creatTime is converted to a date string and marked, which is how the
            // earlier signed days show on the calendar.
            mSignCalendar.addMark(API.timeStampToDate(data.creatTime), 0);
        }
    }

    @Override
    public void signSuccess() {
        iv_sign.setImageResource(R.drawable.signed);
        // Marks today locally without reloading the month from the server.
        mSignCalendar.addMark(API.timeStampToDate(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
    }

    @Override
    public void signInAgreement(SignInAgreement data) {
        // Swaps a WebViewFragment showing the agreement content into fl_sign_rule each time this
        // callback runs.
        mFragmentManager.beginTransaction().replace(R.id.fl_sign_rule,
                new WebViewFragment(data.signInAgreement)).commit();
    }
}
