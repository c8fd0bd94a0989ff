/*
 * Shows the current user's training figures and a description page fetched through the presenter,
 * and computes a BMI live from the age, height and weight fields. One TextWatcher (this activity)
 * is kept on whichever of the three fields was last clicked or focused, and every text change
 * recomputes BMI from both the height and weight fields. The entered values and the displayed BMI
 * are restored from SpUtils in initData and written back under the same keys in onDestroy, so they
 * persist between visits.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.aframework.widget.layout.RatioRelativeLayout;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.BmiDesc;
import cn.melvirio.garmerix.bean.UserTrainData;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.UserTrainPresenter;
import cn.melvirio.garmerix.ui.WebViewFragment;
import cn.melvirio.garmerix.view.UserTrainView;

/**
 * 体能考核
 */
public class UserTrainActivity extends BaseActivity<UserTrainPresenter> implements UserTrainView, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private DefaultTitlebar titleBar;
    private LinearLayout ll_scroll;
    private TextView tv_train_value;
    private TextView tv_train_times;
    private RelativeLayout rl_train_times;
    private TextView tv_train_days;
    private RelativeLayout rl_train_days;
    private TextView tv_train_kilo;
    private RelativeLayout rl_train_kilo;
    private EditText et_age;
    private EditText et_height;
    private EditText et_weight;
    private TextView tv_bmi;
    private RatioRelativeLayout rl_ages;
    private RatioRelativeLayout rl_height;
    private RatioRelativeLayout rl_weight;
    private RatioRelativeLayout rl_bmi;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_user_train);
    }

    @Override
    public UserTrainPresenter initPresenter() {
        return new UserTrainPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (DefaultTitlebar) findViewById(R.id.titleBar);
        AtyUtils.setPaddingTop(mActivity, titleBar);

        ll_scroll = (LinearLayout) findViewById(R.id.ll_scroll);

        tv_train_value = (TextView) findViewById(R.id.tv_train_value);
        tv_train_times = (TextView) findViewById(R.id.tv_train_times);
        rl_train_times = (RelativeLayout) findViewById(R.id.rl_train_times);
        tv_train_days = (TextView) findViewById(R.id.tv_train_days);
        rl_train_days = (RelativeLayout) findViewById(R.id.rl_train_days);
        tv_train_kilo = (TextView) findViewById(R.id.tv_train_kilo);
        rl_train_kilo = (RelativeLayout) findViewById(R.id.rl_train_kilo);

        et_age = (EditText) findViewById(R.id.et_age);
        et_height = (EditText) findViewById(R.id.et_height);
        et_weight = (EditText) findViewById(R.id.et_weight);
        tv_bmi = (TextView) findViewById(R.id.tv_bmi);
        rl_ages = (RatioRelativeLayout) findViewById(R.id.rl_ages);
        rl_height = (RatioRelativeLayout) findViewById(R.id.rl_height);
        rl_weight = (RatioRelativeLayout) findViewById(R.id.rl_weight);
        rl_bmi = (RatioRelativeLayout) findViewById(R.id.rl_bmi);

        rl_train_times.setOnClickListener(this);
        rl_train_days.setOnClickListener(this);
        rl_train_kilo.setOnClickListener(this);

        rl_ages.setOnClickListener(this);
        rl_height.setOnClickListener(this);
        rl_weight.setOnClickListener(this);
        rl_bmi.setOnClickListener(this);

        // Both click and focus go through the same swap logic, so the watcher follows the field
        // the user is actually typing in.
        et_age.setOnClickListener(this);
        et_height.setOnClickListener(this);
        et_weight.setOnClickListener(this);

        et_age.setOnFocusChangeListener(this);
        et_height.setOnFocusChangeListener(this);
        et_weight.setOnFocusChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the three edit texts move the watcher; the row layouts reach this method but change
        // nothing. Removing the watcher from the previous field first keeps it on exactly one
        // field, and clicking the same field again removes and re-adds it, so it is never attached
        // twice.
        if (v.getId() == R.id.et_age || v.getId() == R.id.et_height || v.getId() == R.id.et_weight) {
            if (editText != null) {
                editText.removeTextChangedListener(this);
            }
            editText = (EditText) v;
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the watcher stays on the old field until another field
        // gains focus or is clicked.
        if (hasFocus) {
            if (editText != null) {
                editText.removeTextChangedListener(this);
            }
            editText = (EditText) v;
            editText.addTextChangedListener(this);
        }
    }

    //bmi用
    private EditText editText;
    /**
     * Holds the height in metres, not an integer: the entered centimetres divided by 100, or 1
     * when the field is blank.
     */
    private double heightInt;
    private double weightDouble;
    /**
     * Raw text last read from the height and weight fields; only onTextChanged writes them.
     */
    private String height;
    private String weight;

    @Override
    public void setUserTrainData(UserTrainData data) {
        // Appending "" turns the numbers into strings, so setText(CharSequence) is called instead
        // of the int overload that would treat the value as a resource id.
        tv_train_value.setText(data.minutes + "");
        tv_train_times.setText(data.times + "");
        tv_train_days.setText(data.days + "");
        tv_train_kilo.setText(data.consume + "");
    }

    @Override
    public void setUserTrainDescData(BmiDesc data) {
        // replace swaps out any earlier WebViewFragment in the container rather than stacking a
        // new one on each call.
        mFragmentManager.beginTransaction().replace(R.id.fl_train_data, new WebViewFragment(data.BmiDesc)).commit();
    }

    @Override
    public void onSuccessResponse(String url) {

    }

    @Override
    public void onFailedResponse(String url) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // bmi = 体重(kg)/身高2(m)
        try {
            // A blank height becomes 1 m, so the divisor is never zero for empty input. A typed
            // "0" still gives a zero divisor, and the double division then yields Infinity instead
            // of throwing.
            if (TextUtils.isEmpty(AtyUtils.getText(et_height))) {
                height = "1";
                this.heightInt = 1;
            } else {
                height = AtyUtils.getText(et_height);
                this.heightInt = Double.valueOf(height) / 100;
            }


            // A blank weight becomes 0, which gives a BMI of 0.
            if (TextUtils.isEmpty(AtyUtils.getText(et_weight))) {
                weight = "0";
                weightDouble = 0.0;
            } else {
                weight = AtyUtils.getText(et_weight);
                weightDouble = Double.valueOf(weight);
            }
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a lone ".", leaves the previous BMI on screen.
            return;
        }
        // For example, height 175 and weight 70 give heightInt 1.75, and 70 / (1.75 × 1.75) ≈
        // 22.857, which get2Point then formats.
        double bmi = weightDouble / (heightInt * heightInt);
        tv_bmi.setText(AtyUtils.get2Point(bmi));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initData() {
        // Both requests use the current user id from API.
        mPresenter.getUserTrainData(API.getUserId());
        mPresenter.getTrainData(API.getUserId());
        // The keys must match the ones written in onDestroy. The saved BMI text is shown as it
        // was, not recomputed from the restored fields.
        et_age.setText((String) SpUtils.getData(mActivity, "age", ""));
        et_height.setText((String) SpUtils.getData(mActivity, "height", ""));
        et_weight.setText((String) SpUtils.getData(mActivity, "weight", ""));
        tv_bmi.setText((String) SpUtils.getData(mActivity, "BMI", ""));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, while the views can still be read. BMI is saved exactly
        // as it is displayed.
        SpUtils.putData(mActivity, "age", AtyUtils.getText(et_age));
        SpUtils.putData(mActivity, "height", AtyUtils.getText(et_height));
        SpUtils.putData(mActivity, "weight", AtyUtils.getText(et_weight));
        SpUtils.putData(mActivity, "BMI", AtyUtils.getText(tv_bmi));
    }
}
