/*
 * Shows one record fetched by the "id" intent extra and lets the user act on it through a single
 * submit button. initView wires the views, list adapters and click handlers, then calls
 * requestMCard, whose GET response fills the title, content, time range, link list, image strip
 * and number fields. The submit handler branches on status (and type) to post an issue request,
 * post a form to AppConfig.receive3 or receive2, or open UpdateProofActivity. Each success path
 * sets result code 4 on the starting intent and finishes, while onActivityResult collects selected
 * ids from ShopCarActivity and chooseType merges EventBus selections into the event list.
 */
package cn.melvirio.garmerix.webComments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.ArrayToListUtil;
import cn.melvirio.garmerix.webComments.adapter.ImageTaskShowAdapter;
import cn.melvirio.garmerix.webComments.adapter.TaskDetailsLocationAdapter;
import cn.melvirio.garmerix.webComments.adapter.UrlPathAdapter;
import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;
import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.presenter.TaskDetailsPresenter;
import cn.melvirio.garmerix.webComments.view.TaskDetailsView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Screen bound to TaskDetailsPresenter and TaskDetailsView through BaseActivity; the view
 * callbacks from TaskDetailsView are left empty and the screen is driven by its own network calls.
 */
public class TaskDetailsActivity2 extends BaseActivity<TaskDetailsPresenter, TaskDetailsView> implements TaskDetailsView {

    private TextView tvTaskName, tvContent, tvTime, tvTaskType, tvImageSize, choosePerformer, submit, tv_submit2, tv_task_type2, tv_task_type3;

    private RecyclerView rl_url, rlTaskImage;

    /**
     * Backing lists for the link and image adapters; requestMCard replaces both references and
     * hands the new lists to the adapters.
     */
    private List<String> urlPath, imagePath;
    private UrlPathAdapter urlPathAdapter;
    private ImageTaskShowAdapter imageAdapter;

    /**
     * status and type pick the submit branch, and id is both the getInfo key and the identifier
     * posted by every submit branch.
     */
    private String status, id, taskStatus;
    private View view2;
    private TextView tv_code;
    private LinearLayout lin1, lin2, li, li1, li_type, li_type2;
    private RelativeLayout re_xu;
    /**
     * Text built from the "ids" list returned by ShopCarActivity; it is sent as userIds when
     * status is "1".
     */
    String ids;
    private String type;
    /**
     * Its text is compared with "已选择" to decide whether the status "1" submit may proceed, and
     * onActivityResult sets that text after a selection returns.
     */
    private TextView xuan;
    /**
     * Accumulated selections from chooseType, deduplicated by getId and shown through the adapter
     * field.
     */
    private List<TaskTargetEvent.DataBean> event;
    private TaskDetailsLocationAdapter adapter;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Read before any request is built, since requestMCard and the submit branches all send
        // this value.
        id = this.getIntent().getStringExtra("id");
        tv_task_type3 = (TextView) viewContent.findViewById(R.id.tv_task_type3);
        tv_task_type2 = (TextView) viewContent.findViewById(R.id.tv_task_type2);
        li_type2 = (LinearLayout) viewContent.findViewById(R.id.li_type2);
        li_type = (LinearLayout) viewContent.findViewById(R.id.li_type);
        tv_code = (TextView) viewContent.findViewById(R.id.tv_code);
        lin1 = (LinearLayout) viewContent.findViewById(R.id.lin1);
        lin2 = (LinearLayout) viewContent.findViewById(R.id.lin2);
        li1 = (LinearLayout) viewContent.findViewById(R.id.li1);
        li = (LinearLayout) viewContent.findViewById(R.id.li);
        view2 = viewContent.findViewById(R.id.view2);
        xuan = (TextView) viewContent.findViewById(R.id.xuan);
        tvTaskName = (TextView) viewContent.findViewById(R.id.tv_task_name);
        tvContent = (TextView) viewContent.findViewById(R.id.tv_content);
        tvTime = (TextView) viewContent.findViewById(R.id.tv_time);
        submit = (TextView) viewContent.findViewById(R.id.tv_submit);
        tv_submit2 = (TextView) viewContent.findViewById(R.id.tv_submit2);
        tvTaskType = (TextView) viewContent.findViewById(R.id.tv_task_type);
        rl_url = (RecyclerView) viewContent.findViewById(R.id.rl_url);
        rlTaskImage = (RecyclerView) viewContent.findViewById(R.id.task_image);
        tvImageSize = (TextView) viewContent.findViewById(R.id.tv_image_size);
        choosePerformer = (TextView) viewContent.findViewById(R.id.choose_performer);
        re_xu = (RelativeLayout) viewContent.findViewById(R.id.re_xu);


        // Both type rows start hidden and the code label is set to "舆情编号" before data arrives.
        li_type.setVisibility(View.GONE);
        li_type2.setVisibility(View.GONE);
        tv_code.setText("舆情编号");
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());

        // Launches ShopCarActivity with request code 2; onActivityResult reads its "ids" extra
        // under that code.
        re_xu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailsActivity2.this, ShopCarActivity.class);
                startActivityForResult(intent, 2);
            }
        });

        //任务链接
        urlPath = new ArrayList<>();
        // Links are listed vertically while images use a horizontal manager below, so one list
        // scrolls down and the other across.
        rl_url.setLayoutManager(new LinearLayoutManager(this));
        urlPathAdapter = new UrlPathAdapter(urlPath, this);
        rl_url.setAdapter(urlPathAdapter);
        //图片列表
        imagePath = new ArrayList<>();
        imageAdapter = new ImageTaskShowAdapter(imagePath, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTaskImage.setLayoutManager(manager);
        rlTaskImage.setAdapter(imageAdapter);

        event = new ArrayList();


        // The adapter holds the same list object as event, so chooseType appends to it and then
        // passes it back through setNewData.
        adapter = new TaskDetailsLocationAdapter(event);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status must be non-null when the button is clicked because equals is called on
                // it; an unmatched value such as "2" falls through every branch and does nothing.
                if (status.equals("1")) {
                    // The issue request goes out only after a selection has come back from
                    // ShopCarActivity and set the "已选择" text; otherwise a toast asks for a target.
                    if (xuan.getText().toString().equals("已选择")) {
                        // Sends issuedId as id, isAll as 0 and userIds as the ids text, posted
                        // through RestClient with the token header and a loader bound to this
                        // screen.
                        WeakHashMap<String, Object> map = new WeakHashMap<>();
                        map.put("issuedId", id);
                        map.put("isAll", 0);
                        map.put("userIds", ids);
                        JSON.toJSONString(map);
                        RestClient.builder()
                                .url("/xxgf-api/instruction/issuedTask")
                                .header(AccountUtil.getToken())
                                .params(map)
                                .loader(TaskDetailsActivity2.this)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        Intent intent = getIntent();

                                        // Result code 4 is shared with the other success paths and
                                        // with the request code 5 return, so the caller sees the
                                        // same code whichever action finished.
                                        setResult(4, intent);
                                        finish();
                                    }
                                })
                                .error(new IError() {
                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtils.showToast(msg);
                                    }
                                })
                                .build()
                                .post();
                    } else {
                        ToastUtils.showToast("请选择下发对象");
                    }
                } else if (status.equals("0")) {
                    // Status "0" sends a single form field, instructionNo set to id, through a
                    // plain OkHttp call rather than RestClient.
                    Map<String, Object> params = new HashMap<>();
                    params.put("instructionNo", id);

                    Gson gson = new Gson();
                    // This local named JSON hides the fastjson JSON class for the rest of the
                    // branch.
                    MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    RequestBody requestBody = RequestBody.create(JSON,
                            gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder request_builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    //buider相当于把表单放入requestbody中
                    FormBody.Builder builder = new FormBody.Builder();
                    // Each map entry becomes a form field via toString, so with id "12" the body
                    // is instructionNo=12.
                    for (String key : params.keySet()) {
                        builder.add(key, params.get(key).toString());
                    }
                    RequestBody requestBody1 = builder.build();
                    request_builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    request_builder.addHeader("Accept", "application/json");
                    request_builder.addHeader("Authorization", AccountUtil.getToken());
                    AccountUtil.getToken();
                    // The request carries the token in Authorization and the form body, and is
                    // posted to AppConfig.receive3.
                    Request request = request_builder.url(AppConfig.receive3).post(requestBody1).build();
                    Headers headers = request.headers();
                    // Logs the header set after a copy drops Authorization, so the token text
                    // stays out of the log line.
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.newBuilder().removeAll("Authorization").build());
                    Call call = client.newCall(request);
                    // enqueue runs the call off the main thread; onFailure does nothing, so a
                    // network failure leaves the screen as it was.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            // The body is read once into a string; a second read of the same
                            // response body is not possible.
                            String string = response.body().string();
                            Log.i("RoundedImageView", "onResponse: string--->" + string);

                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // A "code" of 200 closes the screen with result 4; any other code
                                // shows the server's "message" text, and a parse or missing-key
                                // exception is caught with no further action.
                                if (jsonObject.getInt("code") == 200) {
                                    Intent intent = getIntent();

                                    setResult(4, intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception err) {
                            }


                        }
                    });
                } else if (status.equals("3") && type.equals("1")) {
                    // type must be non-null here; with type "1" the proof screen opens with
                    // reportId set to id, and its return under request code 5 closes this screen.
                    startActivityForResult(new Intent(TaskDetailsActivity2.this, UpdateProofActivity.class).putExtra("reportId", id), 5);
                } else if (status.equals("3") && type.equals("2")) {
                    // Type "2" posts issuedId=id and status=4 as form fields to
                    // AppConfig.receive2, handled the same way as the status "0" call.
                    Map<String, Object> params = new HashMap<>();
                    params.put("issuedId", id);
                    params.put("status", 4);

                    Gson gson = new Gson();
                    MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    RequestBody requestBody = RequestBody.create(JSON,
                            gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder request_builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    //buider相当于把表单放入requestbody中
                    FormBody.Builder builder = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        builder.add(key, params.get(key).toString());
                    }
                    RequestBody requestBody1 = builder.build();
                    request_builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    request_builder.addHeader("Accept", "application/json");
                    request_builder.addHeader("Authorization", AccountUtil.getToken());
                    AccountUtil.getToken();
                    Request request = request_builder.url(AppConfig.receive2).post(requestBody1).build();
                    Headers headers = request.headers();
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.newBuilder().removeAll("Authorization").build());
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response handling mirrors the receive3 branch: code 200 finishes
                            // with result 4 and other codes show the message.
                            dismissLoading();
                            String string = response.body().string();
                            Log.i("RoundedImageView", "onResponse: string--->" + string);

                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getInt("code") == 200) {
                                    Intent intent = getIntent();

                                    setResult(4, intent);
                                    finish();

                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception err) {
                            }


                        }
                    });
                }
            }
        });


        // The fetch starts after all listeners exist; its callback fills the views later, while
        // the lines below hide the submit controls and the re_xu row and show lin1, lin2 and view2
        // at once.
        requestMCard();
        submit.setVisibility(View.GONE);
        tv_submit2.setVisibility(View.GONE);
        re_xu.setVisibility(View.GONE);
        lin1.setVisibility(View.VISIBLE);
        lin2.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_details_activity;
    }

    /**
     * Runs on the main thread as the annotation requests, so adapter updates here touch views
     * safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    //必须加的注解
    public void chooseType(List<TaskTargetEvent.DataBean> event) {

        //直接使用传过来的数据
        for (int i = 0; i < event.size(); i++) {
            // Only entries whose isChoose is true are considered; each is added unless an entry
            // with an equal getId is already held. Example: held ids {a}, incoming a(chosen),
            // b(chosen), c(not chosen) leave {a, b}.
            if (event.get(i).isChoose()) {
                boolean issAdd = true;


                for (TaskTargetEvent.DataBean dataBean : this.event) {
                    if (dataBean.getId().equals(event.get(i).getId())) {
                        issAdd = false;
                    }
                }

                if (issAdd) {
                    this.event.add(event.get(i));
                }

            }
        }

        // The whole merged list is handed back to the adapter after the loop, including entries
        // kept from earlier events.
        adapter.setNewData(this.event);

    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void doDoes() {
        Log.i("requestTaskDetails", "doDoes: ");
    }

    @Override
    protected TaskDetailsPresenter createPresenter() {
        return new TaskDetailsPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void OnTaskDetails(TaskDetailsEvent taskDetailsEvent) {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void OnSendTaskSuccess(String msg) {

    }

    @Override
    public void OnJSTaskSuccess() {

    }

    /**
     * GET of getInfo with the id param; the success callback expects a "data" object and fills the
     * screen from its fields.
     */
    private void requestMCard() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", id);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/publicOpinion/getInfo")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(response).getJSONObject("data");
                        tvTaskName.setText(jsonObject2.getString("title"));
                        tvContent.setText(jsonObject2.getString("content"));
                        // The two times are joined with a hyphen, so startTime "A" and finishTime
                        // "B" display as "A-B".
                        tvTime.setText(jsonObject2.getString("startTime") + "-" + jsonObject2.getString("finishTime"));

                        // A missing linkList gives an empty list, a value containing "]" has its
                        // first and last characters cut before conversion, and any other value is
                        // converted as is. Example: "[x,y]" becomes "x,y" before array2List.
                        if (jsonObject2.getString("linkList") == null) {
                            urlPath = new ArrayList<>();
                        } else if (jsonObject2.getString("linkList").contains("]")) {
                            urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList").substring(1, jsonObject2.getString("linkList").length() - 1));
                        } else {
                            urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList"));
                        }

                        urlPathAdapter.setNewData(urlPath);

                        // Unlike the link list, a missing fileList leaves imagePath null, which is
                        // why the size text below checks for null.
                        if (jsonObject2.getString("fileList") == null) {
                            imagePath = null;
                        } else if (jsonObject2.getString("fileList").contains("]")) {
                            imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList").substring(1, jsonObject2.getString("fileList").length() - 1));
                        } else {
                            imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList"));
                        }

                        imageAdapter.setNewData(imagePath);
                        // With three images the label reads "3张图"; with a null list it is set to a
                        // single space.
                        if (imagePath != null)
                            tvImageSize.setText(imagePath.size() + "张图");
                        else
                            tvImageSize.setText(" ");

                        // These fill the number and creation-time rows, although both rows stay
                        // hidden from initView onward.
                        tv_task_type2.setText(jsonObject2.getString("instructionNo"));
                        tv_task_type3.setText(jsonObject2.getString("createTime"));


                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the ShopCarActivity selection; data must carry an "ids" list, since toString
        // is called on it directly.
        if (requestCode == 2) {

            // The list's toString has its last character removed. Example: ids ["7","9"] print as
            // "[7, 9]", and dropping the final character stores "[7, 9".
            ids = data.getStringArrayListExtra("ids").toString().substring(0, data.getStringArrayListExtra("ids").toString().length() - 1);
            xuan.setText("已选择");
        } else if (requestCode == 5) {


            // Code 5 comes back from UpdateProofActivity; this screen finishes with result 4
            // whatever resultCode the proof screen returned.
            Intent intent = getIntent();

            setResult(4, intent);


            finish();
        }
    }


}
