/*
 * Shows the details of one issued instruction task, identified by the "id" intent extra, and lets
 * the user act on it. Once the views are built it loads the title, content, time span, links,
 * images, number, creation time and comment count from the getInfo endpoint. The "type" and
 * "status" extras set the task label and choose what the submit button does: issue the task to
 * picked recipients, receive it, open a proof upload, or post a status change. Recipient ids
 * return from ShopCarActivity through onActivityResult (request 2) and must be set before issuing.
 * Every successful action returns result code 4 to the caller and closes the screen.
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

public class TaskLevelActivity extends BaseActivity<TaskDetailsPresenter, TaskDetailsView> implements TaskDetailsView {
     /**
      * All four come from intent extras in initView; type and status are later compared with
      * equals, so they must be present whenever those checks run.
      */
     private String id, type, status, taskStatus;
     /**
      * Recipient ids built in onActivityResult from the picker's list; sent as userIds when
      * issuing and still null until a selection returns.
      */
     String ids;
     private TextView
             tvTaskName,//计划标题
             tvContent,//计划内容
             tvTime,//起止时间
             submit,//提交
             tv_submit2, tvTaskType,//任务类型
             tv_pinlun_size, tv_task_type2, tv_task_type3;//点评条数
     private LinearLayout li1, li, li_num;//设置栏布局、点评布局

     /**
      * Replaced, not refilled, by requestMCard; imagePath becomes null when the response has no
      * fileList.
      */
     private List<String> urlPath, imagePath;//链接集合、图片集合
     /**
      * Selections gathered by chooseType, kept free of duplicate ids; the same list object is
      * handed to adapter.
      */
     private List<TaskTargetEvent.DataBean> event;
     private RecyclerView rl_url, rlTaskImage;//链接列表、图片列表
     private UrlPathAdapter urlPathAdapter;
     private ImageTaskShowAdapter imageAdapter;
     private TextView tvImageSize;//图片数量
     private TextView choosePerformer;//选择干部
     private TaskDetailsLocationAdapter adapter;
     private RelativeLayout re_xu;
     private TextView xuan;
     private LinearLayout lin1, lin2;
     private View view2;

     @Override
     protected int attachLayoutRes() {
         return R.layout.task_details_activity;
     }

     @Override
     protected void initInjector() {

     }

     @Override
     protected void initView(FrameLayout viewContent) {
         // Extras are read before any view logic because the type branch below and the submit
         // handler depend on them.
         id = this.getIntent().getStringExtra("id");
         type = this.getIntent().getStringExtra("type");
         status = this.getIntent().getStringExtra("status");
         taskStatus = this.getIntent().getStringExtra("taskStatus");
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
         tvTaskType = viewContent.findViewById(R.id.tv_task_type);
         rl_url = viewContent.findViewById(R.id.rl_url);
         rlTaskImage = viewContent.findViewById(R.id.task_image);
         tvImageSize = viewContent.findViewById(R.id.tv_image_size);
         choosePerformer = viewContent.findViewById(R.id.choose_performer);
         re_xu = viewContent.findViewById(R.id.re_xu);
         // Type "1" gets the instruction label; type "2" gets the notification label and hides the
         // settings and comment layouts. Any other value keeps the layout's default label and
         // shows both.
         if (type.equals("1")) {
             tvTaskType.setText("指令任务");
         } else if (type.equals("2")) {
             tvTaskType.setText("通知任务");
             li.setVisibility(View.GONE);
             li1.setVisibility(View.GONE);
         }
         li_num.setVisibility(View.VISIBLE);
         tv_pinlun_size.setVisibility(View.VISIBLE);
         viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
         re_xu.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Request code 2 routes the picker's answer to onActivityResult, which fills ids
                 // and sets xuan to "已选择".
                 Intent intent = new Intent(TaskLevelActivity.this, ShopCarActivity.class);
                 startActivityForResult(intent, 2);

             }
         });
         //链接列表
         urlPath = new ArrayList<>();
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

         event = new ArrayList<>();
         adapter = new TaskDetailsLocationAdapter(event);
         //提交
         submit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (status.equals("1")) {
                     // The label text stands in for a completed selection, since only
                     // onActivityResult sets it to "已选择" after ids is filled.
                     if (xuan.getText().toString().equals("已选择")) {
                         WeakHashMap<String, Object> map = new WeakHashMap<>();
                         map.put("issuedId", id);
                         // isAll 0 together with userIds limits the issue to the chosen
                         // recipients.
                         map.put("isAll", 0);
                         map.put("userIds", ids);
                         String strJson = JSON.toJSONString(map);
                         RestClient.builder()
                                 .url("/xxgf-api/instruction/issuedTask")
                                 .header(AccountUtil.getToken())
                                 .params(map)
                                 .loader(TaskLevelActivity.this)
                                 .success(new ISuccess() {
                                     @Override
                                     public void onSuccess(String response) {
                                         Intent intent = getIntent();
                                         // Result code 4 tells the starting screen the task
                                         // changed; every success path in this class uses the same
                                         // code before finishing.
                                         setResult(4, intent);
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
                     // Only issuedId is sent. Each map entry becomes a form field through
                     // FormBody, so an id of "15" posts issuedId=15.
                     Map<String, Object> params = new HashMap<>();
                     params.put("issuedId", id);
                     Gson gson = new Gson();
                     MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                     OkHttpClient client = new OkHttpClient();
                     String s = gson.toJson(params);
                     RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
                     Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                     Request.Builder builder = new Request.Builder();
                     Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                     FormBody.Builder builder2 = new FormBody.Builder();
                     // The FormBody built here is what gets posted; the Gson strings above only
                     // feed the log lines.
                     for (String key : params.keySet()) {
                         builder2.add(key, params.get(key).toString());
                     }
                     RequestBody build = builder2.build();
                     builder.addHeader("Content-Type", "application/json; charset=utf-8");
                     builder.addHeader("Accept", "application/json");
                     // The raw token is the Authorization value, the same value RestClient
                     // receives through header() elsewhere in this class.
                     builder.addHeader("Authorization", AccountUtil.getToken());
                     String token = AccountUtil.getToken();
                     Request request = builder.url(AppConfig.receive).post(build).build();
                     Headers headers = request.headers();
                     Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
                     Call call = client.newCall(request);
                     // OkHttp's enqueue runs the call on its own dispatcher thread, so onResponse
                     // is not on the main thread.
                     call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {

                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             // Hides the base class's loading indicator as soon as any response
                             // arrives, before the body is parsed.
                             dismissLoading();
                             final String string = response.body().string();
                             Log.i("RoundedImageView", "onResponse: string--->" + string);
                             try {
                                 JSONObject jsonObject = new JSONObject(string);
                                 // Success is judged by the JSON "code" field equal to 200, not
                                 // the HTTP status. Any other code shows the server's "message",
                                 // and a body that fails to parse is caught and left silent,
                                 // keeping the screen open.
                                 int code = jsonObject.getInt("code");
                                 if (code == 200) {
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
                     // Request code 5 makes onActivityResult finish this screen with result 4 once
                     // the proof screen returns.
                     Intent intent = new Intent(TaskLevelActivity.this, UpdateProofActivity.class).putExtra("reportId", id);
                     startActivityForResult(intent, 5);
                 } else if (status.equals("3") && type.equals("2")) {
                     Map<String, Object> params = new HashMap<>();
                     params.put("issuedId", id);
                     // For notification tasks in status "3", status 4 is posted directly, with
                     // issuedId, without a proof screen.
                     params.put("status", 4);
                     Gson gson = new Gson();
                     MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
                     OkHttpClient client = new OkHttpClient();
                     String s = gson.toJson(params);
                     RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
                     Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                     Request.Builder builder = new Request.Builder();
                     Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));
                     FormBody.Builder builder2 = new FormBody.Builder();
                     for (String key : params.keySet()) {
                         builder2.add(key, params.get(key).toString());
                     }
                     RequestBody build = builder2.build();
                     builder.addHeader("Content-Type", "application/json; charset=utf-8");
                     builder.addHeader("Accept", "application/json");
                     builder.addHeader("Authorization", AccountUtil.getToken());
                     String token = AccountUtil.getToken();
                     Request request = builder.url(AppConfig.receive2).post(build).build();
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
                             final String string = response.body().string();
                             Log.i("RoundedImageView", "onResponse: string--->" + string);
                             try {
                                 JSONObject jsonObject = new JSONObject(string);
                                 int code = jsonObject.getInt("code");
                                 if (code == 200) {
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


         // The details request starts once per creation, and the action views are then hidden;
         // nothing in this class makes them visible again.
         requestMCard();
         submit.setVisibility(View.GONE);
         tv_submit2.setVisibility(View.GONE);
         re_xu.setVisibility(View.GONE);
         lin1.setVisibility(View.GONE);
         lin2.setVisibility(View.GONE);
         view2.setVisibility(View.GONE);
     }

     /**
      * Merges picked items into event. Only items with isChoose true whose id is not already
      * present are added. For example, with event holding id A and data [A chosen, B chosen, C not
      * chosen], event ends as A, B.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void chooseType(List<TaskTargetEvent.DataBean> data) {
         for (TaskTargetEvent.DataBean item : data) {
             if (item.isChoose()) {
                 boolean isAdd = true;
                 for (TaskTargetEvent.DataBean taskEvent : event) {
                     // The scan does not stop at a match; ids are compared with equals, so items
                     // already in event need a non-null id.
                     if (taskEvent.getId().equals(item.getId())) {
                         isAdd = false;
                     }
                 }
                 if (isAdd) {
                     event.add(item);
                 }
             }
         }
         // Passes the same event list to the adapter after every merge, including when nothing was
         // added.
         adapter.setNewData(event);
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
     public void OnSendTaskSuccess(String message) {
     }

     @Override
     public void OnJSTaskSuccess() {

     }

     /**
      * Sends a GET to getInfo with issuedId. RestClient's loader is tied to this activity, and on
      * success every label and list is filled from the response's "data" object.
      */
     private void requestMCard() {
         WeakHashMap<String, Object> map = new WeakHashMap<>();
         map.put("issuedId", id);
         String strJson = JSON.toJSONString(map);
         RestClient.builder()
                 .url("/xxgf-api/instruction/getInfo")
                 .header(AccountUtil.getToken())
                 .params(map)
                 .loader(TaskLevelActivity.this)
                 .success(new ISuccess() {
                     @Override
                     public void onSuccess(String response) {
                         com.alibaba.fastjson.JSONObject obj = JSON.parseObject(response);
                         com.alibaba.fastjson.JSONObject jsonObject2 = obj.getJSONObject("data");
                         tvTaskName.setText(jsonObject2.getString("title"));
                         tvContent.setText(jsonObject2.getString("content"));
                         // Start and finish are joined with "-", so "09:00" and "18:00" show as
                         // "09:00-18:00"; if either is absent, string concatenation shows the text
                         // null in its place.
                         tvTime.setText(jsonObject2.getString("startTime") + "-" + jsonObject2.getString("finishTime"));
                         //链接地址
                         if (jsonObject2.getString("linkList") == null) {
                             urlPath = new ArrayList<>();
                         } else if (jsonObject2.getString("linkList").contains("]")) {
                             urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList").substring(1, jsonObject2.getString("linkList").length() - 1));
                         } else {
                             urlPath = ArrayToListUtil.array2List(jsonObject2.getString("linkList"));
                         }
                         // The adapter gets the new list object; the empty list created in
                         // initView is no longer referenced by the field.
                         urlPathAdapter.setNewData(urlPath);
                         //任务图片地址
                         if (jsonObject2.getString("fileList") == null) {
                             // Unlike links, missing images leave the field null, and the size
                             // label below handles that case by showing a blank.
                             imagePath = null;
                         } else if (jsonObject2.getString("fileList").contains("]")) {
                             imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList").substring(1, jsonObject2.getString("fileList").length() - 1));
                         } else {
                             imagePath = ArrayToListUtil.array2List(jsonObject2.getString("fileList"));
                         }
                         imageAdapter.setNewData(imagePath);
                         if (imagePath != null) {
                             // Shows the image count with a unit suffix, so three paths become
                             // "3张图".
                             tvImageSize.setText(imagePath.size() + "张图");
                         } else {
                             tvImageSize.setText(" ");
                         }
                         tv_task_type2.setText(jsonObject2.getString("instructionNo"));
                         tv_task_type3.setText(jsonObject2.getString("createTime"));
                         // volume is the comment count, shown with the "条" suffix, so "12" becomes
                         // "12条".
                         tv_pinlun_size.setText(jsonObject2.getString("volume") + "条");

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
     protected void onResume() {
         super.onResume();

     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Request 2 reads the picker's "ids" string list without a null check, so the picker must
         // return an intent carrying it. The list's bracketed toString text has only its last
         // character, the closing bracket, removed; the opening bracket and the separators stay.
         if (requestCode == 2) {
             String s = data.getStringArrayListExtra("ids").toString();
             ids = s.substring(0, data.getStringArrayListExtra("ids").toString().length() - 1);
             xuan.setText("已选择");

         } else if (requestCode == 5) {
             // Returning from proof upload finishes with result 4 whatever resultCode the proof
             // screen set.
             Intent intent = getIntent();
             setResult(4, intent);
             finish();
         }
     }


 }
