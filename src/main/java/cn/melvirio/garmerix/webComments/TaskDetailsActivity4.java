/*
 * Shows one issued item, fetched from the server by its issuedId, and lets the user act on it
 * through a single submit button. initView reads the intent extras id, type, status and
 * taskStatus, binds the views, wires the click handlers, starts the detail request through
 * requestMCard, and then picks which controls are visible from those three codes. The submit
 * handler chooses its action from status: forward the item to chosen users, accept it, confirm it,
 * or open UpdateProofActivity. Each completed action returns result code 4 to the caller and
 * finishes. Chosen users come back from ShopCarActivity through onActivityResult into the ids
 * field, and chooseType merges target selections delivered by EventBus into the event list.
 */
package cn.melvirio.garmerix.webComments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.Set;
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

public class TaskDetailsActivity4 extends BaseActivity<TaskDetailsPresenter, TaskDetailsView> implements TaskDetailsView {
    private String id, type;//1阅读指令 2通知
    private TextView tvTaskName, tvTaskType, choosePerformer, tvContent, tvTime, submit,tv_submit2,tv_submit3;
    private TextView tvImageSize,tv_task_type2,tv_task_type3,tv_time2,xuan,tv_title,tv_pinlun_size;
    private LinearLayout li_num;
    private RelativeLayout re_xu;
    /**
     * Both lists start empty in initView and are replaced wholesale by requestMCard; imagePath can
     * become null when the server sends no fileList.
     */
    private List<String> urlPath, imagePath;
    private TaskDetailsLocationAdapter adapter;
    private UrlPathAdapter urlPathAdapter;
    /**
     * Selected targets shared by chooseType and the TaskDetailsLocationAdapter created over the
     * same list; entries are unique by id.
     */
    private List<TaskTargetEvent.DataBean> event;
    private ImageTaskShowAdapter imageAdapter;
    private RecyclerView rlTaskImage, rl_url;
    /**
     * Status codes arrive as strings from the intent and are only compared against "0", "1", "2"
     * and "3".
     */
    private String status,taskStatus;
    private LinearLayout lin1,li_top,lin2,li1,li;
     private View view2;
    @Override
    protected int attachLayoutRes() {
        return R.layout.task_details_activity2;
    }
    /**
     * EventBus subscriber run on the main thread; it reads both event and adapter, so initView
     * must have created them first. Only entries flagged by isChoose are considered, and each is
     * appended unless an entry with the same id is already present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseType(List<TaskTargetEvent.DataBean> dataBeans) {
        for (int i=0;i<dataBeans.size();i++){
            TaskTargetEvent.DataBean dataBean = dataBeans.get(i);
            if (dataBean.isChoose()){
                List<Boolean> isAdd = new ArrayList<>();
                // Marks each existing entry false when its id matches; for example, with event
                // holding ids A and B and an incoming chosen C, isAdd is [true, true] and C is
                // added, while an incoming A gives [false, true] and is skipped.
                for (int j=0;j<event.size();j++){
                    TaskTargetEvent.DataBean dataBean1 = event.get(j);
                    if (dataBean1.getId().equals(dataBean.getId())){
                        isAdd.add(false);
                    }else {
                        isAdd.add(true);
                    }
                }
                // isNew stays true only when no existing entry matched, and is also true when
                // event is empty.
                boolean isNew = true;
                for (boolean item:isAdd){
                    if (!item) isNew = false;
                }
                // Because the entry is appended at once, a second chosen entry with the same id
                // later in the same list finds it and is skipped.
                if (isNew) event.add(dataBean);
            }
        }
        // The adapter is handed the whole list on every call, even when nothing new was added.
        adapter.setNewData(event);
    }
    /**
     * Comma-joined user ids built by onActivityResult from ShopCarActivity's result; stays null
     * until a selection returns, and is sent as userIds.
     */
    String ids;

    @Override
    protected void initView(FrameLayout viewContent) {
        // type, status and taskStatus have equals called on them below, so the starting intent
        // must supply all three.
        id = getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        status=getIntent().getStringExtra("status");
        taskStatus=getIntent().getStringExtra("taskStatus");
        li_num=viewContent.findViewById(R.id.li_num);
        tv_pinlun_size=viewContent.findViewById(R.id.tv_pinlun_size);
        tv_task_type3=viewContent.findViewById(R.id.tv_task_type3);
        tv_task_type2=viewContent.findViewById(R.id.tv_task_type2);
        tv_title=viewContent.findViewById(R.id.tv_title);
        lin1=viewContent.findViewById(R.id.lin1);
        li_top=viewContent.findViewById(R.id.li_top);
        lin2=viewContent.findViewById(R.id.lin2);
        li1=viewContent.findViewById(R.id.li1);
        li=viewContent.findViewById(R.id.li);
        view2=viewContent.findViewById(R.id.view2);
        xuan=viewContent.findViewById(R.id.xuan);
        tvTaskName = viewContent.findViewById(R.id.tv_task_name);
        tvContent = viewContent.findViewById(R.id.tv_content);
        tvTime = viewContent.findViewById(R.id.tv_time);
        tv_time2 = viewContent.findViewById(R.id.tv_time2);
        submit = viewContent.findViewById(R.id.tv_submit);
        tv_submit2 = viewContent.findViewById(R.id.tv_submit2);
        tv_submit3 = viewContent.findViewById(R.id.tv_submit3);
        tvTaskType = viewContent.findViewById(R.id.tv_task_type);

        rl_url = viewContent.findViewById(R.id.rl_url);
        rlTaskImage = viewContent.findViewById(R.id.task_image);
        tvImageSize = viewContent.findViewById(R.id.tv_image_size);
        choosePerformer = viewContent.findViewById(R.id.choose_performer);
        re_xu = viewContent.findViewById(R.id.re_xu);
        li_top.setVisibility(View.GONE);
        tv_title.setText("完成详情");
        // Type "1" keeps the layout as inflated; type "2" hides the li and li1 sections.
        if (type.equals("1")){

        }else if (type.equals("2")){
            li.setVisibility(View.GONE);
            li1.setVisibility(View.GONE);
        }
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> {
            finish();
        });
        // Opens the user picker with request code 2; the chosen ids arrive in onActivityResult.
        re_xu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TaskDetailsActivity4.this, ShopCarActivity.class);
                startActivityForResult(intent,2);
            }
        });
        // Adapters are bound to empty lists first so the lists can render before requestMCard
        // fills them.
        urlPath = new ArrayList<>();
        rl_url.setLayoutManager(new LinearLayoutManager(this));
        urlPathAdapter = new UrlPathAdapter(urlPath, this);
        rl_url.setAdapter(urlPathAdapter);

        imagePath = new ArrayList<>();
        imageAdapter = new ImageTaskShowAdapter(imagePath, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Images scroll sideways in one row, while links stack vertically.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTaskImage.setLayoutManager(manager);
        rlTaskImage.setAdapter(imageAdapter);
        event = new ArrayList<>();
        adapter = new TaskDetailsLocationAdapter(event);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "1" forwards the item; the label check on xuan stands in for a flag,
                // because it reads "已选择" only after onActivityResult has stored ids.
                if (status.equals("1")){//已下发
                    if (xuan.getText().toString().equals("已选择")){
                        WeakHashMap<String, Object> map = new WeakHashMap<>();
                        map.put("issuedId", id);
                        // isAll 0 sends the item only to the users listed in userIds.
                        map.put("isAll", 0);
                        map.put("userIds",ids);
                        JSON.toJSONString(map);
                        RestClient.builder()
                                .url("/xxgf-api/instruction/issuedTask")
                                .header(AccountUtil.getToken())
                                .params(map)
                                .loader(TaskDetailsActivity4.this)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // Result code 4 is what every completed action on this
                                        // screen returns to the caller.
                                        Intent intent=getIntent();
                                        setResult(4,intent);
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
                    }else {
                        ToastUtils.showToast("请选择下发对象");
                    }
                }else if (status.equals("0")){//未读
                    // Status "0" accepts the item with a raw OkHttp form post carrying only
                    // issuedId.
                    Map<String,Object> map_json=new HashMap<>();
                    map_json.put("issuedId", id);
                    Gson gson=new Gson();
                    MediaType mediaType=MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                    OkHttpClient client=new OkHttpClient();
                    gson.toJson(map_json);
                    RequestBody.create(mediaType, gson.toJson(map_json));
                    android.util.Log.i("RoundedImageView", "requestMCard: "+gson.toJson(map_json));
                    Request.Builder builder1=new Request.Builder();
                    android.util.Log.i("RoundedImageView", "requestMCard: "+gson.toJson(map_json));

                    // Each map entry becomes a form field through toString, so the body is
                    // issuedId=<id>.
                    FormBody.Builder forbuilder=new FormBody.Builder();
                    Set<String> keys = map_json.keySet();
                    for (String r : keys) {
                        String s = map_json.get(r).toString();
                        forbuilder.add(r,s);
                    }
                    RequestBody rroderbody = forbuilder.build();
                    builder1.addHeader("Content-Type","application/json; charset=utf-8");
                    builder1.addHeader("Accept","application/json");
                    builder1.addHeader("Authorization", AccountUtil.getToken());
                    AccountUtil.getToken();
                    // The endpoint comes from AppConfig.receive, with the user's token in the
                    // Authorization header.
                    Request request=builder1.url(AppConfig.receive).post(rroderbody).build();
                    Headers headers = request.headers();
                    // only header names are logged, the token stays out of the log
                    android.util.Log.i("RoundedImageView", "requestMCard: ------>"+headers.names());
                    //创建一个call请求类
                    Call call = client.newCall(request);
                    // The request runs asynchronously; onFailure has an empty body, so a network
                    // failure changes nothing on screen.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The loader is dismissed first so it closes whatever the server
                            // answers.
                            dismissLoading();
                            String string_roleData = response.body().string();
                            android.util.Log.i("RoundedImageView", "onResponse: string--->" + string_roleData);
                            try {
                                JSONObject parse_xjj = JSON.parseObject(string_roleData);
                                // A body that is not JSON or has no code throws, and the catch
                                // below drops it without any message.
                                int code=parse_xjj.getInteger("code");
                                if (code==200){
                                    Intent intent=getIntent();
                                    setResult(4,intent);
                                    finish();
                                }else {
                                    ToastUtils.showToast(parse_xjj.getString("message"));
                                }
                            }catch (Exception e){

                            }
                        }
                    });

                }else if (status.equals("3")){
                    // Status "3" with type "1" goes to UpdateProofActivity with the id as
                    // reportId; its return under request code 5 finishes this screen.
                    if (type.equals("1")){//阅读指令
                        startActivityForResult(new Intent(TaskDetailsActivity4.this,UpdateProofActivity.class).putExtra("reportId",id),5);
                    }else  if (type.equals("2")){//其他通知
                        // Type "2" confirms the notice instead: same form post and response
                        // handling as the accept branch, but with status 4 and sent to
                        // AppConfig.receive2.
                        HashMap<String,Object> hash=new HashMap<>();
                        hash.put("issuedId", id);
                        hash.put("status", 4);
                        Gson gson_upt_code=new Gson();
                        MediaType mediaType_code=MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                        OkHttpClient client_code=new OkHttpClient();
                        gson_upt_code.toJson(hash);
                        RequestBody.create(mediaType_code, gson_upt_code.toJson(hash));
                        android.util.Log.i("RoundedImageView", "requestMCard: "+gson_upt_code.toJson(hash));
                        Request.Builder builder_code=new Request.Builder();
                        android.util.Log.i("RoundedImageView", "requestMCard: "+gson_upt_code.toJson(hash));

                        FormBody.Builder forbuilder_code=new FormBody.Builder();
                        Set<String> keys = hash.keySet();
                        for (String r : keys) {
                            String s = hash.get(r).toString();
                            forbuilder_code.add(r,s);
                        }
                        RequestBody rroderbody_code = forbuilder_code.build();
                        builder_code.addHeader("Content-Type","application/json; charset=utf-8");
                        builder_code.addHeader("Accept","application/json");
                        builder_code.addHeader("Authorization", AccountUtil.getToken());
                        AccountUtil.getToken();
                        Request request_code=builder_code.url(AppConfig.receive2).post(rroderbody_code).build();
                        Headers headers_code = request_code.headers();
                        // only header names are logged, the token stays out of the log
                        android.util.Log.i("RoundedImageView", "requestMCard: ------>"+headers_code.names());
                        //创建一个call请求类
                        Call call_code = client_code.newCall(request_code);
                        call_code.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                dismissLoading();
                                String string_roleData = response.body().string();
                                android.util.Log.i("RoundedImageView", "onResponse: string--->" + string_roleData);
                                try {
                                    JSONObject parse_xjj = JSON.parseObject(string_roleData);
                                    int code=parse_xjj.getInteger("code");
                                    if (code==200){
                                        Intent intent=getIntent();
                                        setResult(4,intent);
                                        finish();
                                    }else {
                                        ToastUtils.showToast(parse_xjj.getString("message"));
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                    }
                }
            }
        });
        // The detail request starts after the submit handler is wired and before the visibility
        // rules run; its views fill in when the response arrives.
        requestMCard();

        // taskStatus takes precedence: "2" hides every action control, "3" shows only tv_submit2,
        // and "0" shows only tv_submit3. Only other values fall through to the status and type
        // rules.
        if (taskStatus.equals("2")){

            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.GONE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else if (taskStatus.equals("3")){
            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.VISIBLE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else if (taskStatus.equals("0")){
            submit.setVisibility(View.GONE);
            tv_submit2.setVisibility(View.GONE);
            tv_submit3.setVisibility(View.VISIBLE);
            re_xu.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else {
            // Each known status and type pair sets the submit label and either the forward picker
            // (status "1") or the lin1, lin2 and view2 block (status "0"); an unmatched pair
            // leaves the layout defaults.
            if (status.equals("0") && type.equals("1")){//未读状态的指令类型
                submit.setText("接收任务");
                re_xu.setVisibility(View.GONE);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }else if (status.equals("1") && type.equals("1")){//已下发状态的指令类型
                submit.setText("下发任务");
                re_xu.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }else if (status.equals("3") && type.equals("1")){//执行中状态的指令类型
                submit.setText("开始任务");
                re_xu.setVisibility(View.GONE);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }else if (status.equals("0") && type.equals("2")){//未读状态的通知类型
                submit.setText("确认收到通知");
                re_xu.setVisibility(View.GONE);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }else if (status.equals("1") && type.equals("2")){//已下发状态的通知类型
                submit.setText("下发通知");
                re_xu.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }else if (status.equals("3") && type.equals("2")){//执行中状态的通知类型
                submit.setText("确认收到");
                re_xu.setVisibility(View.GONE);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Only logs; the screen data is loaded from initView.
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
    public void OnSendTaskSuccess(String s) {

    }

    @Override
    public void OnJSTaskSuccess() {

    }


    /**
     * GETs the comment detail for id and copies fields from its data object into the views. volume
     * gets "条" appended, and instructionNo and createTime are each shown in two views.
     */
    private void requestMCard() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("issuedId", id);
        JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/instruction/getInstructionComment")
                .header(AccountUtil.getToken())
                .params(map)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Any exception in parsing, such as a response without a data object, is
                        // swallowed; fields already set keep their values and the rest stay as
                        // before.
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The count is shown only when volume is non-empty, so an absent value
                            // keeps the layout text.
                            if (!TextUtils.isEmpty(data.getString("volume"))) tvTaskType.setText(data.getString("volume")+"条");
                            tvTaskName.setText(data.getString("title"));
                            tvContent.setText(data.getString("content"));
                            tvTime.setText(data.getString("createTime"));
                            tv_time2.setText(data.getString("instructionNo"));
                            // The link list arrives as a string; when it holds "]" the first and
                            // last characters are cut off before splitting, so "[a,b]" becomes
                            // "a,b". A null linkList gives an empty list.
                            if (data.getString("linkList") == null) {
                                urlPath = new ArrayList<>();
                            } else if (data.getString("linkList").contains("]")) {
                                urlPath = ArrayToListUtil.array2List(data.getString("linkList").substring(1,data.getString("linkList").length()-1));
                            } else {
                                urlPath = ArrayToListUtil.array2List(data.getString("linkList"));
                            }
                            urlPathAdapter.setNewData(urlPath);

                            // Same bracket stripping as the link list, applied to the file list; a
                            // null fileList leaves no list, so the count shows a blank.
                            if (data.getString("fileList") == null) {
                                imagePath = null;
                            } else if (data.getString("fileList").contains("]")) {
                                imagePath = ArrayToListUtil.array2List(data.getString("fileList").substring(1,data.getString("fileList").length()-1));
                            } else {
                                imagePath = ArrayToListUtil.array2List(data.getString("fileList"));
                            }
                            imageAdapter.setNewData(imagePath);
                            // A null list shows a single space, which keeps the count view's
                            // height.
                            if (imagePath!=null){
                                tvImageSize.setText(imagePath.size() + "张图");
                            }else {
                                tvImageSize.setText(" ");
                            }
                            tv_task_type2.setText(data.getString("instructionNo"));

                            tv_task_type3.setText(data.getString("createTime"));

                        }catch (Exception e){
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Server or request errors surface only as a toast with the message from
                        // RestClient.
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .get();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            //选择下发人
            if (data != null && data.getStringArrayListExtra("ids") != null) {
                // ArrayList.toString gives for example "[a, b]"; dropping the last character
                // leaves "[a, b", and that string is what the submit handler sends as userIds.
                ids=data.getStringArrayListExtra("ids").toString().substring(0,data.getStringArrayListExtra("ids").toString().length()-1);
                xuan.setText("已选择");
            }
        }else if (requestCode==5){
            // Any return from UpdateProofActivity, whatever its result code, passes result 4 up
            // and closes this screen.
            Intent intent=getIntent();
            setResult(4,intent);
            finish();
        }
    }
}
