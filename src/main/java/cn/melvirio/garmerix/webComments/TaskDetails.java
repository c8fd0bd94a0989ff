/*
 * Shows one issued task, identified by the "id" extra, and lets the user act on it according to
 * the "status" and "type" extras. initView binds the views, sets up the list adapters and the
 * submit handler, then calls requestMCard, which GETs the task info and fills the texts, the link
 * list and the image strip. The submit button picks one of four paths from status and type. Status
 * 1 posts the chosen users. Status 0 and status 3 with type 2 post forms through OkHttp. Status 3
 * with type 1 opens UpdateProofActivity. Each successful path sets result code 4 on the launching
 * intent and finishes. Chosen user ids come back through onActivityResult; chooseType merges
 * EventBus target lists into event.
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
import com.alibaba.fastjson.JSONObject;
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
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the screen and the TaskDetailsView that its TaskDetailsPresenter reports to, though
 * every view callback here is empty.
 */
public class TaskDetails extends BaseActivity<TaskDetailsPresenter, TaskDetailsView> implements TaskDetailsView {
    /**
     * Task id from the intent; each request in this class sends it as "issuedId".
     */
    private String id;
    private TextView tvTaskName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView submit;
    private RecyclerView rl_url;
    private RecyclerView rlTaskImage;
    private TextView tvImageSize;
    private TextView tvTaskType;
    private UrlPathAdapter urlPathAdapter;
    private ImageTaskShowAdapter imageAdapter;
    private TextView tv_task_type2;
    private TextView tv_task_type3;
    private LinearLayout lin1;
    private LinearLayout lin2;
    private RelativeLayout re_xu;
    private LinearLayout li_num;
    private TextView tv_pinlun_size;
/**
 * Starts empty in initView and is replaced by requestMCard, which hands the new list to
 * urlPathAdapter through setNewData.
 */
private List<String> urlPath;
/**
 * Can become null when the response has no fileList, so code reading it must check for null.
 */
private List<String> imagePath;

private TextView choosePerformer;

/**
 * Targets gathered from every chooseType event, kept unique by getId and never cleared.
 */
private List<TaskTargetEvent.DataBean>event;
private LinearLayout li;
private LinearLayout li1;
    /**
     * Expected to be "1" or "2"; with status it chooses the label and the submit path.
     */
    private String type;
private TextView tv_submit2;
    /**
     * Compared against "0", "1" and "3" in the submit handler; any other value makes submit do
     * nothing.
     */
    private String status;
    private String taskStatus;
    private TextView tv_submit3;
    private View view2;
    /**
     * Its text doubles as the flag that a user selection exists: onActivityResult sets the same
     * literal that the status 1 branch compares against.
     */
    private TextView xuan;
    @Override
    protected void initView(FrameLayout viewContent) {
        // type and status must be present, because equals is called on them directly and a missing
        // extra would throw a NullPointerException.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        taskStatus = getIntent().getStringExtra("taskStatus");
        li_num = viewContent.findViewById(R.id.li_num);
        tv_pinlun_size = viewContent.findViewById(R.id.tv_pinlun_size);
        tv_task_type3 = viewContent.findViewById(R.id.tv_task_type3);
        tv_task_type2 = viewContent.findViewById(R.id.tv_task_type2);
        lin1 = viewContent.findViewById(R.id.lin1);
        lin2 = viewContent.findViewById(R.id.lin2);
        li1 = viewContent.findViewById(R.id.li1);
        li = viewContent.findViewById(R.id.li);
        view2 = viewContent.findViewById(R.id.view2);
xuan = viewContent.findViewById(R.id.xuan);
        tvTaskName = viewContent.findViewById(R.id.tv_task_name);
        tvContent = viewContent.findViewById(R.id.tv_content);
        tvTime = viewContent.findViewById(R.id.tv_time);
        submit = viewContent.findViewById(R.id.tv_submit);
        tv_submit2 = viewContent.findViewById(R.id.tv_submit2);
        tv_submit3 = viewContent.findViewById(R.id.tv_submit3);
        tvTaskType = viewContent.findViewById(R.id.tv_task_type);
        rl_url = viewContent.findViewById(R.id.rl_url);
        rlTaskImage = viewContent.findViewById(R.id.task_image);
        tvImageSize = viewContent.findViewById(R.id.tv_image_size);
        choosePerformer = viewContent.findViewById(R.id.choose_performer);
        re_xu = viewContent.findViewById(R.id.re_xu);
        // A type other than "1" or "2" leaves the layout's own label text, and li and li1 stay
        // visible.
        if (type.equals("1")) {
            tvTaskType.setText("指令任务");
        } else if (type.equals("2")) {
            // Notification-type tasks hide li and li1; instruction-type tasks keep them.
            tvTaskType.setText("通知任务");
            li.setVisibility(View.GONE);
            li1.setVisibility(View.GONE);
        }

        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> {
            finish();
        });
        // Opens the selection screen with request code 2; the chosen ids come back in
        // onActivityResult.
        re_xu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TaskDetails.this, ShopCarActivity.class);
                startActivityForResult(intent,2);
            }
        });
        urlPath = new ArrayList<>();
        // Links list vertically, while the image strip below is set to horizontal.
        rl_url.setLayoutManager(new LinearLayoutManager(this));
        urlPathAdapter = new UrlPathAdapter(urlPath, this);
        rl_url.setAdapter(urlPathAdapter);

        imagePath = new ArrayList<>();
        imageAdapter = new ImageTaskShowAdapter(imagePath, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTaskImage.setLayoutManager(manager);
        rlTaskImage.setAdapter(imageAdapter);

        event = new ArrayList<>();
        // The adapter is built on the same event list that chooseType appends to, so setNewData
        // there passes it the grown list.
        adapter = new TaskDetailsLocationAdapter(event);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch order matters: status "3" is split by type, so status 3 with any type
                // other than "1" or "2" falls through every branch.
                if (status.equals("1")) {
                    // Posting is only allowed once onActivityResult has set the label, which is
                    // also when ids is filled.
                    if(xuan.getText().toString().equals("已选择")){
                        WeakHashMap<String, Object> map = new WeakHashMap<>();
                        map.put("issuedId", id);
                        // isAll 0 together with userIds limits the issue to the chosen users; ids
                        // is the text built in onActivityResult.
                        map.put("isAll", 0);
                        map.put("userIds", ids);
                        String s = JSON.toJSONString(map);
                        RestClient.builder()
                                .url("/xxgf-api/instruction/issuedTask")
                                .header(AccountUtil.getToken())
                                .params(map)
                                .loader(TaskDetails.this)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // Returns the same intent that started this screen, with
                                        // result code 4, so the caller can react to the change.
                                        Intent intent = getIntent();
                                        setResult(4, intent);
                                        finish();
                                    }
                                }).error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(msg);
                            }
                        }).build().post();
                    }else {
                        ToastUtils.showToast("请选择下发对象");
                    }

                } else if (status.equals("0")) {
                    // The status 0 path goes straight through OkHttp instead of RestClient, so the
                    // RestClient loader is not involved here, yet dismissLoading is still called
                    // on response.
                    Map<String, Object> params = new HashMap<>();
                    params.put("issuedId", id);
                    Gson gson = new Gson();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    String json = gson.toJson(params);
                    RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    // Only body1, the form built here, is sent. Each value goes through toString,
                    // so a null id throws a NullPointerException at this point.
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        bodyBuilder.add(key, params.get(key).toString());
                    }
                    RequestBody body1 = bodyBuilder.build();
                    // 添加请求头
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");//请求的参数格式
                    builder.addHeader("Accept", "application/json");//接收的参数格式
                    builder.addHeader("Authorization", AccountUtil.getToken());
                    AccountUtil.getToken();
                    // Posts the form to AppConfig.receive with the token as the Authorization
                    // header.
                    final Request request = builder.url(AppConfig.receive).post(body1).build();
                    Headers headers = request.headers();
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
                    Call call = client.newCall(request);
                    // enqueue returns at once; the result is handled only in onResponse, and a
                    // network failure reaches the empty onFailure.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read as a string only once; a second read of the same
                            // ResponseBody is not possible.
                            dismissLoading();
                            ResponseBody body = response.body();
                            String string = body.string();
                            Log.i("RoundedImageView", "onResponse: string--->" + string);
                            try {
                                JSONObject jsonObject = JSON.parseObject(string);
                                // code must be 200 to finish. A missing code gives a null Integer,
                                // and unboxing it throws, which the empty catch below swallows, so
                                // the screen stays open with no message.
                                if (jsonObject.getInteger("code") == 200) {
                                    Intent intent = getIntent();
                                    setResult(4, intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } else if (status.equals("3") && type.equals("1")) {
                    // Hands the task id to UpdateProofActivity as "reportId" under request code 5;
                    // onActivityResult then finishes this screen whatever result comes back.
                    startActivityForResult(new Intent(TaskDetails.this, UpdateProofActivity.class).putExtra("reportId", id),5);
                } else if (status.equals("3") && type.equals("2")) {
                    // Same request shape as the status 0 path, plus status 4 in the form, sent to
                    // AppConfig.receive2. Example body: issuedId=<id>&status=4.
                    Map<String, Object> params = new HashMap<>();
                    params.put("issuedId", id);
                    params.put("status", 4);
                    Gson gson = new Gson();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    String json = gson.toJson(params);
                    RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        bodyBuilder.add(key, params.get(key).toString());
                    }
                    RequestBody body1 = bodyBuilder.build();
                    // 添加请求头
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");//请求的参数格式
                    builder.addHeader("Accept", "application/json");//接收的参数格式
                    builder.addHeader("Authorization", AccountUtil.getToken());
                    AccountUtil.getToken();
                    final Request request = builder.url(AppConfig.receive2).post(body1).build();
                    Headers headers = request.headers();
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            ResponseBody body = response.body();
                            String string = body.string();
                            Log.i("RoundedImageView", "onResponse: string--->" + string);
                            try {
                                JSONObject jsonObject = JSON.parseObject(string);
                                // As above, a response without code throws on unboxing and is
                                // caught silently.
                                if (jsonObject.getInteger("code") == 200) {
                                    Intent intent = getIntent();
                                    setResult(4, intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }

            }
        });
        // The GET is started before the lines below run, and its response arrives later, so these
        // visibility changes are applied first.
        requestMCard();
        // Submit, its companion buttons, the selector row and the two info rows start hidden;
        // nothing in this class shows them again.
        submit.setVisibility(View.GONE);
        tv_submit2.setVisibility(View.GONE);
        re_xu.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_details_activity;
    }
/**
 * Declared after use but is a field, so initView assigns it before any EventBus delivery can reach
 * chooseType.
 */
private TaskDetailsLocationAdapter adapter;

    /**
     * Delivered on the main thread, so chooseType can update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseType(List<TaskTargetEvent.DataBean>data){
        // Adds each chosen item whose id is not yet in event. For example, with event holding id A
        // and data [A chosen, B chosen, C not chosen], only B is added, giving [A, B].
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChoose()){
                boolean isAdd = true;
                // The inner loop keeps scanning after a match; isAdd only records whether any
                // match was found.
                for (TaskTargetEvent.DataBean datum : event) {
                    if (datum.getId().equals(data.get(i).getId())){
                        isAdd = false;
                    }
                }
                if (isAdd){
                    event.add(data.get(i));
                }
            }
        }
        // Passes the whole accumulated list, not only the new items.
        adapter.setNewData(event);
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
    public void OnSendTaskSuccess(String success) {
    }

    @Override
    public void OnJSTaskSuccess() {
    }

    /**
     * Loads the task detail with a GET to getInfo, using issuedId, the token header and this
     * activity as the loader, and fills the screen in onSuccess.
     */
    private void requestMCard() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("issuedId", id);
        String s = JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/instruction/getInfo")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A missing "data" object or any other parse failure throws inside the
                            // try; the empty catch leaves the fields set so far and skips the
                            // rest.
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            tvTaskName.setText(jsonObject2.getString("title"));
                            tvContent.setText(jsonObject2.getString("content"));
                            // Shows the range as start and finish joined by a dash; a missing
                            // value is shown as the text "null".
                            tvTime.setText(jsonObject2.getString("startTime") + "-" + jsonObject2.getString("finishTime"));
                            // When the value holds a "]", its first and last characters are cut
                            // off before splitting. For "[a,b]" the text passed on is "a,b"; a
                            // value without a "]" is passed on whole, and a null linkList gives an
                            // empty list.
                            if (jsonObject2.getString("linkList") == null){
                                urlPath = new ArrayList<>();
                            }else if (jsonObject2.getString("linkList").contains("]")){
                                urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList")
                                        .substring(1,jsonObject2.getString("linkList").length()-1));
                            }else {
                                urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList"));
                            }
                            urlPathAdapter.setNewData(urlPath);
                            // Unlike linkList, a null fileList gives null rather than an empty
                            // list, and that null is passed on to imageAdapter.
                            if (jsonObject2.getString("fileList") == null){
                                imagePath = null;
                            }else if (jsonObject2.getString("fileList").contains("]")){
                                imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList")
                                        .substring(1,jsonObject2.getString("fileList").length()-1));
                            }else {
                                imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList"));
                            }
                            imageAdapter.setNewData(imagePath);
                            if (imagePath != null) {
                                // For three images the count 3 is prefixed to the label.
                                tvImageSize.setText(imagePath.size() + "张图");
                            } else {
                                // A blank space rather than an empty string is used when no file
                                // list came back.
                                tvImageSize.setText(" ");
                            }

                            // Puts the instruction number and creation time into the two extra
                            // type rows.
                            tv_task_type2.setText(jsonObject2.getString("instructionNo"));
                            tv_task_type3.setText(jsonObject2.getString("createTime"));
                        } catch (Exception e) {

                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // Server or network errors from RestClient only show its message; the screen keeps
                // its current contents.
                ToastUtils.showToast(msg);
            }
        }).build().get();
    }

    /**
     * Set only by a request code 2 result and sent as userIds by the status 1 submit path; stays
     * null until then.
     */
    String ids;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the selection screen opened from re_xu, and code 5 is
        // UpdateProofActivity opened from the submit handler.
        if (requestCode == 2) {
            // data is null when the selection screen is left without a result
            if (data != null) {
                // Takes the ArrayList's toString form and drops its last character, the closing
                // bracket. If "ids" is missing from data, getStringArrayListExtra returns null and
                // this line throws.
                ids = data.getStringArrayListExtra("ids").toString().
                        substring(0,data.getStringArrayListExtra("ids").toString().length()-1);
                // Marks the selection as made; the submit handler tests for this exact text.
                xuan.setText("已选择");
            }
        }else if (requestCode == 5){
            // Any return from UpdateProofActivity, whatever its result code, passes result code 4
            // up and closes this screen.
            Intent intent = getIntent();
            setResult(4, intent);
            finish();
        }

    }
}
