/*
 * Collects a new task from the user and submits it to the server: a title, a description, optional
 * comma-joined links, optional images, and a start and end time. doDoes wires every listener. The
 * submit click validates the form, then either posts the task at once or first uploads each
 * selected image in its own OkHttp call. Those upload callbacks share a counter, a URL list and a
 * StringBuilder, and the last successful one posts the task with the gathered image URLs. The link
 * list and the image list each keep an empty-string entry as a placeholder row, which is stripped
 * before submission; a successful post sets result code 1 and closes the screen.
 */
package cn.melvirio.garmerix.webComments;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.adapter.TaskChooseImageAdapter;
import cn.melvirio.garmerix.webComments.adapter.UrlListAdapter;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.presenter.CreateTaskPresenter;
import cn.melvirio.garmerix.webComments.view.CreateTaskView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as its own presenter view and as the listener for the link adapter's edit events and the
 * image adapter's select and delete events.
 */
public class CreateTaskActivity extends BaseActivity<CreateTaskPresenter, CreateTaskView> implements UrlListAdapter.urlEditChange, CreateTaskView, TaskChooseImageAdapter.onImageSelectItem {
    private SwipeRecyclerView rlUrlList;
    private RecyclerView rlImage;
    private UrlListAdapter adapter;
    private TaskChooseImageAdapter imageAdapter;
    /**
     * Rows backing the link list; starts with one empty entry, and the add button appends more
     * empty entries up to nine rows.
     */
    private List<String> urlPath;
    /**
     * Paths of the picked images plus, while fewer than nine are picked, one trailing empty entry;
     * at submit time it is reassigned to the image adapter's data list with that entry removed.
     */
    private List<String> imagePath;
    private List<String> linkPath;
    private ImageView ivAddUrl;
    private TextView startTime;
    private TextView endTime;
    private EditText etTitle;
    private TextView tvCreateTask;
    private TimePickerView pvTime;
    private EditText etContent;
    private TextView tvTypeName;
    /**
     * Two layouts hidden together with the link list when the task type is 2.
     */
    private LinearLayout li, li2;
    /**
     * Task type read from the launching intent (-1 when absent) and sent unchanged as taskType.
     */
    private int type;

    @Override
    protected void initView(FrameLayout container) {
        // Rejects inserted text that contains a character in the listed ranges: returning an empty
        // string drops the whole inserted chunk, while null keeps the input as typed.
        InputFilter emojiFilter = new InputFilter() {
            // Matches surrogate pairs in two high-surrogate blocks plus the U+2600 to U+27FF
            // symbol block; the case flags have no effect on these characters.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole source is scanned, so a paste with one matching character among plain
                // text is refused as a whole.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        rlUrlList = ((SwipeRecyclerView) container.findViewById(R.id.rl_url));
        li = ((LinearLayout) container.findViewById(R.id.li));
        li2 = ((LinearLayout) container.findViewById(R.id.li2));
        rlImage = ((RecyclerView) container.findViewById(R.id.rl_image));
        ivAddUrl = ((ImageView) container.findViewById(R.id.iv_add_url));
        startTime = ((TextView) container.findViewById(R.id.start_time));
        tvCreateTask = ((TextView) container.findViewById(R.id.tv_create_task));
        endTime = ((TextView) container.findViewById(R.id.end_time));
        etTitle = ((EditText) container.findViewById(R.id.et_title));
        etContent = ((EditText) container.findViewById(R.id.et_content));
        // setFilters replaces the field's filter array, so any filter set earlier, such as a
        // length limit from the layout, no longer applies.
        etTitle.setFilters(new InputFilter[]{emojiFilter});
        etContent.setFilters(new InputFilter[]{emojiFilter});
        tvTypeName = ((TextView) container.findViewById(R.id.tv_type_name));
        container.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.create_task_activity;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void doDoes() {
        // Type 2 hides the link section; its list still holds one empty row, which is stripped at
        // submit, so no linkList key is sent for that type.
        type = getIntent().getIntExtra("type", -1);
        if (type == 2) {
            rlUrlList.setVisibility(View.GONE);
            li.setVisibility(View.GONE);
            li2.setVisibility(View.GONE);
        }
        urlPath = new ArrayList<>();
        // Seeds one row so the list is never empty; EditChange relies on a size of 1 to keep this
        // row.
        urlPath.add("");
        rlUrlList.setLayoutManager(new LinearLayoutManager(this));
        rlUrlList.setOnItemMenuClickListener(mItemMenuClickListener);
        rlUrlList.setSwipeMenuCreator(mSwipeMenuCreator);
        adapter = new UrlListAdapter(urlPath, this, true, true);
        rlUrlList.setAdapter(adapter);


        rlImage.setLayoutManager(new GridLayoutManager(this, 3));
        imagePath = new ArrayList<>();
        // The empty entry is the placeholder slot that onActivityResult and imageDeleteItem keep
        // at the end while fewer than nine images are present.
        imagePath.add("");
        imageAdapter = new TaskChooseImageAdapter(imagePath, this);
        rlImage.setAdapter(imageAdapter);


        linkPath = new ArrayList<>();
        ivAddUrl.setOnClickListener(v -> {
            // Caps the link rows at nine. The check reads the adapter's data, while the new row is
            // appended to urlPath and that list is handed to the adapter again.
            if (adapter.getData().size() >= 9) {
                toast("最多只能放9条连接");
                return;
            }
            urlPath.add("");
            adapter.setNewData(urlPath);
        });

        // The two flags tell the shared picker callback in initDate which field receives the
        // chosen time.
        startTime.setOnClickListener(v -> {
            startTimeT = true;
            endTimeT = false;
            pvTime.show();
        });
        endTime.setOnClickListener(v -> {
            startTimeT = false;
            endTimeT = true;
            pvTime.show();
        });
        // Builds the picker after the click listeners are registered but before either can run,
        // since pvTime is only used on a click.
        initDate();

        tvCreateTask.setOnClickListener(v -> {
            // Checks run in this order: title, description, end time, start time; the first
            // failure shows its toast and aborts.
            if (TextUtils.isEmpty(etTitle.getText().toString())) {
                toast("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                toast("请输入描述任务内容");
                return;
            }
            if (TextUtils.isEmpty(endTime.getText().toString())) {
                toast("请选择结束时间");
                return;
            }
            if (TextUtils.isEmpty(startTime.getText().toString())) {
                toast("请选择开始时间");
                return;
            }
            // The current time uses the same pattern as getTime, so Timeformat.timeCompare
            // compares strings of the same shape.
            String currurTime = Timeformat.getCurrurTime("yyyy.MM.dd HH:mm");
            int timeCompare = Timeformat.timeCompare(currurTime, startTime.getText().toString());
            Log.i("Timeformat", "doDoes: " + timeCompare);
            Log.i("Timeformat", "doDoes: " + currurTime);
            Log.i("Timeformat", "doDoes: " + startTime.getText().toString());
            // A result of 1 from either comparison rejects the form; a result of 2 is rejected
            // only for the start/end pair.
            if (timeCompare == 1) {
                toast("开始时间不能小于当前时间");
                return;
            }
            int timeCompare2 = Timeformat.timeCompare(startTime.getText().toString(), endTime.getText().toString());
            if (timeCompare2 == 1) {
                toast("结束时间不能小于开始时间");
                return;
            }
            if (timeCompare2 == 2) {
                toast("开始时间不能与结束时间相同");
                return;
            }
            showLoading();
            // Removing the placeholder here edits the list returned by the adapter, so the grid
            // data loses its placeholder too; List.remove drops only the first empty entry.
            imagePath = imageAdapter.getData();
            if (imagePath.contains("")) {
                imagePath.remove("");
            }
            if (imagePath.size() > 0) {
                WeakHashMap<String, Object> params = new WeakHashMap<>();
                params.put("title", etTitle.getText().toString());
                params.put("content", etContent.getText().toString());
                // Only the first empty link string is removed, then the remaining rows are joined
                // with commas, e.g. rows "a" and "b" give "a,b"; with no links left, the linkList
                // key is not sent.
                List<String> urlList = adapter.getData();
                if (urlList.contains("")) {
                    urlList.remove("");
                }
                if (urlList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < urlList.size(); i++) {
                        if (i == urlList.size() - 1) {
                            builder.append(urlList.get(i));
                        } else {
                            builder.append(urlList.get(i)).append(",");
                        }
                    }
                    params.put("linkList", builder.toString());
                }
                // The picker text has the form yyyy.MM.dd HH:mm, and the server receives
                // yyyy-MM-dd HH:mm with dashes.
                String replace = startTime.getText().toString().replace(".", "-");
                String replace1 = endTime.getText().toString().replace(".", "-");
                params.put("startTime", replace);
                params.put("finishTime", replace1);
                params.put("taskType", type);

                // Resets the state shared by the upload callbacks before any upload starts; each
                // image goes out in its own asynchronous request, and the task is posted from
                // whichever callback completes the count.
                addPath = new ArrayList<>();
                mUploadImageCount = 0;
                builder2 = new StringBuilder();
                for (int i = 0; i < imagePath.size(); i++) {
                    requestMCard(imagePath.get(i), params);
                }
            } else {
                WeakHashMap<String, Object> params = new WeakHashMap<>();
                params.put("title", etTitle.getText().toString());
                params.put("content", etContent.getText().toString());
                List<String> urlList = adapter.getData();
                if (urlList.contains("")) {
                    urlList.remove("");
                }
                if (urlList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < urlList.size(); i++) {
                        if (i == urlList.size() - 1) {
                            builder.append(urlList.get(i));
                        } else {
                            builder.append(urlList.get(i)).append(",");
                        }
                    }
                    params.put("linkList", builder.toString());
                }
                // Without images, fileList is sent as an empty string and the task is posted at
                // once.
                params.put("fileList", "");
                String replace = startTime.getText().toString().replace(".", "-");
                String replace1 = endTime.getText().toString().replace(".", "-");
                params.put("startTime", replace);
                params.put("finishTime", replace1);
                params.put("taskType", type);
                requestMCard(params);
            }

        });

    }

    /**
     * Set together by the time-field click listeners; only startTimeT is read by the picker
     * callback, so a time picked while it is false goes to the end field.
     */
    private boolean startTimeT = false;
    private boolean endTimeT = false;

    private void initDate() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // The picker is shared by both fields; the flag set by the last clicked field decides
            // which one gets the formatted time.
            if (startTimeT) {
                startTime.setText(getTime(date));
            } else {
                endTime.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged")).setType(new boolean[]{true, true, true, true, true, false}).isDialog(true).
                addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener")).setItemVisibleCount(6).setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true).build();
        // Pinning the picker's container to full width at the bottom, with a slide animation and a
        // light dim, applies only when the picker has a dialog, which isDialog(true) requests.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String getTime(Date date) {
        // The pattern must match the one passed to Timeformat.getCurrurTime in the submit handler,
        // since the two strings are compared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the gallery request changes anything; other result and
        // request codes are ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        Log.i("RESULT_OK", "onActivityResult: " + selectList.get(0).getPath());
                        // Drops the placeholder before appending the picks so that it ends up last
                        // again, e.g. [a, ""] plus two picks gives [a, b, c, ""].
                        if (imagePath.contains("")) {
                            imagePath.remove("");
                        }
                        for (LocalMedia media : selectList) {
                            imagePath.add(media.getPath());
                        }
                        // At nine images no placeholder is re-added, so the grid offers no further
                        // slot.
                        if (imagePath.size() < 9) {
                            imagePath.add("");
                        }
                        imageAdapter.setNewData(imagePath);
                        break;
                }
                break;
        }
    }

    @Override
    protected CreateTaskPresenter createPresenter() {
        return new CreateTaskPresenter();
    }

    @Override
    public void EditChange(int position, String urlContext) {
        // Called by the link adapter through urlEditChange. With a single row nothing happens, and
        // the last row is never removed, so only an earlier row can be dropped.
        if (urlPath.size() == 1) {
            return;
        }
        if (position == adapter.getData().size() - 1) {
            return;
        }
        adapter.remove(position);
    }

    private int deletePosition;
    /**
     * 菜单点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();
        // Only a right-side menu action removes the row at the reported position.
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            deletePosition = position;
            adapter.remove(position);
        }
    };

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Every row gets the same single delete item on its right side, sized from two dimension
        // resources.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_40);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
    };

    @Override
    public void imageSelectItem() {
        // The selection limit is nine minus the real images already present, ignoring the
        // placeholder: [a, b, ""] has size 3, so the limit is 9 - (3 - 1) = 7.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(imagePath.contains("")?(9-(imagePath.size()-1)):(9-(imagePath.size())))
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void imageDeleteItem(int position) {
        imageAdapter.remove(position);
        // Re-adds the placeholder after a delete that opened up room, e.g. nine images with no
        // placeholder become eight images plus an empty entry.
        if (imageAdapter.getData().size() < 9 && !imageAdapter.getData().contains("")) {
            imageAdapter.getData().add("");
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImagePath(List<String> path) {

    }

    @Override
    public void onError() {
        // These presenter callbacks both hide the loading indicator and show a toast; success also
        // closes the screen.
        dismissLoading();
        toast("创建失败");
    }

    @Override
    public void onTaskCreateSuccess() {
        dismissLoading();
        toast("创建成功");
        finish();
    }



    //上传单张图片，全部上传完成后提交任务
    private int mUploadImageCount = 0;
    /**
     * addPath collects the returned URLs and builder2 joins them with commas, in the order the
     * responses arrive rather than the order of selection.
     */
    private List<String> addPath;
    private StringBuilder builder2;
    /**
     * Uploads one image file to AppConfig.upimage as a multipart form part named file, with the
     * account token in the Authorization header. On a code-200 reply it records the returned URL.
     */
    private void requestMCard(String filePath, WeakHashMap<String, Object> params) {
        //创建okHttpClient
        File file = new File(filePath);
        MediaType mediaType = MediaType.parse("multipart/form-data; charset=utf-8");
        // A fresh OkHttpClient is built for each upload, so the concurrent uploads of one
        // submission do not share a client.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        RequestBody multibody = new MultipartBody.Builder().addFormDataPart("file", file.getName(), RequestBody.create(mediaType,file)).build();
        requestBuilder.addHeader("Content-Type","application/json; charset=utf-8");
        requestBuilder.addHeader("Accept","application/json");
        requestBuilder.addHeader("Authorization", AccountUtil.getToken());
        Request request = requestBuilder.url(AppConfig.upimage).post(multibody).build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.names());
        //创建Call
        Call call = okHttpClient.newCall(request);
        //执行Call
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                // OkHttp runs this callback off the main thread; the body is parsed as JSON with
                // code, data.url and msg fields.
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Locks the activity so that the counter check, the append and the comma
                        // decision happen as one step across concurrent callbacks; the first
                        // recorded URL gets no leading comma.
                        synchronized (CreateTaskActivity.this) {
                        if (mUploadImageCount == 0) {
                            builder2.append(data.getString("url"));
                            addPath.add(data.getString("url"));
                        } else {
                            builder2.append(",").append(data.getString("url"));
                            addPath.add(data.getString("url"));
                        }
                        mUploadImageCount++;
                        // Compares against imagePath, which was set at submit time with the
                        // placeholder removed, so the task is posted once, when every image has
                        // returned code 200.
                        if (mUploadImageCount == imagePath.size()) {
                            String s = builder2.toString();
                            params.put("fileList", builder2.toString());
                            requestMCard(params);
                        }
                        }
                    } else {
                        // A non-200 reply shows the server message and does not advance the count,
                        // so no task post follows from this submission; an exception while parsing
                        // ends the callback the same way.
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                }catch (Exception e){

                }
            }

        });
    }

    /**
     * Posts the collected fields to the createTask endpoint with the account token. On success it
     * returns result code 1 with the launching intent and closes; on error it only hides the
     * loading indicator, leaving the form as filled in.
     */
    private void requestMCard(WeakHashMap<String, Object> params) {
        RestClient.builder()
                .url("/xxgf-api/instruction/createTask")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // The result is set before finish() is called in the same callback, so the
                        // code 1 reaches the caller.
                        Intent taskReceipt = getIntent();
                        CreateTaskActivity.this.setResult(1, taskReceipt);
                        finish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissLoading();
                    }
                })
                .build()
                .post();
    }
}
