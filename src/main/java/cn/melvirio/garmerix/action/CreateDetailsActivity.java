/*
 * Lets the user write a text post with up to nine images and submits it in two stages. Chosen
 * image paths live in imagePath, shown in a three-column grid whose adapter treats an empty-string
 * entry as the "add" tile. The picker, delete and result handlers keep at most one such tile and
 * add it only while fewer than nine items remain. Pressing create strips the tile, uploads each
 * image with OkHttp, and joins the returned URLs in builder2; the last successful upload triggers
 * the post through RestClient. With no images the post is sent at once with an empty image string.
 */
package cn.melvirio.garmerix.action;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.ImageUtils;
import cn.melvirio.garmerix.webComments.adapter.TaskChooseImageAdapter;
import cn.melvirio.garmerix.webComments.adapter.UrlListAdapter;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.presenter.CreateTaskPresenter;
import cn.melvirio.garmerix.webComments.view.CreateTaskView;

import com.alibaba.fastjson.JSON;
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
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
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

public class CreateDetailsActivity extends BaseActivity<CreateTaskPresenter, CreateTaskView> implements UrlListAdapter.urlEditChange, CreateTaskView, TaskChooseImageAdapter.onImageSelectItem {

    private LinearLayout li,li2;
    private RecyclerView rlImage;
    private TaskChooseImageAdapter imageAdapter;
    private ImageView ivAddUrl;
    private int type;
    private TextView tvTypeName, tvCreateTask;
    private EditText etTitle, etContent;
    private TextView startTime;
    private TextView endTime;
    private TimePickerView pvTime;
    private int deletePosition;
    private List<String> imagePath;
    private TextView tv_num;
    /**
     * Holds the comma-joined URLs of uploaded images and also serves as the lock guarding it and
     * mUploadImageCount, since upload callbacks can arrive on several OkHttp threads at the same
     * time.
     */
    final StringBuilder builder2 = new StringBuilder();
    /**
     * Counts successful uploads. The post is sent once this equals imagePath.size(); it is reset,
     * together with builder2, each time the create button starts a new round of uploads.
     */
    private int mUploadImageCount = 0;
    private boolean isUploading = false;
    private boolean startTimeT = false;
    private boolean endTimeT = false;
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> {
    };
    //右侧删除按钮
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Adds one right-side delete item per row, sized in pixels from the dp_50 and dp_40
        // dimension resources.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_40);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.create_details_activity;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout container) {
        // Rejects any inserted text containing a character from the listed ranges: surrogate pairs
        // whose high half is D83C or D83D, and U+2600 to U+27FF. Returning "" drops the whole
        // insertion, not just the matched character, and shows a toast. Returning null keeps the
        // input as typed.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart,
                                       int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        rlImage = (RecyclerView) container.findViewById(R.id.rl_image);
        tvCreateTask = (TextView) container.findViewById(R.id.tv_create_task);
        etContent = (EditText) container.findViewById(R.id.et_content);
        tv_num = (TextView) container.findViewById(R.id.tv_num);
        container.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        etContent.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {
                                                 // Shows how many characters remain out of 500 after
                                                 // every edit, computed from the whole field length;
                                                 // e.g. 120 characters typed gives 380.
                                                 String num = "500";
                                                 tv_num.setText("还可以输入" + String.valueOf(Integer.parseInt(num) - etContent.getText().toString().length()) + "个字");
                                             }
                                         });
    }

    @Override
    protected void doDoes() {
        // type is -1 when the launching intent has no "type" extra.
        type = getIntent().getIntExtra("type", -1);
        rlImage.setLayoutManager(new GridLayoutManager(this, 3));
        imagePath = new ArrayList<>();
        // The lone empty string is the add tile, so a fresh grid shows only that tile.
        imagePath.add("");
        imageAdapter = new TaskChooseImageAdapter(imagePath, this);
        rlImage.setAdapter(imageAdapter);
        initDate();
        tvCreateTask.setOnClickListener(view -> {
            // Content text is required; images are optional.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                toast("请输入你的想法");
            } else {
                showLoading();
                // Takes the adapter's current list and drops the add tile, so only real paths are
                // uploaded and counted. remove("") deletes just the first empty entry, which
                // relies on the handlers keeping at most one.
                imagePath = imageAdapter.getData();
                if (imagePath.contains("")) {
                    imagePath.remove("");
                }
                if (imagePath.size() > 0) {
                    // The counter and buffer are reset under the same lock the callbacks use, so a
                    // new round starts from zero with no URLs from an earlier attempt.
                    synchronized (builder2) {
                        mUploadImageCount = 0;
                        builder2.setLength(0);
                    }
                    // All uploads are enqueued at once and run in parallel; the post is sent from
                    // whichever callback finishes last, not from this loop.
                    for (int i = 0; i < imagePath.size(); i++) {
                        requestMCard(imagePath.get(i), "0");
                    }
                } else {
                    // With no images the post goes straight out with an empty contentpic.
                    requestMCard("");
                }
            }
        });
    }

    /**
     * Builds one picker for both time fields: startTimeT decides whether a picked time goes to
     * startTime or endTime. Year, month, day, hour and minute wheels are shown, and seconds are
     * hidden.
     */
    private void initDate() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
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
        // In dialog mode the picker content is stretched to full width with no side margins and
        // pinned to the bottom of a window dimmed to 30 percent.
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

        // Four-digit year, month and day separated by dots, then 24-hour hours and minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(date);
    }

    @Override
    public void imageSelectItem() {
        // Limits the gallery to the free slots out of nine, not counting the add tile; e.g. four
        // images plus the tile gives size 5 and allows 9 - 4 = 5 more.
        int maxSelectNum = 9;
        if (imagePath.contains("")) {
            maxSelectNum = 9 - (imagePath.size() - 1);
        } else {
            maxSelectNum = 9 - (imagePath.size());
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void imageDeleteItem(int position) {
        // After removal the add tile is restored if the grid dropped below nine entries and has
        // none; e.g. deleting one of nine full images leaves eight and brings the tile back.
        imageAdapter.remove(position);
        if(imageAdapter.getData().size()<9) {
            if(!imageAdapter.getData().contains("")) {
                imageAdapter.getData().add("");
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onImagePath(List<String> imageList) {

    }

    @Override
    public void onError() {
        dismissLoading();
    }

    @Override
    public void onTaskCreateSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("RESULT_OK", "onActivityResult: " + selectList.get(0).getPath());
                    // The tile is taken out before appending so new paths come before it. It is
                    // re-added only while fewer than nine entries exist; e.g. five images plus
                    // four picked makes nine and leaves no tile.
                    if (imagePath.contains("")) {
                        imagePath.remove("");
                    }
                    for (LocalMedia m : selectList) {
                        imagePath.add(m.getPath());
                    }
                    if(imagePath.size()<9) {
                        imagePath.add("");
                    }
                    imageAdapter.setNewData(imagePath);
                    break;
            }
        }
    }

    @Override
    protected CreateTaskPresenter createPresenter() {
        return new CreateTaskPresenter();
    }

    @Override
    public void EditChange(int position, String urlContext) {

    }
    //上传图片
    private void requestMCard(String type, String typ2){
        // Compresses one local image through ImageUtils and uploads the result as the multipart
        // part "file" to AppConfig.upimage, with the account token as Authorization.
        final File file=new File(ImageUtils.compressImage(type));
        final MediaType JSON=MediaType.parse("multipart/form-data; charset=utf-8");
        // A new client is built per image, with two-minute connect and read timeouts (120000 ms).
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120000L, TimeUnit.MILLISECONDS)
                .readTimeout(120000L, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder=new Request.Builder();
        RequestBody body3=new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), RequestBody.create(JSON, file))
                .build();
        builder.addHeader("Content-Type","application/json; charset=utf-8");
        builder.addHeader("Accept","application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());

        Request request=builder.url(AppConfig.upimage)
                .post(body3)
                .build();
        Headers headers = request.headers();
        // 只记录请求头名称，不输出令牌
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.names());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed upload only dismisses the loading view. The counter then never reaches
                // imagePath.size(), so the post is not sent for this round.
                dismissLoading();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->"+string);
                try {
                    JSONObject jsonObject=new JSONObject(string);

                    // A code of 200 adds data.url to builder2, comma-separated after the first, so
                    // URLs are joined in completion order, which may differ from grid order. Any
                    // other code toasts the server msg and, as with a failure, the post is not
                    // sent. A body that is not valid JSON or lacks these keys is dropped by the
                    // catch.
                    if(jsonObject.getInt("code")== 200)
                    {
                        JSONObject jso=jsonObject.getJSONObject("data");
                        synchronized (builder2) {
                        if(mUploadImageCount==0){
                            builder2.append(jso.getString("url"));
                        }else {
                            builder2.append(",").append(jso.getString("url"));
                        }
                        mUploadImageCount+=1;
                        // Three images yield three URLs joined by two commas, posted once the
                        // third upload succeeds.
                        if (mUploadImageCount==imagePath.size()){
                            requestMCard(builder2.toString());
                        }
                        }
                    }
                    else {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    //创建动态
    private void requestMCard(String imgs){
        // Sends the content text, the comma-joined URLs (or an empty string) and the user id to
        // the forum add endpoint with the token header. On success it toasts the server msg and
        // closes the screen. On error it toasts and keeps the screen open, and a new press uploads
        // every image again.
        final WeakHashMap<String,Object> params=new WeakHashMap<>();
        params.put("forumcontent", etContent.getText().toString());
        params.put("contentpic", imgs);
        params.put("userid", AccountUtil.getUserID());
        RestClient.builder()
                .url("/xxgf-api/forum/addForum")
                .header(AccountUtil.getToken())
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(msg);
                        dismissLoading();
                        finish();
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        })
                .build()
                .post();

    }

}
