/*
 * Shows one issued task and lets the user act on it according to the intent extras "type",
 * "status" and "taskStatus". initView reads those extras, binds the views, wires the submit button
 * and then calls requestMCard, which fetches the task by its id and fills the title, content, time
 * range, link list and image strip. The submit button either posts to a server endpoint or opens
 * UpdateProofActivity, and onActivityResult receives the chosen target ids from ShopCarActivity
 * under request code 2. Every successful action ends the screen with result code 4 and the
 * starting intent, so the caller sees one result code whichever branch ran.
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

public class TaskDetailsActivity3 extends BaseActivity<TaskDetailsPresenter, TaskDetailsView> implements TaskDetailsView {

    /**
     * Issued task id taken from the "id" extra; it is sent as "issuedId" in every request this
     * screen makes.
     */
    private String id;
    /**
     * Task kind from the "type" extra: "1" is shown as an instruction task and "2" as a
     * notification task, and together with status it picks the submit action.
     */
    private String type;
    /**
     * Task state from the "status" extra; "0", "1" and "3" each map to a different submit action
     * and button label, and other values leave the button without an action.
     */
    private String status;

    private TextView tvTaskName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvTaskType;
    private RecyclerView rl_url;
    private UrlPathAdapter urlPathAdapter;
    private List<String> urlPath;
    private List<String> imagePath;
    private RecyclerView rlTaskImage;
    private ImageTaskShowAdapter imageAdapter;
    private TextView tvImageSize;
    private TextView submit;
    private TextView choosePerformer;
    private TaskDetailsLocationAdapter adapter;
    /**
     * Targets picked through chooseType, kept without duplicate ids and handed to the location
     * adapter.
     */
    private List<TaskTargetEvent.DataBean> event;
    private RelativeLayout re_xu;
    private TextView xuan;
    private TextView tv_submit2;
    private TextView tv_submit3;
    private TextView tv_pinlun_size;
    private TextView tv_task_type2;
    private TextView tv_task_type3;

    /**
     * Checked before status when the buttons are laid out: "0", "2" and "3" hide the submit button
     * no matter what status and type hold.
     */
    private String taskStatus;
    private LinearLayout li_num;

    private LinearLayout lin1;
    private LinearLayout lin2;
    private View view2;
    private LinearLayout li1;
    private LinearLayout li;

    @Override
    protected void initView(FrameLayout viewContent) {
        // The "type", "status" and "taskStatus" extras must be present, because each is later
        // compared with equals on the value itself and a missing extra throws there.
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
        // Only "1" and "2" change the type label; for a notification task the li and li1 rows are
        // hidden as well, while any other value keeps the layout's own text.
        if(type.equals("1")){
            tvTaskType.setText("指令任务");
        }else if(type.equals("2")){
            tvTaskType.setText("通知任务");
            li.setVisibility(View.GONE);
            li1.setVisibility(View.GONE);
        }

        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        // Opens the target picker under request code 2, which onActivityResult uses to read back
        // the chosen ids.
        re_xu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetailsActivity3.this, ShopCarActivity.class);
                startActivityForResult(intent,2);
            }
        });

        // Both lists start empty so the adapters hold a valid list before requestMCard replaces
        // them with the fetched data.
        urlPath = new ArrayList<>();
        rl_url.setLayoutManager(new LinearLayoutManager(this));
        urlPathAdapter = new UrlPathAdapter(urlPath, TaskDetailsActivity3.this);
        rl_url.setAdapter(urlPathAdapter);
        imagePath = new ArrayList<>();

        imageAdapter = new ImageTaskShowAdapter(imagePath, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Images are laid out in one horizontal row instead of the default vertical list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTaskImage.setLayoutManager(manager);
        rlTaskImage.setAdapter(imageAdapter);

        event = new ArrayList<>();
        adapter = new TaskDetailsLocationAdapter(event);

        //提交按钮：按状态下发、接收、开始或确认任务
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "1" issues the task to chosen people; it needs a target choice made first
                // in the picker.
                if(status.equals("1")){
                    // The label only reads "已选择" after onActivityResult has stored ids, so this
                    // check also ensures userIds is not null when the request is built.
                    if(xuan.getText().toString().equals("已选择")){
                        WeakHashMap<String,Object> map = new WeakHashMap<>();
                        map.put("issuedId",id);
                        // isAll is 0 here, so the request names its recipients only through
                        // userIds.
                        map.put("isAll",0);
                        map.put("userIds",ids);
                        String requestMapToJson = JSON.toJSONString(map);
                        RestClient.builder()
                                .url("/xxgf-api/instruction/issuedTask")
                                .header(AccountUtil.getToken())
                                .params(map)
                                .loader(TaskDetailsActivity3.this)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        Intent intent = getIntent();
                                        // Result code 4 is the same code used by every other
                                        // successful branch and by onActivityResult, so the caller
                                        // can treat any of them as "task changed".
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
                    }else {
                        ToastUtils.showToast("请选择下发对象");
                    }

                }else if(status.equals("0")){
                    //接收前
                    //{"issuedId":"xxx"}
                    Map<String, Object> params = new HashMap<>();
                    // Status "0" receives the task by posting the single form field issuedId to
                    // AppConfig.receive.
                    params.put("issuedId",id);
                    Gson gson = new Gson();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    String json = gson.toJson(params);//转json字符串
                    RequestBody formBody = RequestBody.create(mediaType, gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        //添加参数
                        formBodyBuilder.add(key, params.get(key).toString());
                    }
                    // The request that goes out carries this form body, with each map value turned
                    // into text through toString, so the map must not hold null values, and a null
                    // id would throw here.
                    formBody = formBodyBuilder.build();
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    builder.addHeader("Accept", "application/json");
                    // The account token is sent as the Authorization header on this direct OkHttp
                    // call, in the same way RestClient gets it through header().
                    builder.addHeader("Authorization",AccountUtil.getToken());

                    String token = AccountUtil.getToken();

                    Request request = builder
                            .url(AppConfig.receive)
                            .post(formBody)
                            .build();
                    Headers headers = request.headers();
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());

                    Call call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            // The body can be read only once, so the text is kept in a local
                            // variable and used both for logging and for parsing.
                            String string = response.body().string();
                            Log.i("RoundedImageView", "onResponse: string--->"+ string);
                            try {

                                JSONObject jsonObject = JSON.parseObject(string);
                                // A code of 200 ends the screen with result 4, and any other code
                                // shows the server message; a missing code unboxes to null,
                                // throws, and is dropped by the empty catch, so nothing visible
                                // happens.
                                if (jsonObject.getInteger("code") == 200) {
                                    Intent intent = getIntent();
                                    setResult(4,intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception ignored) { }
                        }
                    });
                }
                else if (status.equals("3") && type.equals("1")){
                    //开始任务

                    Intent intent = new Intent(TaskDetailsActivity3.this,UpdateProofActivity.class);
                    // Starting an instruction task hands the id over as "reportId"; request code 5
                    // makes onActivityResult close this screen once the proof screen returns.
                    intent.putExtra("reportId",id);
                    startActivityForResult(intent,5);
                }
                else if (status.equals("3") && type.equals("2")){

                    //{"issuedId":"xxx", "status": 4}
                    Map<String, Object> params = new HashMap<>();
                    // Status "3" on a notification confirms receipt by posting issuedId together
                    // with status 4 to AppConfig.receive2; for example, id "7" is sent as the form
                    // fields issuedId=7 and status=4.
                    params.put("issuedId",id);
                    params.put("status",4);
                    Gson gson = new Gson();
                    MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();
                    String json = gson.toJson(params);//转json字符串
                    RequestBody formBody = RequestBody.create(mediaType, gson.toJson(params));
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    Request.Builder builder = new Request.Builder();
                    Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        //添加参数
                        formBodyBuilder.add(key, params.get(key).toString());
                    }
                    formBody = formBodyBuilder.build();
                    builder.addHeader("Content-Type", "application/json; charset=utf-8");
                    builder.addHeader("Accept", "application/json");
                    builder.addHeader("Authorization",AccountUtil.getToken());
                    String token = AccountUtil.getToken();

                    Request request = builder
                            .url(AppConfig.receive2)
                            .post(formBody)
                            .build();
                    Headers headers = request.headers();
                    Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());

                    Call call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            dismissLoading();
                            String string = response.body().string();
                            Log.i("RoundedImageView", "onResponse: string--->"+ string);
                            try {

                                JSONObject jsonObject = JSON.parseObject(string);
                                if (jsonObject.getInteger("code") == 200) {
                                    Intent intent = getIntent();
                                    setResult(4,intent);
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("message"));
                                }
                            } catch (Exception ignored) { }
                        }
                    });
                }
            }
        });

        // Loads the task details after the views and adapters exist, since the success callback
        // writes straight into them.
        requestMCard();

        //点击按钮的状态
        if(taskStatus.equals("2")){

            // taskStatus "2" hides every action control, leaving the details read only.
            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.GONE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);

        }else if(taskStatus.equals("3")){
            submit.setVisibility(View.GONE);
            // taskStatus "3" swaps the submit button for tv_submit2 and hides the target picker
            // and the lin1, lin2 and view2 rows.
            tv_submit2.setVisibility(View.VISIBLE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        else if (taskStatus.equals("0")){
            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.GONE);
            // taskStatus "0" shows tv_submit3 in place of the other two buttons.
            tv_submit3.setVisibility(View.VISIBLE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        else if (status.equals("0") && type.equals("1")){
            // The status and type pairs below are reached only when taskStatus is not "0", "2" or
            // "3"; receiving an instruction shows the lin1, lin2 and view2 rows.
            submit.setText("接收任务");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
        else if (status.equals("1") && type.equals("1")){
            submit.setText("下发任务");
            // The target picker row is visible only while issuing, so request code 2 can only
            // start from this state or its notification twin.
            re_xu.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        else if (status.equals("3") && type.equals("1")){

            // Starting an instruction needs no picker or extra rows, because the submit branch for
            // this state opens UpdateProofActivity.
            submit.setText("开始任务");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        else if (status.equals("0") && type.equals("2")){
            // Receiving a notification shows the same rows as receiving an instruction but uses
            // its own label; the submit handler treats both the same way through status "0".
            submit.setText("确认收到通知");
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
            lin2.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
        else if (status.equals("1") && type.equals("2")){
            // Issuing a notification uses the same issue branch as an instruction, since the
            // submit handler checks status "1" without looking at type.
            submit.setText("下发通知");
            re_xu.setVisibility(View.VISIBLE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        else if (status.equals("3") && type.equals("2")){

            // Confirming a notification posts status 4 through the receive2 branch instead of
            // opening the proof screen.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseType(List<TaskTargetEvent.DataBean> data) {
        // Run by EventBus on the main thread with a posted list; only beans flagged as chosen are
        // kept, and a bean whose id is already present is skipped, so posting the same choice
        // twice adds nothing.
        for (TaskTargetEvent.DataBean bean : data) {
            if (bean.isChoose()) {
                boolean isAdd = true;
                for (TaskTargetEvent.DataBean existBean : event) {
                    if (existBean.getId().equals(bean.getId())) {
                        isAdd = false;
                    }
                }
                if (isAdd) {
                    event.add(bean);
                }
            }
        }
        // The adapter gets the whole merged list, not only the beans added by this event.
        adapter.setNewData(event);
    }




    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

        Log.i("requestTaskDetails", "doDoes: " + "");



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
        //下发任务的成功返回
    }

    @Override
    public void OnJSTaskSuccess() {
        //接收任务的成功返回
    }

    /**
     * Comma-joined target ids from the picker, set only in onActivityResult and sent as userIds
     * when issuing.
     */
    String ids;
    private void requestMCard() {

        // The detail request sends just issuedId as a query parameter through RestClient's get.
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("issuedId",id);
        String requestMapToJson = JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/instruction/getInfo")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Any parse failure, such as a missing "data" object, is swallowed
                        // silently. Fields already set before the failure
                        // keep their new text, and the rest keep their layout defaults.
                        try {

                            // Any parse failure, for example missing "data", ends the block early,
                            // and views already filled keep their new text.
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            tvTaskName.setText(data.getString("title"));
                            tvContent.setText(data.getString("content"));
                            tvTime.setText(data.getString("startTime") + "-" + data.getString("finishTime"));
                            // A null linkList gives an empty list, so the link adapter is cleared
                            // instead of keeping old entries.
                            if (data.getString("linkList") == null) {
                                urlPath = new ArrayList<>();
                            } else if (data.getString("linkList").contains("]")) {
                                // When the text contains "]", the first and last characters are
                                // cut before splitting; for example "[a,b]" becomes "a,b".
                                urlPath = ArrayToListUtil.array2List(data.getString("linkList").substring(1, data.getString("linkList").length() - 1));

                            } else {
                                urlPath = ArrayToListUtil.array2List(data.getString("linkList"));
                            }
                            urlPathAdapter.setNewData(urlPath);
                            if (data.getString("fileList") == null) {
                                // Unlike links, a missing fileList sets imagePath to null, and the
                                // adapter and the count text below handle that null case.
                                imagePath = null;
                            } else if (data.getString("fileList").contains("]")) {
                                imagePath = ArrayToListUtil.array2List(data.getString("fileList").substring(1, data.getString("fileList").length() - 1));
                            }
                            else {
                                imagePath = ArrayToListUtil.array2List(data.getString("fileList"));
                            }
                            imageAdapter.setNewData(imagePath);
                            if (imagePath != null) {
                                // The count comes from the parsed list size; three paths show
                                // "3张图", and a null list shows a single space.
                                tvImageSize.setText(imagePath.size() + "张图");
                            } else {
                                tvImageSize.setText(" ");

                            }

                            // The instruction number and creation time reuse the tv_task_type2 and
                            // tv_task_type3 views.
                            tv_task_type2.setText(data.getString("instructionNo"));
                            tv_task_type3.setText(data.getString("createTime"));


                        } catch (Exception ignored) {
                        }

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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the target picker opened through re_xu.
        if(requestCode == 2 ) {
            // 未选择对象直接返回时没有结果数据
            if (data != null && data.getStringArrayListExtra("ids") != null) {
                // The list's toString form loses its final character only; a list a, b gives "[a,
                // b]", which is stored as "[a, b".
                ids = data.getStringArrayListExtra("ids").toString().substring(0, data.getStringArrayListExtra("ids").toString().length() - 1);
                xuan.setText("已选择");
            }
        }
        else if(requestCode == 5){
            // Any return from the proof screen, whatever its result code, closes this one with
            // result 4.
            Intent intent = getIntent();
            setResult(4,intent);
            finish();
        }
    }
}
