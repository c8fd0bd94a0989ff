/*
 * Shows one activity match and the current user's sign-up state for one of its phases, and sends
 * the user from there to the sign-up, practice, ranking, listing and sharing screens. onBindView
 * reads the match and phase ids from the intent. loadK2 then fetches the match and renders its
 * details HTML in the web view, while loadK3 fetches the sign-up record and sets tv1's text. That
 * text is the shared state: OnClick and baoming branch on it, and onActivityResult reruns loadK3
 * so it follows changes made in the screens opened from here. name, cover and details stay null
 * until loadK2 succeeds.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.CustomWebView;
import cn.melvirio.garmerix.homepage.MeansActivity;
import cn.melvirio.garmerix.homepage.ZiXunInfoActivity;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

import org.jsoup.Jsoup;

public class ActionInfoActivity extends BaseActivity implements ShareMenu.OnitemShareType{


    public static ActionInfoActivity create() {
        return new ActionInfoActivity();
    }
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.web) CustomWebView web;

    @BindView(R.id.share) ImageView share;

    @Override
    public Object setLayout() {
        return R.layout.action_info2;
    }

    @OnClick(R.id.share)
    void OnClicksh() {
        if(!isLogin()){
            Intent startintent = new Intent(ActionInfoActivity.this, RegisterActivity.class);
            startActivity(startintent);
        }else{
            // Sharing needs a login. Passing this activity as the listener makes the chosen menu
            // item arrive in OnItemShareTypeClick.
            ShareMenu.getInstance().showMenuBottom(ActionInfoActivity.this,share,1,ActionInfoActivity.this);
        }
    }

    @BindView(R.id.tv1) TextView tv1;

    @OnClick(R.id.paimin)
    void baoming(){
        // The text "题目练习" is set only when loadK3 saw auditStatus "1", the one case that also
        // fills mArea_id and stree_id; every other state sends empty district and town codes.
        if(tv1.getText().toString().equals("题目练习")){
            Intent intent = new Intent(ActionInfoActivity.this,ZiXunInfoActivity.class);

            intent.putExtra("url","http://web.app-host.example/h5/#/ranking?activityMatchId="+action_id+"&activityMatchPhaseId="+id+"&districtCode="+ mArea_id+"&townCode="+ stree_id +"&token="+ AccountUtil.getToken());
            // Request code 6 has no case of its own in onActivityResult; only a result code of 1
            // from the opened page triggers a reload.
            startActivityForResult(intent,6);
        }else {
            Intent intent = new Intent(ActionInfoActivity.this,ZiXunInfoActivity.class);
            intent.putExtra("url","http://web.app-host.example/h5/#/ranking?activityMatchId="+action_id+"&activityMatchPhaseId="+id+"&districtCode=&townCode=&token="+ AccountUtil.getToken());
            startActivityForResult(intent,6);
        }
    }
    @OnClick(R.id.tv2)
    void toupiao(){
        Intent intent = new Intent(ActionInfoActivity.this,ActionListActivity.class);

        intent.putExtra("activityMatchId",action_id);
        intent.putExtra("activityMatchPhaseId",id);
        // name comes from loadK2, so it is null if the match has not loaded yet.
        intent.putExtra("name",name);
        startActivity(intent);
    }


    @OnClick(R.id.iv_toolbar_back)
    void OnClickfin(){
        finish();
    }
    @OnClick(R.id.tv1)
    void OnClick() {
        // Each label stands for a sign-up state set by loadK3. "报名" and "审核失败 修改资料" both open
        // MineInformationActivity and differ only in the type extra, "1" versus "2".
        if(tv1.getText().toString().equals("报名")){
            Intent intent = new Intent(ActionInfoActivity.this, MineInformationActivity.class);
            intent.putExtra("activityMatchId",action_id);
            intent.putExtra("activityMatchPhaseId",id);
            intent.putExtra("type","1");
            // When this screen returns result code 1, onActivityResult reloads the sign-up state.
            startActivityForResult(intent,1);
        }else if(tv1.getText().toString().equals("题目练习")){
          Intent intent = new Intent(ActionInfoActivity.this, MeansActivity.class);
            intent.putExtra("matchId",action_id);
            intent.putExtra("phaseId",id);
            startActivity(intent);
        }else if(tv1.getText().toString().equals("审核失败 修改资料")){
            Intent intent = new Intent(ActionInfoActivity.this, MineInformationActivity.class);
            intent.putExtra("activityMatchId",action_id);
            intent.putExtra("activityMatchPhaseId",id);
            intent.putExtra("type","2");
            startActivityForResult(intent,1);
        }else if(tv1.getText().toString().equals("审核中")){

        }


    }


    @Override
    public void onBindView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Both ids must be set before loadK2 and loadK3 run, because they go into the request
        // params.
        id = intent.getStringExtra("id");
        action_id = intent.getStringExtra("action_id");
        loadK2();
        loadK3();
        // Pull to refresh reloads only the match details; the sign-up state is refreshed through
        // onActivityResult instead.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
            }
        });

    }

    private String id;
    private String action_id;
    private String name;
    private String cover;
    private String details;
    /**
     * Requests the match by action_id and, on success, keeps name, cover and details for toupiao
     * and sharing. Both callbacks end the refresh animation, so a failed request does not leave
     * the header spinning.
     */
    private void loadK2() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("id",action_id);
        RestClient.builder()
                .url("/xxgf-api/activity/match")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        JSONObject object = JSON.parseObject(response);
                        JSONObject obj = object.getJSONObject("data");
                        String createTime = obj.getString("createTime");
                        // This local shadows the field, so the phase id read from the intent stays
                        // unchanged.
                        String id = obj.getString("id");
                        name = obj.getString("name");
                        cover = obj.getString("cover");
                        String matchStartTime = obj.getString("matchStartTime");
                        String matchEndTime = obj.getString("matchEndTime");
                        details = obj.getString("details");
                        String delStatus = obj.getString("delStatus");

                        // Empty details skip rendering, and any exception while formatting or
                        // loading is swallowed, leaving the web view as it was.
                        try {
                            if(!TextUtils.isEmpty(details)){
                                web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(details), "text/html", "utf-8", null);
                            }

                        }catch (Exception e){

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }
    /**
     * Looks up the current user's sign-up record for this match and phase and maps it onto tv1's
     * label. It also ends any refresh in progress, even though only loadK2 is started by pull to
     * refresh.
     */
    private void loadK3() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("activityMatchId",action_id);
        params.put("activityMatchPhaseId",id);
        params.put("userId",AccountUtil.getUserID());
        RestClient.builder()
                .url("/xxgf-api/activity/match/sign/up/info")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        JSONObject object = JSON.parseObject(response);
                        JSONObject obj = object.getJSONObject("data");
                        int lenth = obj.size();

                        // Only a data object with more than six keys is read as a sign-up record.
                        // For example, seven keys with auditStatus "2" give "审核失败 修改资料", while six
                        // or fewer keys always give "报名".
                        if(lenth>6){
                            String auditStatus = obj.getString("auditStatus");//0审核中 1审核通过 2审核失败
                            String idinfo = obj.getString("id");
                            if(auditStatus.equals("0")){
                                tv1.setText("审核中");
                            }else if (auditStatus.equals("1")){
                                tv1.setText("题目练习");
                                // Region codes are stored only for approved sign-ups; baoming
                                // reads mArea_id and stree_id from here.
                                mProvince_id = obj.getString("provinceCode");
                                mCity_id = obj.getString("cityCode");
                                mArea_id = obj.getString("districtCode");
                                stree = obj.getString("town");
                                stree_id = obj.getString("townCode");

                            }else if (auditStatus.equals("2")){
                                tv1.setText("审核失败 修改资料");
                            }else {
                                tv1.setText("报名");
                            }
                        }else {
                            tv1.setText("报名");
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code, so a result of 1 from either the
        // sign-up screen (request 1) or the ranking page (request 6) reloads the sign-up state.
        if(resultCode == 1){
            loadK3();
        }
    }

    /**
     * Filled by loadK3 only when auditStatus is "1"; otherwise these stay null.
     */
    private String mProvince_id;
    private String mCity_id;
    private String mArea_id;
    private String stree_id;
    private String stree;
    @Override
    public void OnItemShareTypeClick(int position) {
        // The description is details with its tags stripped by Jsoup, or empty while details is
        // still null; name and cover are passed as they are and may be null before loadK2
        // succeeds.
        ShareService.sharePup(this, name,position, "http://web.app-host.example/share#/matchDetail?id="+action_id,cover, details == null ? "" : Jsoup.parse(details).text());
    }
}
