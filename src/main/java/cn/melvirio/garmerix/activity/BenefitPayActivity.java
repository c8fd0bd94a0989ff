/*
 * Runs the donation screen for one benefit record: it reads the "id" extra, asks the injected
 * presenter for that record's details, fills the text views and a three-column amount grid, and
 * lets the user pick or type an amount. Tapping pay opens a PayDialog, whose aplyPay and weixinPay
 * callbacks check the encouragement message and ask the presenter for an Alipay or WeChat order.
 * The presenter answers through onAlipayEvent or onWxOrder, which start the matching payment SDK.
 * The shared price field ties the grid, the typed amount and the order calls together. An Alipay
 * result comes back through mHandler on the main thread, and a "wxPlay" MessageEvnt closes the
 * dialog.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.FitAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.entity.AlipayEvent;
import cn.melvirio.garmerix.entity.DonationEvent;
import cn.melvirio.garmerix.entity.WinPayEvent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.BenefitPayPresenter;
import cn.melvirio.garmerix.utils.AuthResult;
import cn.melvirio.garmerix.utils.PayResult;
import cn.melvirio.garmerix.view.BenefitPayView;
import cn.melvirio.garmerix.widget.PayDialog;

import com.alipay.sdk.app.PayTask;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BenefitPayActivity extends BaseActivity<BenefitPayPresenter, BenefitPayView> implements BenefitPayView, FitAdapter.FitOnItemClick, PayDialog.payChooseBack {

    /**
     * Set by the Dagger injector in initInjector, and returned as is by createPresenter, so it
     * stays null until initInjector has run.
     */
    @Inject
    BenefitPayPresenter mPresenter;
    private TextView tv_pay;
    private TextView tv_name;
    private TextView tv_birthday;
    private TextView tv_zj;
    private TextView tv_grade,tv_name_title;
    private RecyclerView recycle_je;
    /**
     * Starts as an empty list given to the adapter; onDonationDetail replaces the adapter's data
     * through setNewData.
     */
    private List<DonationEvent.DataBean.DonationAmountsBean> beans;
    private FitAdapter adapter;
    private EditText et_message;
    private EditText et_nub;
    private CheckBox is_cb;
    /**
     * benfitID is the intent's "id" extra and is sent with every order. price is the chosen amount
     * as text, set by a grid tap or by the typed field.
     */
    private String benfitID,price;
    /**
     * Null until the first pay tap, which is why the event handler and mHandler check it before
     * dismissing.
     */
    private PayDialog payDialog;

    @Override
    protected void initView(FrameLayout viewContent) {
        recycle_je = viewContent.findViewById(R.id.recycle_je);
        viewContent.findViewById(R.id.menu_item).setVisibility(View.GONE);
        tv_name = viewContent.findViewById(R.id.tv_name);
        tv_grade = viewContent.findViewById(R.id.tv_grade);
        et_message = viewContent.findViewById(R.id.et_message);
        et_nub = viewContent.findViewById(R.id.et_nub);
        tv_birthday = viewContent.findViewById(R.id.tv_birthday);
        tv_zj = viewContent.findViewById(R.id.tv_zj);
        tv_pay = viewContent.findViewById(R.id.tv_pay);
        is_cb = viewContent.findViewById(R.id.is_cb);
        tv_name_title = viewContent.findViewById(R.id.tv_name_title);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        // Amount options are laid out three per row.
        recycle_je.setLayoutManager(new GridLayoutManager(BenefitPayActivity.this, 3));
        beans = new ArrayList<>();
        // The activity is passed as the FitOnItemClick listener, so grid taps arrive in
        // onItemClick.
        adapter = new FitAdapter(beans, this);
        recycle_je.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(MessageEvnt evnt) {
        // Only the "wxPlay" message dismisses the dialog; any other message is ignored.
        if (evnt.msg.equals("wxPlay")){
            if (payDialog != null){
                payDialog.dismissPopup();
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.benefit_pay_activity;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the app-wide main component and a new MyCentModule, then
        // injects mPresenter.
        DaggerMyCentComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .myCentModule(new MyCentModule())
                .build().inject(this);


    }

    @Override
    protected void doDoes() {
        benfitID = getIntent().getStringExtra("id");
        mPresenter.donationDetail(benfitID);
        tv_pay.setOnClickListener(v -> {
            String s = et_nub.getText().toString();
            // A typed amount overrides the grid choice, but an empty field leaves price unchanged.
            // For example, tap 50 and then type 80 gives "80"; clearing the field again still pays
            // "80".
            if (!TextUtils.isEmpty(s)){
                price = s;
            }
            if (TextUtils.isEmpty(price)){
                ToastUtils.showToast("请选择帮扶金额");
                return;
            }
            Log.i("price", "doDoes: "+price);
            // A new dialog is built on each tap; its payChooseBack callbacks lead to aplyPay or
            // weixinPay, which rely on price already being non-empty.
            payDialog = new PayDialog();
            payDialog.initDialog(BenefitPayActivity.this);
        });
    }

    @Override
    protected BenefitPayPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onDonationDetail(DonationEvent donationEvent) {
        DonationEvent.DataBean data = donationEvent.getData();
        tv_name.setText(data.getTitle());
        tv_name_title.setText(data.getName());
        tv_grade.setText(data.getSex());
        tv_birthday.setText(data.getBirthday());
        tv_zj.setText(data.getCensusRegisterPlace());
        // Replaces the amount grid with the server's list of donation amounts.
        adapter.setNewData(data.getDonationAmounts());
    }

    @Override
    public void onWxOrder(WinPayEvent winPayEvent) {
        WinPayEvent.DataBean data = winPayEvent.getData();
        // A WeChat API object is created for each order and registered with the server-sent app id
        // before sendReq, so the request goes out under that app.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(data.getAppID());
        PayReq req = new PayReq();
        req.appId =  data.getAppID();
        req.partnerId = data.getPartnerID();
        req.prepayId = data.getPrepayID();
        req.nonceStr = data.getNonceString();
        req.timeStamp = data.getTimestamp();
        // A fixed package value used for WeChat app payments; the other fields come unchanged from
        // the server's signed order.
        req.packageValue = "Sign=WXPay";
        req.sign = data.getSign();
        msgApi.sendReq(req);
    }

    @Override
    public void onAlipayEvent(AlipayEvent alipayEvent) {
        // The server-signed order string is passed whole to payV2.
        final String orderInfo = alipayEvent.getData().getSign();
        Runnable payRunnable = () -> {
            PayTask alipay = new  PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The blocking payV2 call runs off the main thread, so its result map is sent through
            // mHandler to show toasts and dismiss the dialog on the main thread.
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message codes that mHandler switches on; the payment thread sends only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus picks the toast. Here "9000" shows success, "6001" shows a
                    // cancel message, and any other value, null included, shows failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast("支付取消");
                    } else {
                        ToastUtils.showToast("支付失败");
                    }
                    // The dialog is dismissed whatever the outcome.
                    if (payDialog != null) payDialog.dismissPopup();
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorisation counts as successful only when the status and the result code
                    // both match.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showToast("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void onItemClick(DonationEvent.DataBean.DonationAmountsBean item, int i, int lastPosition) {
        // Redraws the previously selected cell so its highlight can update, then takes the tapped
        // item's price.
        adapter.notifyItemChanged(lastPosition);
        price = item.getPrice();
    }

    @Override
    public void aplyPay() {
        String isAnonymity;
        // The anonymity flag is sent as the text "1" when checked and "0" otherwise.
        if (is_cb.isChecked()){
            isAnonymity = "1";
        } else{
            isAnonymity = "0";
        }
        String mes = et_message.getText().toString();
        // An empty message stops the order with a toast, and no request is sent.
        if (TextUtils.isEmpty(mes)){
            ToastUtils.showToast("请输入一句鼓励的话");
            return;
        }
        mPresenter.createAliOrder(benfitID,price,isAnonymity,mes);
    }
    @Override
    public void weixinPay() {
        String isAnonymity;
        if (is_cb.isChecked()){
            isAnonymity = "1";
        } else{
            isAnonymity = "0";
        }
        String mes = et_message.getText().toString();
        if (TextUtils.isEmpty(mes)){
            ToastUtils.showToast("请输入一句鼓励的话");
            return;
        }
        // Same checks as aplyPay, but it requests a WeChat order, which comes back through
        // onWxOrder.
        mPresenter.createWxOrder(benfitID,price,isAnonymity,mes);
    }


}
