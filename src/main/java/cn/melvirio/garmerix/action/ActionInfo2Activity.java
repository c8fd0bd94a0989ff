/*
 * Shows one phase of a match: its HTML details from the match endpoint in a web view, plus a
 * status button whose label comes from the current user's sign-up record for that phase. The
 * intent extras "id" (phase) and "action_id" (match) are read once in onBindView and reused by
 * every request and every screen launched from here. The text of tv1 acts as shared state: loadK3
 * writes it, and both the tv1 click and the ranking click branch on it by exact string match.
 * Returning from a launched screen with result code 1 reloads the sign-up status, while
 * pull-to-refresh reloads only the match details.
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
import cn.melvirio.garmerix.homepage.Question2Activity;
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

/**
 * Acts as its own share-menu listener, so a choice made in the menu opened by the share icon comes
 * back to OnItemShareTypeClick.
 */
public class ActionInfo2Activity extends BaseActivity implements ShareMenu.OnitemShareType {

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


    /**
     * Phase id from the "id" extra, sent as activityMatchPhaseId or phaseId.
     */
    private String id;
    /**
     * Match id from the "action_id" extra; loadBan parses it and id as integers.
     */
    private String action_id;
    /**
     * Match name and cover as returned by loadK2; they stay null until that request succeeds and
     * are used for sharing and for the list screen.
     */
    private String name;
    private String cover;
    /**
     * Raw HTML details from loadK2, shown in the web view and reduced to plain text for the share
     * summary.
     */
    private String details;
    /**
     * Phase name from the intent, shown on tv2 after its numbered prefix is stripped.
     */
    private String name2;
    /**
     * Region fields filled only when loadK3 sees an approved record; mArea_id and stree_id go into
     * the ranking URL.
     */
    private String mProvince_id;
    private String mCity_id;
    private String mArea_id;
    private String stree_id;
    private String stree;

    /**
     * Guests are sent to registration instead of the share menu.
     */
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
        // The label reads "题目练习" only after loadK3 saw audit status "1" and stored the region
        // codes in the same step, so those codes are set in this branch; any other label sends
        // empty district and town codes. Request code 6 gets no special handling, because
        // onActivityResult reacts only to result code 1.
        if (tv1.getText().toString().equals("题目练习")) {
            Intent aIntent = new Intent(this, ZiXunInfoActivity.class);
            aIntent.putExtra("url", "https://web.quizportal.example/h5/#/ranking?activityMatchId=" + action_id + "&activityMatchPhaseId=" + id + "&districtCode=" + mArea_id + "&townCode=" + stree_id + "&token=" + AccountUtil.getToken());
            startActivityForResult(aIntent, 6);
        } else {
            Intent aIntent = new Intent(this, ZiXunInfoActivity.class);
            aIntent.putExtra("url", "https://web.quizportal.example/h5/#/ranking?activityMatchId=" + action_id + "&activityMatchPhaseId=" + id + "&districtCode=" + "" + "&townCode=" + "" + "&token=" + AccountUtil.getToken());
            startActivityForResult(aIntent, 6);
        }
    }

    @OnClick(R.id.tv2)
    void toupiao() {
        // Passes the server-side match name, which is null if loadK2 has not yet succeeded.
        Intent aIntent = new Intent(this, ActionListActivity.class);
        aIntent.putExtra("activityMatchId", action_id);
        aIntent.putExtra("activityMatchPhaseId", id);
        aIntent.putExtra("name", name);
        startActivity(aIntent);
    }


    @OnClick(R.id.iv_toolbar_back)
    void OnClickfin() {
        finish();
    }

    @OnClick(R.id.tv1)
    void OnClick() {
        // Dispatches on the exact label loadK3 wrote: "报名" opens the information form with type
        // "1", the failed-review label opens it with type "2", "题目练习" opens the practice screen,
        // and "审核中" does nothing. A label changed in loadK3 must be changed here and in baoming as
        // well.
        if (tv1.getText().toString().equals("报名")) {
            Intent aIntent = new Intent(this, MineInformationActivity.class);
            aIntent.putExtra("activityMatchId", action_id);
            aIntent.putExtra("activityMatchPhaseId", id);
            aIntent.putExtra("type", "1");
            // The status reload after this form depends on it finishing with result code 1, not on
            // this request code.
            startActivityForResult(aIntent, 1);
        } else if (tv1.getText().toString().equals("题目练习")) {
            Intent aIntent = new Intent(this, MeansActivity.class);
            aIntent.putExtra("matchId", action_id);
            aIntent.putExtra("phaseId", id);
            startActivity(aIntent);
        } else if (tv1.getText().toString().equals("审核失败 修改资料")) {
            Intent aIntent = new Intent(this, MineInformationActivity.class);
            aIntent.putExtra("activityMatchId", action_id);
            aIntent.putExtra("activityMatchPhaseId", id);
            aIntent.putExtra("type", "2");
            startActivityForResult(aIntent, 1);
        } else if (tv1.getText().toString().equals("审核中")) {
        }
    }

    @OnClick(R.id.tv_baoming)
    void OnClickp() {
        loadBan();
    }

    public static ActionInfoActivity create() {
        return new ActionInfoActivity();
    }

    @Override
    public Object setLayout() {
        return R.layout.action_info;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The "name" extra must be present, because contains is called on it straight away.
        Intent aIntent = getIntent();
        id = aIntent.getStringExtra("id");
        action_id = aIntent.getStringExtra("action_id");
        name2 = aIntent.getStringExtra("name");

        // Removes every occurrence of the first marker found, checking "1、" through "10、" in that
        // order, and only that one marker; for example "3、Final round" becomes "Final round".
        if (name2.contains("1、")) {
            name2 = name2.replace("1、", "");
        } else if (name2.contains("2、")) {
            name2 = name2.replace("2、", "");
        } else if (name2.contains("3、")) {
            name2 = name2.replace("3、", "");
        } else if (name2.contains("4、")) {
            name2 = name2.replace("4、", "");
        } else if (name2.contains("5、")) {
            name2 = name2.replace("5、", "");
        } else if (name2.contains("6、")) {
            name2 = name2.replace("6、", "");
        } else if (name2.contains("7、")) {
            name2 = name2.replace("7、", "");
        } else if (name2.contains("8、")) {
            name2 = name2.replace("8、", "");
        } else if (name2.contains("9、")) {
            name2 = name2.replace("9、", "");
        } else if (name2.contains("10、")) {
            name2 = name2.replace("10、", "");
        }

        tv2.setText(name2);
        // Both requests start together, and whichever callback arrives first stops the refresh
        // spinner.
        loadK2();
        loadK3();

        // Pulling to refresh reloads only the match details; the sign-up status is reloaded
        // through onActivityResult.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadK2();
            }
        });

    }

    /**
     * Fetches the match by action_id, stores its name, cover and details, and renders the details
     * as HTML.
     */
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
                        // The spinner is stopped before parsing, so it still stops if the response
                        // cannot be parsed.
                        refreshLayout.finishRefresh();
                        JSONObject obj2 = JSON.parseObject(response);
                        JSONObject obj = obj2.getJSONObject("data");
                        String createTime = obj.getString("createTime");
                        String id2 = obj.getString("id");
                        name = obj.getString("name");
                        cover = obj.getString("cover");
                        String matchStartTime = obj.getString("matchStartTime");
                        String matchEndTime = obj.getString("matchEndTime");
                        details = obj.getString("details");
                        String delStatus = obj.getString("delStatus");
                        // Empty details leave the web view untouched, and rendering errors are
                        // swallowed.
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


    /**
     * Looks up the current user's sign-up record for this match and phase and turns its audit
     * status into tv1's label.
     */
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
                        // A data object with more than six keys counts as an existing record; six
                        // or fewer keys, for example an empty object, fall back to "报名", as an
                        // unknown status does.
                        if (t > 6) {
                            String auditStatus = obj.getString("auditStatus");
                            String id2 = obj.getString("id");
                            if (auditStatus.equals("0")) {   //审核中
                                tv1.setText("审核中");
                            } else if (auditStatus.equals("1")) {   //审核已通过
                                tv1.setText("题目练习");
                                mProvince_id = obj.getString("provinceCode");
                                mCity_id = obj.getString("cityCode");
                                mArea_id = obj.getString("districtCode");
                                stree = obj.getString("town");
                                stree_id = obj.getString("townCode");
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
        // Any launched screen that finishes with result code 1 triggers a status reload, whatever
        // its request code.
        if (resultCode == 1) {
            loadK3();
        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // details is turned into plain text with Jsoup for the share summary, and an empty string
        // is used before loadK2 has filled it.
        ShareService.sharePup(this, name, position, "http://web.quizportal.example/share#/matchDetail?id=" + action_id, cover, details == null ? "" : Jsoup.parse(details).text());
    }

    /**
     * Fetches the questions for this phase and hands the raw response text to the question screen
     * along with both ids.
     */
    private void loadBan() {
        WeakHashMap<String, Object> params= new WeakHashMap<>();
        // Both ids must be decimal integer strings; otherwise Integer.parseInt throws here and no
        // request is sent.
        params.put("matchId", Integer.parseInt(action_id));
        params.put("phaseId", Integer.parseInt(id));
        JSON.toJSONString(params);
        String mUrl = "/xxgf-api/activity/match/match/phase/questions";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Intent aIntent = new Intent(ActionInfo2Activity.this, Question2Activity.class);
                        aIntent.putExtra("phaseId", id);
                        aIntent.putExtra("matchId", action_id);
                        aIntent.putExtra("response", response);
                        startActivity(aIntent);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed request only shows the server message, and no screen is opened.
                        ToastUtils.showText(ActionInfo2Activity.this, msg);
                    }
                })
                .build()
                .get();
    }
}
