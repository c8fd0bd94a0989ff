/*
 * Shows one forum post with its comment list and lets a signed-in user comment on the post or
 * reply to one comment. onBindView reads the post fields from the launching intent. loadData then
 * fills the header (author, avatar, text, photos, age, comment count), and loadData2 fills the
 * list with comment page 1. Scrolling to the end fetches more pages through loadData4, gated by
 * type3, isLoading and page, which onRefresh resets. The static user_id and action_id carry the
 * current reply target between the comment click handler, the keyboard listener and loadpinlun.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.utils.ArrayToListUtil2;
import cn.melvirio.garmerix.webComments.EmptyActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.melvirio.garmerix.widget.SoftKeyBoardListener;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.base.AccountUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.WeakHashMap;

public class CailiaoInfo2Activity extends EmptyActivity implements BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Recipient of the next comment sent by loadpinlun. It is the post author by default, or a
     * commenter picked through tv_detail. Being static, it is shared by every instance of this
     * activity.
     */
    public static String user_id = "";
    /**
     * Id of the comment being replied to. An empty value sends the comment to the post itself
     * rather than as a reply.
     */
    public static String action_id = "";
    /**
     * Post author id from the last header load. keyBoardHide copies it back into user_id to drop
     * any reply target.
     */
    public static String user_id2 = "";
    private LinearLayoutManager mManager;
    private CailiaoAdapter3 mAdapter;
    private DynamicDetailDataConverter mDataConverter;
    private String id;
    private String userpic;
    private String userNick;
    private String createtime;
    /**
     * type3 becomes "1" after a successful load and "2" after a failed one. Only "1" lets
     * scrolling request another page.
     */
    private String type3,forumcontent,contentpic;
    /**
     * True while a next-page request is running, so repeated onScrolled calls don't start
     * duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Next page for loadData4. It starts at 2 because loadData2 already fetched page 1.
     */
    private int page = 2;

    @BindView(R.id.swip)
    SwipeRefreshLayout mRefresh;
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    /**
     * Opens the profile of user_id. While a reply is armed, that is the chosen commenter rather
     * than the post author.
     */
    @OnClick(R.id.iv_natural_item_head)
    void OnClickInfo() {
        //跳转其他人主页
        Intent intent = new Intent(CailiaoInfo2Activity.this, MyActionActivity.class);
        intent.putExtra("userid", user_id);
        startActivity(intent);
    }
    @OnClick(R.id.tv_natural_item_name)
    void OnClickname() {
        //跳转其他人主页
        Intent intent = new Intent(CailiaoInfo2Activity.this, MyActionActivity.class);
        intent.putExtra("userid", user_id);
        startActivity(intent);
    }
    /**
     * Result code 3 is set before finish so the launching screen receives it in onActivityResult.
     */
    @OnClick(R.id.iv_toolbar_back)
    void OnClickFinish() {
        Intent intent = new Intent();
        setResult(3, intent);
        finish();
    }
    /**
     * re_top is visible only while the keyboard shows. Tapping it hides the keyboard, which in
     * turn runs keyBoardHide and drops any reply target.
     */
    @OnClick(R.id.re_top)
    void OnClickFinish2() {
        HideKeyboard(tv_pin_message);
    }

    @Override
    public void emptyLoadData() {

    }

    @Override
    public Object setLayout() {
        return R.layout.activity_mine_company5;
    }


    @BindView(R.id.rv_dynamic_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_natural_item_head)
    CircleImageView iv_natural_item_head;
    @BindView(R.id.tv_natural_item_name)
    TextView tv_natural_item_name;
    @BindView(R.id.tv_item_time)
    TextView tv_item_time;
    @BindView(R.id.tv_natural_item_content)
    TextView tv_natural_item_content;
    @BindView(R.id.photo_natural_item_look)
    BGANinePhotoLayout photo_natural_item_look;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_pin_message)
    EditText tv_pin_message;
    /**
     * Signed-out users go to registration instead. An empty box only shows a prompt and sends
     * nothing.
     */
    @OnClick(R.id.tv_pin)
    void onClickLeaveMessage() {
        if (isLogin()) {
            if (TextUtils.isEmpty(tv_pin_message.getText().toString())) {
                ToastUtils.showText(CailiaoInfo2Activity.this,"请发表你的看法");
            } else {
                loadpinlun();
            }
        } else {
            Intent intent = new Intent(CailiaoInfo2Activity.this, RegisterActivity.class);
            startActivity(intent);
        }

    }
    @BindView(R.id.tv_pin_num)
    TextView tv_pin_num;
    @BindView(R.id.re_top)
    RelativeLayout re_top;
    @Override
    public void onBindView(Bundle savedInstanceState) {
        initRefreshLayout(mRefresh);
        // The extras must be read before loadData runs, because every request uses id.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userpic = intent.getStringExtra("userpic");
        userNick = intent.getStringExtra("userNick");
        createtime = intent.getStringExtra("createtime");
        forumcontent = intent.getStringExtra("forumcontent");
        contentpic = intent.getStringExtra("contentpic");
        // Reply mode lasts only while the keyboard is open. On hide, the target returns to the
        // post author, the draft is cleared and the default hint comes back.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                re_top.setVisibility(View.VISIBLE);
            }
            @Override
            public void keyBoardHide(int height) {
                re_top.setVisibility(View.GONE);
                user_id = user_id2;
                action_id = "";
                tv_pin_message.setText("");
                tv_pin_message.setHint("发表你的看法");
            }
        });
        // The adapter must exist before loadData2's response replaces its data, and setEvent needs
        // mManager and mAdapter.
        initRecyclerView();
        loadData();
        loadData2();
        setEvent();
    }
    /**
     * Reloads the header and comment page 1, then rewinds paging so the next scroll to the end
     * asks for page 2 again. Clearing isLoading here is also what re-enables paging after a failed
     * loadData4.
     */
    @Override
    public void onRefresh() {
        loadData();
        loadData2();
        page = 2;
        isLoading = false;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data list, so the entity matches the tapped row.
        BaseEntity entity = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_head:
                //跳转他的主页
                Intent intent = new Intent(this, MyActionActivity.class);
                intent.putExtra("userid", entity.getField("userid"));
                startActivity(intent);
                break;
            case R.id.name:
                //跳转他的主页
                Intent intent1 = new Intent(this, MyActionActivity.class);
                intent1.putExtra("userid", entity.getField("userid"));
                startActivity(intent1);
                break;
            case R.id.tv_name:
                //跳转他的主页
                Intent intent2 = new Intent(this, MyActionActivity.class);
                intent2.putExtra("userid", entity.getField("userid"));
                startActivity(intent2);
                break;
            // Arms a reply: the next send targets this comment's author and comment id until the
            // keyboard closes.
            case R.id.tv_detail:
                //回复他
                showKeyboard(tv_pin_message);
                user_id = entity.getField("userid");
                action_id = entity.getField("id");
                tv_pin_message.setHint("回复：" + entity.getField("conNick"));
                break;
        }
    }
    //初始化recyclerView
    private void initRecyclerView() {
        mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mDataConverter = new DynamicDetailDataConverter();
        // The adapter starts on the converter's ENTITIES list; later loads hand it a new list
        // through setNewData.
        mAdapter = new CailiaoAdapter3(this, R.layout.item_medicinelist, mDataConverter.ENTITIES);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }
    /**
     * Fetches the post by id and fills the header. Unlike loadData2, its success does not stop the
     * refresh spinner.
     */
    private void loadData() {
        WeakHashMap<String, Object> param = new WeakHashMap();
        param.put("pageNum", 1);
        param.put("pageSize", 10);
        param.put("id", id);
        String mUrl = "/xxgf-api/forum/getFormById";
        String p = JSON.toJSONString(param);
        RestClient.builder()
                .url(mUrl)
                .loader(this)
                .header(AccountUtil.getToken())
                .params(param)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            type3 = "1";
                            JSONObject json1 = JSON.parseObject(response);
                            JSONArray msg = json1.getJSONArray("rows");
                            JSONObject json2 = JSON.parseObject(msg.getString(0));
                            // Any exception in this block ends the update at that step. Views
                            // already set keep their new values, and nothing is reported.
                            loadImg(json2.getString("userpic"), iv_natural_item_head, R.mipmap.icon_head_image1);
                            String commentCount = json2.getString("count");
                            // A count of "0" shows the empty placeholder iv_1 and tv_1; any other
                            // value hides it.
                            if (!commentCount.equals("0")) {
                                tv_pin_num.setText("评论(" + commentCount + ")条");
                                iv_1.setVisibility(View.GONE);
                                tv_1.setVisibility(View.GONE);
                            } else {
                                tv_pin_num.setText("评论(" + String.valueOf(0) + ")条");
                                iv_1.setVisibility(View.VISIBLE);
                                tv_1.setVisibility(View.VISIBLE);
                            }
                            tv_natural_item_name.setText(json2.getString("userNick"));
                            // Both fields take the post author here, so each load restores the
                            // default comment target.
                            user_id = json2.getString("userid");
                            user_id2 = json2.getString("userid");

                            Date currentTime = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String dateString = formatter.format(currentTime);

                            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            tv_natural_item_content.setText(json2.getString("forumcontent"));
                            String time = json2.getString("createtime").substring(0, 10);
                            ArrayList<String> imgList =  ArrayToListUtil2.array2List(json2.getString("contentpic"));
                            if(imgList!=null){
                                photo_natural_item_look.setData(imgList);
                            }
                            //将初试日期转化成 date型
                            Date d1 = df.parse(dateString);
                            Date d2 = df.parse(json2.getString("createtime"));

                            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别

                            // Splits the difference into whole days, then the leftover hours, then
                            // the leftover minutes. For example, 5,400,000 ms gives 0 days, 1 hour
                            // and 30 minutes, so the label reads "1小时前". 1,500,000 ms gives 0
                            // hours and 25 minutes.
                            long days = diff / (1000 * 60 * 60 * 24);

                            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

                            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                                    / (1000 * 60);
                            // Posts a day old or more show the first 10 characters of the
                            // createtime intent extra, not the server value.
                            if (days >= 1) {
                                tv_item_time.setText(createtime.substring(0, 10));
                            } else if (hours >= 1) {
                                tv_item_time.setText(String.valueOf(hours) + "小时前");
                            } else {
                                tv_item_time.setText(String.valueOf(minutes) + "分钟前");
                            }
                        } catch (Exception e) {

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        mRefresh.setRefreshing(false);
                        type3 = "2";
                    }
                })
                .build()
                .get();
    }
    /**
     * Loads comment page 1 (pageNum 1, pageSize 10) and replaces the list. clearData runs first so
     * the converter starts empty.
     */
    private void loadData2() {
        WeakHashMap<String, Object> param = new WeakHashMap();
        param.put("pageNum", 1);
        param.put("pageSize", 10);
        param.put("id", id);
        String mUrl = "/xxgf-api/forum/getForumCommentByForumId";
        String p = JSON.toJSONString(param);
        RestClient.builder()
                .url(mUrl)
                .loader(this)
                .header(AccountUtil.getToken())
                .params(param)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        type3 = "1";
                        // Stops the spinner started by a pull-to-refresh.
                        mRefresh.setRefreshing(false);
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        mRefresh.setRefreshing(false);
                        type3 = "2";
                    }
                })
                .build()
                .get();
    }



    /**
     * Pages in more comments whenever the last row becomes visible.
     */
    private void setEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPos = mManager.findLastVisibleItemPosition();
                // lastPos is zero-based, so with 10 rows the check passes once index 9 is on
                // screen.
                if (lastPos + 1 == mAdapter.getItemCount()) {//如果加载最后一个Item的时候，开始请求加载下一页
                    // No page is requested while refreshing, while another page is loading, or
                    // after a failed load has set type3 to "2".
                    if (!mRefresh.isRefreshing() && !isLoading && "1".equals(type3)) {
                        isLoading = true;
                        loadData4(page);
                    }
                }
            }
        });
    }
    /**
     * Requests page `pages` with limit 20, using objectid and type rather than loadData2's
     * parameter names.
     */
    private void loadData4(int pages) {
        WeakHashMap<String, Object> param = new WeakHashMap();
        param.put("limit", "20");
        param.put("page", String.valueOf(pages));
        param.put("objectid", id);
        param.put("type", "1");
        String mUrl = "/xxgf-api/forum/getForumCommentByForumId";
        String p = JSON.toJSONString(param);
        RestClient.builder()
                .url(mUrl)

                .header(AccountUtil.getToken())
                .params(param)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json1 = JSON.parseObject(response);
                        JSONArray msg = json1.getJSONArray("rows");
                        // Only a non-empty rows array advances page. An empty one just clears
                        // isLoading, so the next scroll retries the same page.
                        if (msg.size() > 0) {
                            isLoading = false;
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failure on page 2 is silent, and later pages show a toast. isLoading
                        // stays true either way, so paging stops until onRefresh.
                        if (pages == 2) {
                            ;
                        } else {
                            Toast.makeText(CailiaoInfo2Activity.this, "没有更多内容了", Toast.LENGTH_LONG).show();
                        }
                        mRefresh.setRefreshing(false);
                    }
                })
                .build()
                .get();
    }
    /**
     * Sends the typed text. An empty commentforumid makes it a comment on the post; otherwise it
     * replies to that comment, addressed to user_id.
     */
    private void loadpinlun() {
        WeakHashMap<String, Object> param = new WeakHashMap();
        param.put("comment", tv_pin_message.getText().toString());
        param.put("commentforumid", action_id);
        param.put("forumid",id);
        param.put("touserid", user_id);
        param.put("userid", AccountUtil.getUserID());
        String p = JSON.toJSONString(param);
        RestClient.builder()
                .url("/xxgf-api/forum/replyComment")
                .header(AccountUtil.getToken())
                .params(param)
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json1 = JSON.parseObject(response);
                        ToastUtils.showText(CailiaoInfo2Activity.this,  json1.getString("msg"));
                        // After success, the reply target and box are reset, the keyboard is
                        // hidden and onRefresh reloads. That reload's loadData sets user_id back
                        // to the post author.
                        user_id = "";
                        action_id = "";
                        tv_pin_message.setText("");
                        tv_pin_message.setHint("发表你的看法");
                        HideKeyboard(tv_pin_message);
                        onRefresh();
                    }

                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .post();
    }
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

    }
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus moves to the view first, since showSoftInput acts on the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
}
