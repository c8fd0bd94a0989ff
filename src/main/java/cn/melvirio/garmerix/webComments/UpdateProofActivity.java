/*
 * Lets the user submit proof for a task (links, picked images, content, remarks and a chosen
 * count) in two network stages, and can also show an existing record read-only. doDoes wires the
 * link list, the image grid and the buttons. Submit validates the input, then requestMCard uploads
 * each image; its callbacks collect the returned URLs under a lock, and once the success count
 * equals imagePath.size(), requestMCard2 posts the final form to AppConfig.endTask. Both lists
 * keep an empty-string entry as the blank input row or add slot, which the picker and delete
 * callbacks restore. onTaskDetails turns the screen into a read-only view fed by the presenter.
 */
package cn.melvirio.garmerix.webComments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.adapter.ImageTaskShowAdapter;
import cn.melvirio.garmerix.webComments.adapter.TaskChooseImageAdapter;
import cn.melvirio.garmerix.webComments.adapter.UrlListAdapter;
import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;
import cn.melvirio.garmerix.webComments.presenter.UpdateProofPresenter;
import cn.melvirio.garmerix.webComments.view.UpdateProofView;
import cn.melvirio.garmerix.widget.CityChoosePupWindow;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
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
 * Acts as the presenter's view and receives two callbacks: the image grid calls back to pick or
 * delete images, and the link list calls back when a link is edited.
 */
public class UpdateProofActivity extends BaseActivity<UpdateProofPresenter, UpdateProofView> implements UpdateProofView, TaskChooseImageAdapter.onImageSelectItem, UrlListAdapter.urlEditChange {
    private SwipeRecyclerView rlUrlList;
    private ImageView ivAddUrl;
    private EditText etContent;
    private EditText etRemarks;
    private TextView tvComment;
    private RecyclerView rlImage;
    private TextView tv_title;
    private TextView submit;
    private UrlListAdapter adapter;
    private int deletePosition;
    /**
     * Backing list for the link rows. It starts with one "" so a single empty input row shows, and
     * the add button appends more "" rows.
     */
    private List<String> urlPath;
    private TaskChooseImageAdapter imageAdapter;
    /**
     * Local paths of the picked images. A "" entry is the placeholder that onActivityResult and
     * imageDeleteItem add back, and its size is the target count for the upload round.
     */
    private List<String> imagePath;
    /**
     * Server URLs returned by the image uploads in the current round, in the order the responses
     * arrive. requestMCard2 sends them as fileList.
     */
    private List<String> addPath;//已上传图片网络地址list
    /**
     * The non-empty links captured at submit time. requestMCard2 and onImagePath read this
     * snapshot, not the live rows.
     */
    private List<String> urlPathData;//连接数据
    private String flowId;
    private String reportId;
    /**
     * Number of successful uploads in the current round. Submit resets it, and it is only changed
     * while holding builder2's lock.
     */
    private int mUploadImageCount = 0;
    /**
     * Comma-joined uploaded URLs, also used as the lock object. Because it is final, submit clears
     * it with setLength(0) rather than replacing it, so every thread locks the same object.
     */
    final StringBuilder builder2 = new StringBuilder();
    /**
     * Count picked from the popup, 1 to 9, or -1 until one is picked. It is sent as "volume" and
     * caps when the image add slot is restored.
     */
    private int index = -1;

    @Override
    protected void initView(FrameLayout viewContent) {
        ivAddUrl = viewContent.findViewById(R.id.iv_add_url);
        etContent = viewContent.findViewById(R.id.et_content);
        tvComment = viewContent.findViewById(R.id.tv_comment_count);
        rlImage = viewContent.findViewById(R.id.rl_image);
        tv_title = viewContent.findViewById(R.id.tv_title);
        rlUrlList = viewContent.findViewById(R.id.rl_url);
        submit = viewContent.findViewById(R.id.tv_submit);
        etRemarks = viewContent.findViewById(R.id.et_remarks);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.update_proof_activity;
    }

    @Override
    protected void initInjector() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void doDoes() {
        // Taken from the launching intent and sent later as "issuedId".
        reportId = getIntent().getStringExtra("reportId");
        tv_title.setText("上传凭证");
        urlPath = new ArrayList<>();
        urlPath.add("");
        rlUrlList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UrlListAdapter(urlPath, this, true, true);
        rlUrlList.setOnItemMenuClickListener(mItemMenuClickListener);
        rlUrlList.setSwipeMenuCreator(mSwipeMenuCreator);
        rlUrlList.setAdapter(adapter);


        //图片列表
        rlImage.setLayoutManager(new GridLayoutManager(this, 3));
        imagePath = new ArrayList<>();
        imagePath.add("");
        imageAdapter = new TaskChooseImageAdapter(imagePath, UpdateProofActivity.this);
        rlImage.setAdapter(imageAdapter);

        //连接数量添加按钮

        ivAddUrl.setOnClickListener(view -> {
            // The cap is checked against the adapter's current rows, so rows removed by swipe or
            // edit free up room again.
            if (adapter.getData().size() >= 9) {
                toast("最多只能放9条连接");
            } else {
                urlPath.add("");
                adapter.setNewData(urlPath);
            }
        });


        // Labels "1" to "9" for the popup, so popup position p maps to the count p + 1.
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            counts.add((i + 1) + "");
        }


        tvComment.setOnClickListener(view -> {
            HideKeyboard(etContent);
            CityChoosePupWindow.getInstance().showPupViewType(UpdateProofActivity.this, tvComment, counts, position -> {
                Log.i("tvComment", "tvComment: " + position);
                tvComment.setText(counts.get(position) + "条");
                // For example, position 2 gives the label "3", so the text becomes "3条" and index
                // becomes 3.
                index = Integer.parseInt(counts.get(position));
            });
        });
        submit.setOnClickListener(view -> {
            // Blank link rows are dropped. An empty "" placeholder in the image data is removed
            // once before checking, because List.remove(Object) only takes out the first match.
            List<String> urlData = adapter.getData();
            List<String> imageData = imageAdapter.getData();
            urlPathData = new ArrayList<>();
            for (String url : urlData) {
                if (!(TextUtils.isEmpty(url))) {
                    urlPathData.add(url);
                }
            }
            if (imageData.contains("")) {
                imageData.remove("");
            }
            // The checks run in order (links, then images, then content), and only the first
            // failing one shows a toast.
            if (urlPathData.size() < 1) {
                toast("链接数量不足");
            } else if (imageData.size() < 1) {
                toast("请上传图片");
            } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                toast("请添加内容");
            } else {
                showLoading();
                // Reset before a new round so URLs and counts from an earlier attempt are not
                // carried over. Each image starts its own asynchronous upload.
                addPath = new ArrayList<String>();
                mUploadImageCount = 0;
                builder2.setLength(0);
                // Starts one asynchronous upload for each entry of imagePath. The round completes
                // only when every one of them has come back successfully.
                for (int imageIndex = 0; imageIndex < imagePath.size(); imageIndex++) {
                    requestMCard(imagePath.get(imageIndex));
                }


            }
        });

    }

    @Override
    protected UpdateProofPresenter createPresenter() {
        return new UpdateProofPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("RESULT_OK", "onActivityResult: " + selectList.get(0).getPath());
                    if (imagePath.contains("")) {
                        imagePath.remove("");
                    }
                    for (LocalMedia localMedia : selectList) {
                        imagePath.add(localMedia.getPath());
                    }
                    // For example, with index 3 and two images picked, size 2 < 3, so the add slot
                    // is restored. With three images it is not. While index is still -1 the slot
                    // is never restored.
                    if (imagePath.size() < index) {
                        imagePath.add("");
                    }
                    imageAdapter.setNewData(imagePath);
                    break;
            }
        }
    }


    @Override
    public void imageSelectItem() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    @Override
    public void imageDeleteItem(int position) {
        imageAdapter.remove(position);
        if (!imageAdapter.getData().contains("")) {
            imageAdapter.getData().add("");
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void EditChange(int position, String urlContext) {
        if (!(urlPath.size() == 1)) {
            if (!(position == adapter.getData().size() - 1)) {
                adapter.remove(position);
            }
        }
    }


    /**
     * Gives every link row one right-side delete item, sized from the dp_50 width and dp_40 height
     * dimensions.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_40);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);

    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();

        // 左侧还是右侧菜单。
        int direction = menuBridge.getDirection();
        // RecyclerView的Item的position。
        int position = menuBridge.getPosition();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            deletePosition = adapterPosition;
            adapter.remove(adapterPosition);
        }

    };

    @Override
    public void onImagePath(List<String> imagePath) {
        mPresenter.update(flowId, imagePath, urlPathData, etContent.getText().toString(), index, etRemarks.getText().toString());
    }

    @Override
    public void onError() {
        dismissLoading();
        toast("上传错误");
    }

    @Override
    public void onCreateSuccess() {
        dismissLoading();
        finish();
        toast("上传成功");
    }

    @Override
    public void onTaskDetails(TaskDetailsEvent.DataBean data) {
        submit.setVisibility(View.GONE);
        etContent.setEnabled(false);
        etRemarks.setEnabled(false);
        etContent.setText(data.getContent());
        // The number is shown bare, without the "条" suffix the popup adds.
        tvComment.setText(data.getNumber() + "");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlImage.setLayoutManager(manager);
        if (data.getImageList() != null) {
            ImageTaskShowAdapter imageAdapter = new ImageTaskShowAdapter(data.getImageList(), this);
            rlImage.setAdapter(imageAdapter);
        }
        if (data.getLinkList() != null) {
            UrlListAdapter urlListAdapter = new UrlListAdapter(data.getLinkList(), this, false, false);
            rlUrlList.setAdapter(urlListAdapter);
        }
        if (!TextUtils.isEmpty(data.getRemarks())) {
            etRemarks.setText(data.getRemarks());
        } else {
            // A blank remark is shown as a single space rather than an empty field.
            etRemarks.setText(" ");
        }
        submit.setVisibility(View.GONE);
    }

    /**
     * Uploads one file as the multipart part "file" to AppConfig.upimage, with the Authorization
     * token attached. A new OkHttpClient is built for each call.
     */
    private void requestMCard(String filePath) {
        File file = new File(filePath);
        MediaType JSON = MediaType.parse("multipart/form-data; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        final RequestBody body = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), RequestBody.create(JSON, file))
                .build();
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());
        final Request request = builder.url(AppConfig.upimage).post(body)
                .build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks run on an OkHttp background thread, not the UI thread. A failure
                // clears loading and tells the user; it is not counted, so the final submit never
                // fires for that round and the user can submit again.
                dismissLoading();
                runOnUiThread(() -> toast("上传图片失败，请稍后再试！"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                // The body can be read only once, so the string is kept for logging and parsing.
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");

                    // A JSON "code" of 200 counts as success. Any other code, or JSON that cannot
                    // be parsed, shows the failure toast without counting the upload.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The first URL is written without a leading comma, so builder2 ends up as
                        // "u1,u2,...". The uploads answer on several threads at once, so the list
                        // and the count are updated and checked under one lock.
                        synchronized (builder2) {
                        if (mUploadImageCount == 0) {
                            builder2.append(data.getString("url"));
                            addPath.add(data.getString("url"));
                        } else {
                            builder2.append(",").append(data.getString("url"));
                            addPath.add(data.getString("url"));
                        }
                        mUploadImageCount++;
                        // For example, with three entries and three successful responses the count
                        // reaches 3, and only that third response starts requestMCard2.
                        if (mUploadImageCount == imagePath.size()) {
                            builder2.toString();
                            requestMCard2();
                        }
                        }
                    } else {
                        runOnUiThread(() -> toast("上传图片失败，请稍后再试！"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> toast("上传图片失败，请稍后再试！"));
                }


            }
        });

    }


    /**
     * Second stage. It builds the fields and posts them as a form to AppConfig.endTask. On code
     * 200 it returns result code 5 to the caller and finishes the screen.
     */
    private void requestMCard2() {

        Map<String, Object> params = new HashMap<>();
        params.put("content", etContent.getText().toString());
        params.put("issuedId", reportId);
        // An empty remark is sent as "" under the same key, so "remarks" is always present.
        if (TextUtils.isEmpty(etRemarks.getText().toString())) {
            params.put("remarks", "");
        } else {
            params.put("remarks", etRemarks.getText().toString());
        }
        params.put("volume", index);
        if (addPath.size() > 0) {
            // List.toString gives "[a, b]", and cutting the brackets leaves "a, b", so the URLs
            // are joined by a comma and a space. An empty list goes in as the list itself.
            params.put("fileList", addPath.toString().substring(1, addPath.toString().length() - 1));
        } else {
            params.put("fileList", addPath);
        }
        if (addPath.size() > 0) {
            // Links are stripped of brackets the same way, but which branch runs depends on
            // addPath's size.
            params.put("linkList", urlPathData.toString().substring(1, urlPathData.toString().length() - 1));
        } else {
            params.put("linkList", urlPathData);
        }


        Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        gson.toJson(params);

        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));

        Request.Builder builder = new Request.Builder();

        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(params));

        FormBody.Builder builder2 = new FormBody.Builder();
        // Each value is converted with toString, so index 3 is sent as "3".
        for (String key : params.keySet()) {
            builder2.add(key, params.get(key).toString());
        }
        RequestBody body2 = builder2.build();
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Authorization", AccountUtil.getToken());
        AccountUtil.getToken();
        final Request request = builder.url(AppConfig.endTask).post(body2)
                .build();
        Headers headers = request.headers();
        Log.i("RoundedImageView", "requestMCard: ------>" + headers.names());
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                runOnUiThread(() -> toast("上传错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        Intent intent = getIntent();
                        setResult(5, intent);
                        finish();
                    } else {
                        runOnUiThread(() -> toast("上传错误"));
                    }
                } catch (JSONException e) {
                    runOnUiThread(() -> toast("上传错误"));
                }


            }
        });
    }

    /**
     * Hides the soft keyboard of v's window when the input manager reports it is active. It runs
     * before the count popup is shown.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


}
