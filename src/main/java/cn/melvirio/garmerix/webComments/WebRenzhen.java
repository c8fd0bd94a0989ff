/*
 * Lets a public user verify identity with a name and an ID-card number. Tapping the confirm button
 * checks that both inputs have text, then posts them with the stored user id and token. On a
 * response whose data.result is "1" it opens WebPeopleSuccess, passing the returned level and
 * isLeader on. Otherwise it shows the server's message, and transport errors show their own
 * message.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.WeakHashMap;

/**
 * 公众用户认证
 */

public class WebRenzhen extends BaseActivity {

    /**
     * Name and ID-card inputs, bound in initView and read both by the button check and when loadK2
     * builds the request.
     */
    EditText et_name;
    EditText et_card;

    @Override
    protected void initView(FrameLayout viewContent) {
        et_name = (EditText)findViewById(R.id.et_name);
        et_card = (EditText)findViewById(R.id.et_card);
        //返回
        viewContent.findViewById(R.id.ib_back).setOnClickListener((View v) -> {
            finish();
        });
        viewContent.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so an empty name is reported before an empty ID number. The
                // request goes out only when both have text. TextUtils.isEmpty tests only for zero
                // length, so text made of spaces counts as filled.
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtils.showToast("请输入姓名");
                }else if(TextUtils.isEmpty(et_card.getText().toString())){
                    ToastUtils.showToast("请输入身份证号");
                }else {
                    requestMCard();
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.web_renzheng;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    //公众用户认证
    private void requestMCard(){
        loadK2();
    }

    /**
     * Builds the form from the account's user id and the current text of the two inputs, sends the
     * account token as the header, and posts. Results arrive only through the two callbacks below.
     */
    private void loadK2(){
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("userId", AccountUtil.getUserID());
        params.put("idcard",et_card.getText().toString());
        params.put("name",et_name.getText().toString());
        RestClient.builder()
                .url("/xxgf-api/onlinereviewer/attestation")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Everything is read from the "data" object of the body. result "1" means
                        // verified, and level and isLeader travel to the next screen as strings.
                        // Any other result shows data.message instead.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        if(jsonObject.getString("result").equals("1")){
                            ToastUtils.showToast("认证成功");
                            Intent intent=new Intent(WebRenzhen.this,WebPeopleSuccess.class);
                            String level = jsonObject.getString("level");
                            String isLeader = jsonObject.getString("isLeader");
                            intent.putExtra("level",level);
                            intent.putExtra("isLeader",isLeader);
                            startActivity(intent);
                        }else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showToast(message);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure only the message is shown, and the inputs keep their text so
                        // the user can tap confirm again.
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .post();
    }
}
