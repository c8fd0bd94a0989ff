/*
 * Shows the details of one issued instruction or notice and lets the user act on it. initView
 * reads the task id, type, status and taskStatus from the launching Intent and wires the lists and
 * the submit button. It then starts requestMCard to fill the text fields from the server, and
 * picks the button label and visible sections from taskStatus first, then from status with type.
 * Choosing recipients goes through ShopCarActivity (request 2), whose result fills ids and sets
 * xuan to "已选择", which the status "1" submit checks before posting. Each successful submit, and
 * any return from UpdateProofActivity (request 5), ends with setResult(4) and finish.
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
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for the TaskDetailsPresenter made in createPresenter, while the detail load
 * and every submit request are sent directly from this class through RestClient or OkHttp.
 */
public class TaskDetailsActivity extends BaseActivity<TaskDetailsPresenter,TaskDetailsView> implements TaskDetailsView {
    /**
     * Issued task id from the Intent extra "id"; sent as issuedId in every request and as reportId
     * to UpdateProofActivity.
     */
    private String id;
    private String type;//指令任务=1，或者通知=2
    /**
     * Action state from the Intent: "0", "1" and "3" each choose a submit label in initView and a
     * separate request in the submit click handler; "3" also splits on type.
     */
    private String status;
    /**
     * When "2" or "3", the action area is hidden whatever status and type are, because initView
     * tests these values before the status branches; "3" still shows tv_submit2.
     */
    private String taskStatus;

    private RecyclerView rlTaskImage;
    private RecyclerView rl_url;
    /**
     * Shows imagePath in a horizontal list; requestMCard hands it the parsed fileList.
     */
    private ImageTaskShowAdapter imageAdapter;
    private TaskDetailsLocationAdapter adapter;
    private List<String> imagePath;
    /**
     * Links shown in rl_url; requestMCard replaces this list with the parsed linkList and passes
     * the new list to urlPathAdapter.
     */
    private List<String> urlPath;
    /**
     * Recipients gathered by chooseType, kept free of duplicate ids; the same list instance is
     * given to adapter.
     */
    private List<TaskTargetEvent.DataBean> event;
    private UrlPathAdapter urlPathAdapter;


    private TextView tvTaskName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView submit;
    private TextView tv_submit2;
    private TextView tv_submit3;
    private TextView tvTaskType;
    private TextView tvImageSize;
    private TextView choosePerformer;
    /**
     * Its text is the selection state: onActivityResult sets "已选择" or "未选择", and the status "1"
     * submit only proceeds on "已选择".
     */
    private TextView xuan;
    private TextView tv_pinlun_size;
    private TextView tv_task_type3;
    private TextView tv_task_type2;
    private LinearLayout lin1;
    private LinearLayout lin2;
    private LinearLayout li1;
    private LinearLayout li;
    private LinearLayout li_num;
    private View view2;
    private RelativeLayout re_xu;
    /**
     * Reads the four Intent extras before any view work; type, status and taskStatus must be
     * present, because equals is called on them directly and a missing extra would throw here.
     */
    @Override
    protected void initView(FrameLayout viewContent) {
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        status=getIntent().getStringExtra("status");
        taskStatus=getIntent().getStringExtra("taskStatus");
        li_num=viewContent.findViewById(R.id.li_num);
        tv_pinlun_size=viewContent.findViewById(R.id.tv_pinlun_size);
        tv_task_type3=viewContent.findViewById(R.id.tv_task_type3);//创建时间
        tv_task_type2=viewContent.findViewById(R.id.tv_task_type2);//编号
        lin1=viewContent.findViewById(R.id.lin1);
        lin2=viewContent.findViewById(R.id.lin2);
        li1=viewContent.findViewById(R.id.li1);
        li=viewContent.findViewById(R.id.li);
        view2=viewContent.findViewById(R.id.view2);
        xuan=viewContent.findViewById(R.id.xuan);
        tvTaskName=viewContent.findViewById(R.id.tv_task_name);
        tvContent=viewContent.findViewById(R.id.tv_content);
        tvTime=viewContent.findViewById(R.id.tv_time);
        submit=viewContent.findViewById(R.id.tv_submit);
        tv_submit2=viewContent.findViewById(R.id.tv_submit2);
        tv_submit3=viewContent.findViewById(R.id.tv_submit3);
        tvTaskType=viewContent.findViewById(R.id.tv_task_type);//任务类型
        rl_url=viewContent.findViewById(R.id.rl_url);
        rlTaskImage=viewContent.findViewById(R.id.task_image);
        tvImageSize=viewContent.findViewById(R.id.tv_image_size);
        choosePerformer=viewContent.findViewById(R.id.choose_performer);
        re_xu=viewContent.findViewById(R.id.re_xu);

        // Type "2" also hides the li and li1 sections; any other type leaves tvTaskType with its
        // layout text.
        if (type.equals("1")) {
            tvTaskType.setText("指令任务");
        }else if (type.equals("2")){
            tvTaskType.setText("通知任务");
            li.setVisibility(View.GONE);
            li1.setVisibility(View.GONE);
        }

        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        // Opens recipient selection; the chosen ids come back in onActivityResult under request
        // code 2.
        re_xu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetailsActivity.this, ShopCarActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        // Both adapters start on empty lists and are refilled by requestMCard once the detail
        // response arrives.
        urlPath = new ArrayList<>();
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
        adapter = new TaskDetailsLocationAdapter(event);
        // The handler branches on status, and for "3" also on type; a status with no matching
        // branch, such as "2", makes the click do nothing.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status.equals("1")) {

                    if (xuan.getText().toString().equals("已选择")) {
                        // userIds carries ids exactly as onActivityResult built it, and isAll is
                        // always 0 here.
                        WeakHashMap<String, Object> map = new WeakHashMap<>();
                        map.put("issuedId", id);
                        map.put("isAll", 0);
                        map.put("userIds", ids);
                        JSON.toJSONString(map);
                        // RestClient posts with the token header and shows a loader; on success
                        // the original Intent goes back with result code 4 and the screen closes,
                        // on error the server message is toasted.
                        RestClient.builder()
                                .url("/xxgf-api/instruction/issuedTask")
                                .header(AccountUtil.getToken())
                                .params(map)
                                .loader(TaskDetailsActivity.this)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                         Intent intent=getIntent();
                                            setResult(4,intent);
                                        finish();
                                    }
                                })
                                .error(new IError() {
                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtils.showToast(message);
                                    }
                                })
                                .build()
                                .post();
                    } else {
                        ToastUtils.showToast("请选择下发对象");
                    }
                } else if (status.equals("0")) {
                    // Receiving a task uses OkHttp directly instead of RestClient; issuedId is the
                    // only field sent.
                    Map<String, Object> params = new HashMap<>();
                    params.put("issuedId", id);
                    Gson gson = new Gson();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    gson.toJson(params);
                    RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    // The form body built here replaces the JSON body created above, so the
                    // request goes out url-encoded as issuedId set to id.
                    FormBody.Builder builder2 = new FormBody.Builder();

                    for (String key : params.keySet()) {
                        builder2.add(key, params.get(key).toString());
                    }
                    body = builder2.build();
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    builder.addHeader("Accept", "application/json");
                    builder.addHeader("Authorization", AccountUtil.getToken());
                    String token = AccountUtil.getToken();
                    // Posts to AppConfig.receive, with the Authorization header carrying the token
                    // from AccountUtil.
                    Request request = builder.url(AppConfig.receive).post(body).build();
                    Headers headers = request.headers();
                    // Logs a copy of the headers with Authorization removed, so the token value
                    // does not appear in the log line.
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.newBuilder().removeAll("Authorization").build());
                    Call call = client.newCall(request);
                    // onResponse runs on an OkHttp worker thread. A body whose "code" is 200
                    // returns result 4 and finishes, any other code toasts the server "message",
                    // and a parse error or a missing code throws inside the try and is dropped by
                    // the catch.
                    call.enqueue(new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            String string = response.body().string();
                            Log.i("RoundedImageView", "onResponse: string--->" + string);
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(string);
                                if (jsonObject.getInteger("code") == 200) {
                                    Intent intent=getIntent();
                                    setResult(4,intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else if (status.equals("3") && type.equals("1")) {
                    // Starting an instruction task goes through UpdateProofActivity; its return
                    // under request 5 closes this screen with result 4.
                    startActivityForResult(new Intent(TaskDetailsActivity.this, UpdateProofActivity.class)
                            .putExtra("reportId", id), 5);
                } else if (status.equals("3") && type.equals("2")) {
                    // Confirming a notice repeats the receive request, adds status 4 to the form
                    // and posts to AppConfig.receive2; the response handling is the same.
                    Map<String, Object> params = new HashMap<>();
                    params.put("issuedId", id);
                    params.put("status", 4);
                    Gson gson = new Gson();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    gson.toJson(params);
                    RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    FormBody.Builder builder2 = new FormBody.Builder();

                    for (String key : params.keySet()) {
                        builder2.add(key, params.get(key).toString());
                    }
                    body = builder2.build();
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    builder.addHeader("Accept", "application/json");
                    builder.addHeader("Authorization", AccountUtil.getToken());
                    String token = AccountUtil.getToken();
                    Request request = builder.url(AppConfig.receive2).post(body).build();
                    Headers headers = request.headers();
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.newBuilder().removeAll("Authorization").build());
                    Call call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            String string = response.body().string();
                            Log.i("RoundedImageView", "onResponse: string--->" + string);
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(string);
                                if (jsonObject.getInteger("code") == 200) {
                                    Intent intent=getIntent();
                                    setResult(4,intent);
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

        // The detail load is asynchronous, and its callback only fills texts and lists, so it does
        // not depend on the visibility chosen below.
        requestMCard();
        // taskStatus "2" hides every action, and "3" hides them but shows tv_submit2. Only
        // otherwise do status and type pick the label: "0" shows lin1, lin2 and view2, "1" shows
        // the recipient row re_xu, and "3" shows neither. Combinations that match no branch keep
        // the layout defaults.
        if (taskStatus.equals("2")) {
            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.GONE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (taskStatus.equals("3")) {
            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.VISIBLE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (status.equals("0") && type.equals("1")) {
            submit.setText("接收任务");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else if (status.equals("1") && type.equals("1")) {
            submit.setText("下发任务");
            re_xu.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (status.equals("3") && type.equals("1")) {
            submit.setText("开始任务");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (status.equals("0") && type.equals("2")) {
            submit.setText("确认收到通知");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else if (status.equals("1") && type.equals("2")) {
            submit.setText("下发通知");
            re_xu.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (status.equals("3") && type.equals("2")) {
            submit.setText("确认收到");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.task_details_activity;
    }


    /**
     * EventBus delivers the target list on the main thread. Each chosen target is added to event
     * unless one with an equal id is already there, and unchosen targets are never removed.
     * Example: event holds id 5 and data brings chosen 5 and 8, so only 8 is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseType(List<TaskTargetEvent.DataBean> data) {
        for (TaskTargetEvent.DataBean target : data) {
            if (target.isChoose()) {
                boolean isAdd = true;
                // Linear scan per target, so the cost grows with the number of targets times the
                // size of event.
                for (TaskTargetEvent.DataBean added : event) {
                    if (added.getId().equals(target.getId())) {
                        isAdd = false;
                    }
                }
                if (isAdd) {
                    event.add(target);
                }
            }
        }
        adapter.setNewData(event);

    }

    @Override
    protected void initInjector() {

    }


    /**
     * Only logs; the detail request is started from initView instead.
     */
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
    public void OnSendTaskSuccess(String message) {

    }

    @Override
    public void OnJSTaskSuccess() {

    }
    /**
     * GETs /xxgf-api/instruction/getInfo with issuedId and fills the title, content, time range,
     * link list, image list, counter, number and creation time from the "data" object of the
     * response.
     */
    private void requestMCard() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("issuedId", id);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/instruction/getInfo")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                 .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Assumes the response parses and holds a "data" object; otherwise the
                        // following getString calls fail inside the callback.
                        com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(response).getJSONObject("data");
                        tvTaskName.setText(jsonObject2.getString("title"));

                        tvContent.setText(jsonObject2.getString("content"));
                        // Shown as start-finish; a missing field appears as the text "null".
                        tvTime.setText(jsonObject2.getString("startTime") + "-" + jsonObject2.getString("finishTime"));
                        // linkList and fileList are read as strings. When one contains "]", its
                        // first and last characters are cut before ArrayToListUtil splits it, so
                        // "[a.png,b.png]" becomes "a.png,b.png"; without "]" the whole string is
                        // passed. A missing linkList gives an empty list.
                        if (jsonObject2.getString("linkList") == null) {
                            urlPath = new ArrayList<>();
                        } else if (jsonObject2.getString("linkList").contains("]")) {
                            urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList").substring(1, jsonObject2.getString("linkList").length() - 1));
                        } else {
                            urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList"));
                        }
                        urlPathAdapter.setNewData(urlPath);
                        // A missing fileList sets imagePath to null rather than to an empty list,
                        // and the counter below treats null separately.
                        if (jsonObject2.getString("fileList") == null) {
                            imagePath = null;
                        } else if (jsonObject2.getString("fileList").contains("]")) {

                            imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList").substring(1, jsonObject2.getString("fileList").length() - 1));
                        } else {
                            imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList"));
                        }
                        imageAdapter.setNewData(imagePath);
                        // The counter shows the list size followed by "张图", so three paths give
                        // "3张图"; a null list shows a single space.
                        if (imagePath != null) {
                            tvImageSize.setText(imagePath.size() + "张图");
                        } else {
                            tvImageSize.setText(" ");
                        }
                        // tv_task_type2 holds the instruction number and tv_task_type3 the
                        // creation time, as the comments in initView mark.
                        tv_task_type2.setText(jsonObject2.getString("instructionNo"));
                        tv_task_type3.setText(jsonObject2.getString("createTime"));
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showToast(message);
                    }
                })
                .build()
                .get();
    }
    /**
     * Recipient ids string sent as userIds by the status "1" submit; null until a selection result
     * arrives.
     */
    String ids;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 takes the "ids" ArrayList extra, turns it into a string with toString and
        // drops its last character, so ["7","9"] gives "[7, 9". A null Intent or missing extra
        // throws inside the try and sets the selection to "未选择". resultCode is not checked.
        if (requestCode == 2) {
            try {
                ids = data.getStringArrayListExtra("ids").toString().substring(0, data.getStringArrayListExtra("ids").toString().length() - 1);
                xuan.setText("已选择");
            } catch (Exception e) {
                xuan.setText("未选择");
            }
        } else if(requestCode == 5){
            // Any return from UpdateProofActivity, whatever its result code, passes result 4 back
            // with the original Intent and closes this screen.
            Intent intent=getIntent();
            setResult(4,intent);

            finish();
        }
    }

}
