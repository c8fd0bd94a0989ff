/*
 * Builds a form for a new task: title and content fields that reject emoji, a swipeable list of up
 * to nine link fields, a three-column grid of up to nine images, and a start/end time picker whose
 * rows start hidden. A blank string in the link list and the image list stands for the empty input
 * row or the add cell, and it is stripped before submitting. On submit with images, each image is
 * uploaded on its own OkHttp call and the returned URLs are joined under a lock on builder2; the
 * last success posts the form through RestClient with them as fileList. Without images the form
 * posts at once with an empty fileList.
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
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own callback target: the URL adapter calls EditChange, the image adapter
 * calls imageSelectItem and imageDeleteItem, and the CreateTaskView interface supplies onError and
 * onTaskCreateSuccess.
 */
public class CreateTaskActivity2 extends BaseActivity<CreateTaskPresenter, CreateTaskView> implements UrlListAdapter.urlEditChange, CreateTaskView, TaskChooseImageAdapter.onImageSelectItem {

    private TextView tvTypeName;
    private int type;
    private SwipeRecyclerView rlUrlList;
    private RecyclerView rlImage;
    private ImageView ivAddUrl;
    private UrlListAdapter adapter;
    /**
     * Backing list for the link rows, seeded with one blank entry so a single empty field shows at
     * start.
     */
    private List<String> urlPath;
    private int deletePosition;
    private TimePickerView pvTime;
    private TextView endTime;
    private TextView startTime;
    private EditText etTitle;
    private EditText etContent;
    private TaskChooseImageAdapter imageAdapter;
    /**
     * Image grid data: real file paths followed by at most one blank entry that acts as the add
     * cell, kept only while there are fewer than nine paths.
     */
    private List<String> imagePath;
    private List<String> linkPath;
    /**
     * Collects the uploaded image URLs as a comma-joined string, and doubles as the lock that
     * guards itself, mUploadImageCount and addPath, because upload callbacks run on OkHttp worker
     * threads.
     */
    final StringBuilder builder2 = new StringBuilder();
    /**
     * Counts successful uploads in the current submission; zero means the next URL is appended
     * without a leading comma.
     */
    private int mUploadImageCount = 0;
    private boolean isUploading = false;
    private List<String> addPath;
    private LinearLayout li;
    private LinearLayout li2;
    private TextView tvCreateTask;
    private LinearLayout time1;
    private LinearLayout time2;
    private LinearLayout view_time;
    /**
     * The tapped time field sets these just before the picker opens, so the shared picker callback
     * knows which TextView to fill. Only startTimeT is read there, so any other state fills the
     * end time.
     */
    private boolean startTimeT = false;
    private boolean endTimeT = false;


    @Override
    protected void initView(FrameLayout layout) {

        // Returning an empty string drops the whole inserted chunk when any character in it
        // matches, and returning null keeps the input as typed. Pasting text that holds one emoji
        // therefore discards all of it, not just the emoji.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showToast("不支持输入表情");
                    return "";
                }
                return null;
            }

        };
        rlUrlList = (SwipeRecyclerView) layout.findViewById(R.id.rl_url);
        time1 = (LinearLayout) layout.findViewById(R.id.time1);
        time2 = (LinearLayout) layout.findViewById(R.id.time2);
        view_time = (LinearLayout) layout.findViewById(R.id.view_time);
        li = (LinearLayout) layout.findViewById(R.id.li);
        li2 = (LinearLayout) layout.findViewById(R.id.li2);
        rlImage = (RecyclerView) layout.findViewById(R.id.rl_image);
        ivAddUrl = (ImageView) layout.findViewById(R.id.iv_add_url);
        startTime = (TextView) layout.findViewById(R.id.start_time);
        tvCreateTask = (TextView) layout.findViewById(R.id.tv_create_task);
        endTime = (TextView) layout.findViewById(R.id.end_time);
        etTitle = (EditText) layout.findViewById(R.id.et_title);
        etContent = (EditText) layout.findViewById(R.id.et_content);
        // 禁止输入表情
        etTitle.setFilters(new InputFilter[]{emojiFilter});
        etContent.setFilters(new InputFilter[]{emojiFilter});
        tvTypeName = (TextView) layout.findViewById(R.id.tv_type_name);
        // The time rows start hidden, but doDoes still sets up their click handlers and the
        // picker.
        view_time.setVisibility(View.GONE);
        time1.setVisibility(View.GONE);
        time2.setVisibility(View.GONE);
        layout.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.create_task_activity;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Only the right-hand menu deletes a row. The menu is closed first, so the swiped row is reset
     * before the adapter removes it.
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                deletePosition = position;
                adapter.remove(position);
            }
        }
    };

    /**
     * Gives every row one delete item on its right side, sized 50 by 40 dp from the dimens. This
     * is the RIGHT_DIRECTION case handled above.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_40);
        SwipeMenuItem addItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(addItem);
    };

    @Override
    protected void doDoes() {
        // Reads the launch extra, or -1 when the caller set none.
        type = getIntent().getIntExtra("type", -1);
        urlPath = new ArrayList<>();
        urlPath.add("");
        rlUrlList.setLayoutManager(new LinearLayoutManager(this));
        rlUrlList.setOnItemMenuClickListener(mItemMenuClickListener);
        rlUrlList.setSwipeMenuCreator(mSwipeMenuCreator);
        adapter = new UrlListAdapter(urlPath, this, true, true);
        rlUrlList.setAdapter(adapter);

        // Three images per grid row.
        rlImage.setLayoutManager(new GridLayoutManager(this, 3));
        imagePath = new ArrayList<>();
        imagePath.add("");
        imageAdapter = new TaskChooseImageAdapter(imagePath, this);
        rlImage.setAdapter(imageAdapter);

        linkPath = new ArrayList<>();

        ivAddUrl.setOnClickListener((view) -> {
            // Caps the list at nine rows, counted on the adapter's data. Below the cap, a blank
            // row is appended and the list is handed back to the adapter.
            if (adapter.getData().size() >= 9) {
                toast("最多只能放9条连接");
            } else {
                urlPath.add("");
                adapter.setNewData(urlPath);
            }
        });
        // 开始时间
        startTime.setOnClickListener((view) -> {
            // The flags are set before show() because the picker's select callback reads them to
            // choose the target field.
            startTimeT = true;
            endTimeT = false;
            pvTime.show();
        });
        // 结束时间
        endTime.setOnClickListener((view) -> {
            startTimeT = false;
            endTimeT = true;
            pvTime.show();
        });
        // Builds pvTime. The time click handlers above call pvTime.show(), so the picker must
        // exist before either field is tapped; this holds because doDoes finishes before any
        // click.
        initDate();
        // 创建任务
        tvCreateTask.setOnClickListener((view) -> {
            // Checks the title, then the content, and stops at the first empty one. isEmpty only
            // tests length, so whitespace-only text passes.
            if (TextUtils.isEmpty(etTitle.getText().toString())) {
                toast("请输入标题");
            } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                toast("请输入描述任务内容");
            } else {

                // The upload or create callbacks clear the loading state, not this handler.
                showLoading();
                // Takes the adapter's list and removes the add-cell placeholder, so only real
                // paths are uploaded and counted. remove(Object) drops just the first blank entry.
                imagePath = imageAdapter.getData();
                if (imagePath.contains("")) {
                    imagePath.remove("");
                }

                if (imagePath.size() > 0) {
                    WeakHashMap<String, Object> map = new WeakHashMap<>();
                    map.put("title", etTitle.getText().toString());
                    map.put("content", etContent.getText().toString());
                    // Link rows are joined with commas and no trailing comma, so rows a and b
                    // become "a,b". As with images, only the first blank row is removed, and
                    // linkList is left out of the map when no rows remain.
                    List<String> data = adapter.getData();
                    if (data.contains("")) {
                        data.remove("");
                    }
                    if (data.size() > 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == data.size() - 1) {
                                buffer.append(data.get(i));
                            } else {
                                buffer.append(data.get(i)).append(",");
                            }
                        }
                        map.put("linkList", buffer.toString());
                    }

                    // Resets the shared upload state under the lock before any request starts, so
                    // callbacks from this batch count from zero into a fresh builder.
                    synchronized (builder2) {
                        mUploadImageCount = 0;
                        builder2.setLength(0);
                        addPath = new ArrayList<>();
                    }
                    // Starts one asynchronous upload per image. URLs land in builder2 in the order
                    // the responses arrive, which can differ from the grid order.
                    for (int i = 0; i < imagePath.size(); i++) {
                        requestMCard(imagePath.get(i), map);
                    }
                } else {
                    WeakHashMap<String, Object> map = new WeakHashMap<>();
                    map.put("title", etTitle.getText().toString());
                    map.put("content", etContent.getText().toString());
                    List<String> data = adapter.getData();
                    if (data.contains("")) {
                        data.remove("");
                    }
                    if (data.size() > 0) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == data.size() - 1) {
                                buffer.append(data.get(i));
                            } else {
                                buffer.append(data.get(i)).append(",");
                            }
                        }
                        map.put("linkList", buffer.toString());
                    }
                    // With no images, fileList is sent as an empty string and the form posts right
                    // away.
                    map.put("fileList", "");
                    requestMCard(map);
                }

            }
        });
    }

    /**
     * Creates the shared time picker once. The select callback writes the chosen date into the
     * start field when startTimeT is set, and otherwise into the end field.
     */
    private void initDate() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调

            if (startTimeT) {
                startTime.setText(getTime(date));
            } else {
                endTime.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        // In dialog mode, the picker container is stretched to full width at the bottom, and the
        // window slides in from the bottom with a 0.3 dim. Both null checks skip this styling when
        // no dialog or window exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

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

    /**
     * Formats as year.month.day hour:minute in 24-hour time with the default locale, matching the
     * picker's columns.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");


        return format.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's result is handled; any other request code, or a cancelled pick,
        // leaves the grid unchanged.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("RESULT_OK", "onActivityResult: " + selectList.get(0).getPath());

                    // Drops the placeholder, appends the picked paths, then re-adds the
                    // placeholder only below nine. With four images plus the blank cell, picking
                    // three more gives seven paths and a blank, while picking five gives nine
                    // paths and no blank.
                    if (imagePath.contains("")) {
                        imagePath.remove("");
                    }
                    for (LocalMedia image : selectList) {
                        imagePath.add(image.getPath());
                    }
                    if (imagePath.size() < 9) {
                        imagePath.add("");
                    }

                    imageAdapter.setNewData(imagePath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected CreateTaskPresenter createPresenter() {
        return new CreateTaskPresenter();
    }

    /**
     * Removes the row at position unless urlPath has a single entry or the row is the adapter's
     * last. With three rows, a call for row 1 removes it while a call for row 2 keeps it.
     */
    @Override
    public void EditChange(int position, String urlContxt) {
        if (urlPath.size() == 1) {
            // 只剩一条
        } else {
            if (position == (adapter.getData().size() - 1)) {
                // 最后一条
            } else {
                adapter.remove(position);
            }
        }
    }

    /**
     * Limits the gallery to the free slots, not counting the blank add cell as an image: a, b and
     * a blank give 9 - 2 = 7.
     */
    @Override
    public void imageSelectItem() {
        // 添加照片
        int surplusCount;
        if (imagePath.contains("")) {
            surplusCount = 9 - (imagePath.size() - 1);
        } else {
            surplusCount = 9 - imagePath.size();
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(surplusCount).freeStyleCropEnabled(true).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * After a removal, the blank add cell is restored if the grid has fewer than nine entries and
     * lacks one. This is the case when a full grid of nine drops to eight.
     */
    @Override
    public void imageDeleteItem(int position) {
        // 删除条目
        imageAdapter.remove(position);
        // 删除之后 判断
        if (imageAdapter.getData().size() < 9 && !imageAdapter.getData().contains("")) {
            imageAdapter.getData().add("");
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty for this screen.
     */
    @Override
    public void onImagePath(List<String> imagePath) {
    }

    /**
     * Presenter callbacks: both clear the loading state, and success also closes the screen.
     */
    @Override
    public void onError() {
        dismissLoading();
        toast("创建失败");
    }

    @Override
    public void onTaskCreateSuccess() {
        dismissLoading();
        toast("创建成功");
        finish();
    }


    // 图片上传
    private void requestMCard(String path, WeakHashMap<String, Object> params) {
        File file = new File(path);
        // form 表单形式上传
        MediaType MEDIA_TYPE = MediaType.parse(
                "multipart/form-data; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();

        //创建 RequestBody  1：mediatype 2：file
        RequestBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE, file))
                .build();
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());
        Request request = builder.url(AppConfig.upimage)
                .post(requestBody)
                .build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
        Call call = client.newCall(request);
        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, not the UI
        // thread.
        call.enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        dismissLoading();
                        // body().string() reads the whole body and can be called only once per
                        // response.
                        String string = response.body().string();
                        Log.i("RoundedImageView", "onResponse: string--->" + string);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                synchronized (builder2) {
                                // Only the first URL goes in without a comma, so uploads returning
                                // u1, u2 and u3 yield "u1,u2,u3".
                                if (mUploadImageCount != 0) {
                                    builder2.append(",").append(jsonObject1.getString("url"));
                                    addPath.add(jsonObject1.getString("url"));
                                } else {
                                    builder2.append(jsonObject1.getString("url"));
                                    addPath.add(jsonObject1.getString("url"));
                                }
                                mUploadImageCount++;
                                // imagePath.size() is the real image count because the blank cell
                                // was removed at submit, so the last of n successes triggers the
                                // form post.
                                if (mUploadImageCount == imagePath.size()) {
                                    builder2.toString();
                                    params.put("fileList", builder2.toString());
                                    requestMCard(params);
                                }
                                }

                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // 解析失败时忽略
                        }
                    }
                });
    }

    /**
     * Posts the form fields to the create endpoint with the token header. On success it returns
     * result code 1 with the launching intent and closes the screen; on error it only clears the
     * loading state.
     */
    private void requestMCard(WeakHashMap<String, Object> params) {
        RestClient.builder()
                .url("/xxgf-api/publicOpinion/createPublicOpinion")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        Intent intent = getIntent();
                        setResult(1, intent);
                        finish();
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        })
                .build()
                .post();
    }


}
