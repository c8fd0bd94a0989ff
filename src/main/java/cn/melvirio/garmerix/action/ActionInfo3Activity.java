/*
 * Shows a match phase whose main actions are switched off: the details load and the sign-up status
 * label updates as on the other phase screen, but tapping tv1 or tv_baoming only shows the
 * "该功能暂不能使用" toast. An optional "id2" extra changes the header. Without it, the phase name shows
 * on tv_baoming. With it, that view is hidden and tv2 shows the name followed by id2 in white on
 * red. The ranking link always sends empty district and town codes, and sharing uses the name
 * returned by the server rather than the one passed in.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.CustomWebView;
import cn.melvirio.garmerix.homepage.ZiXunInfoActivity;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.utils.HtmlFormat;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

import org.jsoup.Jsoup;

public class ActionInfo3Activity extends BaseActivity implements ShareMenu.OnitemShareType {

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.web)
    CustomWebView web;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_baoming)
    TextView tv2;
    @BindView(R.id.tv2)
    TextView tv;

    /**
     * Phase id from the "id" extra, sent as activityMatchPhaseId.
     */
    private String id;
    /**
     * Match id from the "action_id" extra, used by both requests, the ranking URL and the share
     * link.
     */
    private String action_id;
    /**
     * Here name holds the intent name after prefix stripping, while name2 holds the server name
     * used for sharing; the other phase screen uses these two fields the other way round.
     */
    private String name;
    private String cover;
    private String details;
    /**
     * Suffix from the "id2" extra; when it is missing or empty, the default header is kept.
     */
    private String id2;
    private String name2;
    private String mProvince_id;
    private String mCity_id;
    private String mArea_id;
    private String stree;

    @OnClick(R.id.share)
    void OnClicksh() {
        if (!isLogin()) {
            Intent aIntent = new Intent(this, RegisterActivity.class);
            startActivity(aIntent);
        } else {
            ShareMenu.getInstance().showMenuBottom(this, share, 1, this);
        }
    }

    @OnClick(R.id.paimin)
    void baoming() {
        Intent aIntent = new Intent(this, ZiXunInfoActivity.class);
        // District and town codes are always empty here, since this screen keeps no region codes.
        aIntent.putExtra("url", "https://web.quizportal.example/h5/#/ranking?activityMatchId=" + action_id + "&activityMatchPhaseId=" + id + "&districtCode=" + "" + "&townCode=" + "" + "&token=" + AccountUtil.getToken());
        startActivityForResult(aIntent, 6);
    }

    @OnClick(R.id.tv2)
    void toupiao() {
        Intent aIntent = new Intent(this, ActionListActivity.class);
        aIntent.putExtra("activityMatchId", action_id);
        aIntent.putExtra("activityMatchPhaseId", id);
        // Passes the intent name after prefix stripping, not the server name.
        aIntent.putExtra("name", name);
        startActivity(aIntent);
    }


    @OnClick(R.id.iv_toolbar_back)
    void OnClickfin() {
        finish();
    }

    @OnClick(R.id.tv1)
    void OnClick() {
        // The label set by loadK3 is shown but never acted on; every tap gives the same toast.
        ToastUtils.showText(this, "该功能暂不能使用");
    }

    @OnClick(R.id.tv_baoming)
    void OnClickp() {

        ToastUtils.showText(this, "该功能暂不能使用");
    }

    public static ActionInfoActivity create() {
        return new ActionInfoActivity();
    }

    @Override
    public Object setLayout() {
        return R.layout.action_no;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Intent aIntent = getIntent();
        id = aIntent.getStringExtra("id");
        id2 = aIntent.getStringExtra("id2");
        action_id = aIntent.getStringExtra("action_id");
        // The "name" extra must be present, because contains is called on it at once.
        name = aIntent.getStringExtra("name");

        // Only the first marker found among "1、" through "10、" is removed, with every occurrence
        // of it; for example "2、Semi-final" becomes "Semi-final".
        if (name.contains("1、")) {
            name = name.replace("1、", "");
        } else if (name.contains("2、")) {
            name = name.replace("2、", "");
        } else if (name.contains("3、")) {
            name = name.replace("3、", "");
        } else if (name.contains("4、")) {
            name = name.replace("4、", "");
        } else if (name.contains("5、")) {
            name = name.replace("5、", "");
        } else if (name.contains("6、")) {
            name = name.replace("6、", "");
        } else if (name.contains("7、")) {
            name = name.replace("7、", "");
        } else if (name.contains("8、")) {
            name = name.replace("8、", "");
        } else if (name.contains("9、")) {
            name = name.replace("9、", "");
        } else if (name.contains("10、")) {
            name = name.replace("10、", "");
        }

        tv2.setText(name);
        // TextUtils.isEmpty treats a missing "id2" the same as an empty one. For example, name
        // "Final" and id2 "A" hide tv_baoming and show "FinalA" on the red tv2.
        if (TextUtils.isEmpty(id2)) {
            tv2.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.GONE);

            tv.setText(name + id2);
            tv.setBackgroundColor(Color.parseColor("#D72F1D"));
            tv.setTextColor(Color.parseColor("#ffffff"));
        }

        loadK2();
        loadK3();

        // Pulling to refresh reloads only the match details, not the sign-up label.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
            }
        });

    }

    private void loadK2() {
        final WeakHashMap<String, Object> kn = new WeakHashMap<>();
        kn.put("id", action_id);
        RestClient.builder()
                .url("/xxgf-api/activity/match")
                .header(AccountUtil.getToken())
                .params(kn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        JSONObject obj2 = JSON.parseObject(response);
                        JSONObject obj = obj2.getJSONObject("data");
                        String createTime = obj.getString("createTime");
                        // This local id2 shadows the field, so the "id2" extra is left untouched.
                        String id2 = obj.getString("id");
                        // The server name goes to name2, so the header text built from name is not
                        // overwritten.
                        name2 = obj.getString("name");
                        cover = obj.getString("cover");
                        String matchStartTime = obj.getString("matchStartTime");
                        String matchEndTime = obj.getString("matchEndTime");
                        details = obj.getString("details");
                        String delStatus = obj.getString("delStatus");
                        // Empty details leave the web view unchanged, and rendering errors are
                        // ignored.
                        try {
                            if (!TextUtils.isEmpty(details)) {
                                web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(details), "text/html", "utf-8", null);
                            }
                        } catch (Exception ex) {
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


    private void loadK3() {
        final WeakHashMap<String, Object> keyno = new WeakHashMap<>();
        keyno.put("activityMatchId", action_id);
        keyno.put("activityMatchPhaseId", id);
        keyno.put("userId", AccountUtil.getUserID());
        RestClient.builder()
                .url("/xxgf-api/activity/match/sign/up/info")
                .header(AccountUtil.getToken())
                .params(keyno)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        JSONObject obj2 = JSON.parseObject(response);
                        JSONObject obj = obj2.getJSONObject("data");
                        int t = obj.size();
                        // More than six keys in data counts as an existing record; six or fewer
                        // keys give "报名". Unlike the other phase screen, an approved record stores
                        // no region codes here.
                        if (t > 6) {
                            String auditStatus = obj.getString("auditStatus");
                            String id2 = obj.getString("id");
                            if (auditStatus.equals("0")) {   //审核中
                                tv1.setText("审核中");
                            } else if (auditStatus.equals("1")) {   //审核已通过
                                tv1.setText("题目练习");
                            } else if (auditStatus.equals("2")) {   //审核已失败
                                tv1.setText("审核失败 修改资料");
                            } else {
                                tv1.setText("报名");
                            }
                        } else {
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
        // Result code 1 from any launched screen reloads the status label, whatever the request
        // code.
        if (resultCode == 1) {
            loadK3();
        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Shares the server name and cover, so both are null until loadK2 has succeeded; details
        // become plain text via Jsoup, or an empty string before they load.
        ShareService.sharePup(this, name2, position, "http://web.quizportal.example/share#/matchDetail?id=" + action_id, cover, details == null ? "" : Jsoup.parse(details).text());
    }

}
