/*
 * On a submit tap, checks that both text fields are filled, builds a parameter map that includes
 * the logged-in user's id, and sends it through HttpMethods.name with a ProgressSubscriber. The
 * outcome is decided in the result callback: code 200 shows a success toast and closes the screen,
 * while any other code shows the server's message and leaves the form open for another try.
 */
package cn.melvirio.garmerix.second.activity;

import android.widget.EditText;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证: the user's real name and id-card number are sent to the server.
 */
public class RealNameNewActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_real_name_new;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        EditText etName = viewContent.findViewById(R.id.et_name);
        EditText etIdCard = viewContent.findViewById(R.id.et_idcard);
        viewContent.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Both fields must be non-empty; input of only spaces passes because nothing is
            // trimmed.
            if (etName.getText().toString().isEmpty() || etIdCard.getText().toString().isEmpty()) {
                ToastUtils.showToast("请输入姓名和身份证号");
                return;
            }
            // A new listener is built on each tap and captures this activity so it can call
            // finish().
            SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
                if (200 == baseBean.getCode()) {
                    ToastUtils.showToast("认证成功");
                    finish();
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            };
            // The keys userid, name and idcard are the request's parameter names; the field values
            // are read again here rather than reused from the check above.
            Map<String, Object> map = new HashMap<>();
            map.put("userid", AccountUtil.getUserID());
            map.put("name", etName.getText().toString());
            map.put("idcard", etIdCard.getText().toString());
            // Each tap sends a new request, so two taps send two requests.
            HttpMethods.getInstance().name(new ProgressSubscriber<>(onNextListener, this, true), map);
        });
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
