/*
 * Collects a post of one of three kinds (type 1, 2 or 3), with a category, title, body and images
 * or a video, and submits it through AddNewsPresenter. The category wheel for the current type is
 * built lazily: the first tap asks the presenter for the list, and the matching setter builds and
 * shows the dialog. A pick comes back through onCallback, which stores category_id and
 * category_name. addNews checks the input and uploads the media first. The upload success
 * callbacks then send the post with the returned URLs, and addNewsSuccess broadcasts the result
 * and finishes. The field type is shared by all of these steps and can change mid-session through
 * the type wheel.
 */
package cn.melvirio.garmerix.ui.third.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.StringWheelDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.CollectCategoryList;
import cn.melvirio.garmerix.bean.SoldierType;
import cn.melvirio.garmerix.bean.StudyRaceTopicList;
import cn.melvirio.garmerix.dialog.UploadImgVideoDialog;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.presenter.AddNewsPresenter;
import cn.melvirio.garmerix.ui.user.CompleteUserInfoActivity;
import cn.melvirio.garmerix.view.AddNewsView;
import cn.melvirio.wximageselector.view.PhotoPickerGridView;

import com.anthonycr.grant.PermissionsResultAction;
import com.cjt2325.cameralibrary.JCameraViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

public class AddNewsActivity extends BaseActivity<AddNewsPresenter> implements AddNewsView,
        View.OnClickListener, OnCallbackListener, UploadImgVideoDialog.OnUploadImgVideoListener {

    /**
     * Defaults to 1 when the intent has no extra. It drives the labels, the media rules, which
     * category list is used and the upload model tag. A value outside 1 to 3 leaves setNewsType
     * and the category switch doing nothing.
     */
    private int type;// 1红色收藏 2学习竞赛 3永远的兵

    private TextView tv_news_type;// 发布类型
    private TextView tv_category_title;// 顶部分类标题
    private TextView tv_category_name;// 选择的分类名称
    private EditText et_title;// 标题
    private EditText et_content;// 内容
    private TextView tv_image_video;// 图片视频标题
    private PhotoPickerGridView mPhotoPickerGridView;// 视频图片选择
    private TextView tv_add_news;// 发布新闻

    @Override
    public void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 1);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("发布").setLineHeight(0)
                .setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_add_news);
    }

    @Override
    public void initView() {
        super.initView();
        tv_news_type = (TextView) findViewById(R.id.tv_news_type);
        tv_category_title = (TextView) findViewById(R.id.tv_category_title);
        tv_category_name = (TextView) findViewById(R.id.tv_category_name);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_image_video = (TextView) findViewById(R.id.tv_image_video);
        mPhotoPickerGridView = (PhotoPickerGridView) findViewById(R.id.mPhotoPickerGridView);
        tv_add_news = (TextView) findViewById(R.id.tv_add_news);

        tv_category_name.setOnClickListener(this);
        tv_add_news.setOnClickListener(this);

        // Must run after every findViewById above, because setNewsType writes into these views and
        // configures the picker grid.
        setNewsType();

        // The grid delegates image loading to the app-wide loader and reports
        // REQUEST_CODE_PHOTO_PICKER as its request code, so the picker's result returns through
        // onActivityResult and is handed back to the grid with addData.
        mPhotoPickerGridView.setImageLoader(new PhotoPickerGridView.DefaultPhotoPickerImageLoader() {

            @Override
            public void loadImage(String path, ImageView iv) {
                MyApplication.imageLoader.loadImage(path, iv);
            }

            @Override
            public int getRequestCode() {
                return REQUEST_CODE_PHOTO_PICKER;
            }

            @Override
            public boolean isUploadSelf() {
                return true;
            }

            @Override
            public void onClickAddPic() {
                // Camera, microphone and storage are requested together because the add button can
                // lead to video capture with sound, not only to picking photos.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Type 2 allows only images, so it goes straight to the photo picker. The
                        // picker also opens directly once any photo is present. For example, type
                        // 1 with zero photos shows the image-or-video dialog, but type 1 with one
                        // photo opens the picker, so a video can then no longer be added from
                        // here.
                        if (type == 2 || mPhotoPickerGridView.getPhotoSize() > 0) {
                            mPhotoPickerGridView.uploadPics();
                        } else {
                            // The dialog is created once and reused; its choice comes back to this
                            // activity through onUploadImgVideo.
                            if (dialogUpload == null) {
                                dialogUpload = new UploadImgVideoDialog(mActivity);
                                dialogUpload.setOnUploadImgVideoListener(AddNewsActivity.this);
                            }
                            dialogUpload.showDialog();
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        // This runs for each denied permission, so the same toast is shown
                        // whichever of the three was refused.
                        AtyUtils.showShort(mActivity, "请开启拍摄权限", false);
                    }
                });
            }
        });
    }

    @Override
    public AddNewsPresenter initPresenter() {
        return new AddNewsPresenter();
    }

    @Override
    public void onAttachView() {
        // Attaching the view lets the presenter deliver lists, upload results and the post result
        // to the callbacks below.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
    }

    // 上传类型
    private UploadImgVideoDialog dialogUpload;

    @Override
    public void onUploadImgVideo(int type) {
        if (type == 1) {// 拍摄视频
            startActivityForResult(new Intent(mActivity, JCameraViewActivity.class)
                    .putExtra("state", 259)
                    .putExtra("duration", 16 * 1000), REQUEST_CODE_VIDEO_PICKER);
        } else if (type == 2) {// 从相册选取
            mPhotoPickerGridView.uploadPics();
        }
    }

    // 选择图片
    private static final int REQUEST_CODE_PHOTO_PICKER = 11;
    // 拍摄视频或照片
    private static final int REQUEST_CODE_VIDEO_PICKER = 12;
    /**
     * Request code for the identity-completion screen; a successful return from it retries
     * addNews.
     */
    private static final int REQUEST_CODE_COMPLETE_USER_INFO = 666;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data are dropped for every request code. So
        // leaving the identity screen without RESULT_OK and an intent does not resubmit the post.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO_PICKER:
                    mPhotoPickerGridView.addData(data);
                    break;
                case REQUEST_CODE_VIDEO_PICKER:
                    // This local type is the kind of capture the camera screen returned: 2 means a
                    // photo and 1 means a video. Only the video path is passed on to the grid.
                    int type = data.getIntExtra("type", 0);
                    if (type == 2) {
                        String image_path = data.getStringExtra("image_path");
                        // A single captured photo is wrapped in a list because addPhotos takes a
                        // list of paths.
                        ArrayList<String> photos = new ArrayList<String>();// 储存照片地址的集合
                        photos.add(image_path);
                        mPhotoPickerGridView.addPhotos(photos);
                    } else if (type == 1) {
                        String video_path = data.getStringExtra("video_path");
                        String video_path_img = data.getStringExtra("video_path_img");
                        long video_duration = data.getLongExtra("video_duration", 0);
                        mPhotoPickerGridView.addVideo(video_path);
                    }
                    break;
                case REQUEST_CODE_COMPLETE_USER_INFO:
                    addNews();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_news:// 发布
                // Only type 3 needs the stored "user_id_pic" flag, which is read with false as its
                // default. Without it the user is sent to complete their info, and the post is
                // submitted when that screen returns OK.
                if (type == 3) {
                    Object id_pic = SpUtils.getData(mActivity, "user_id_pic", false);
                    if ((boolean) id_pic) {
                        addNews();
                    } else {
                        AtyUtils.showShort(mActivity, "请先进行身份认证", false);
                        startActivityForResult(new Intent(mActivity, CompleteUserInfoActivity.class),
                                REQUEST_CODE_COMPLETE_USER_INFO);
                    }
                } else {
                    addNews();
                }
                break;
            case R.id.tv_category_name:// 选择分类-类别-兵种
                // The first tap fetches the list for the current type, and the matching setter
                // then builds and shows the dialog; later taps reuse it. If the fetched list is
                // empty, no dialog is built, so the next tap fetches again.
                switch (type) {
                    case 1:// 红色收藏
                        if (dialogCate == null) {
                            mPresenter.getCategoryList();
                        } else {
                            dialogCate.showDialog();
                        }
                        break;
                    case 2:// 学习竞赛
                        if (dialogTopic == null) {
                            mPresenter.getTopicList();
                        } else {
                            dialogTopic.showDialog();
                        }
                        break;
                    case 3:// 永远的兵
                        if (dialogSoldier == null) {
                            mPresenter.getSoldierType();
                        } else {
                            dialogSoldier.showDialog();
                        }
                        break;
                }
                break;
            case R.id.tv_news_type:// 选择发布类型
                if (dialogType == null) {
                    // Built once with three entries; onCallback maps positions 0, 1 and 2 to types
                    // 1, 2 and 3, so this order must match the type numbering.
                    dialogType = new StringWheelDialog(mActivity, this, TYPE_NEWS_TYPE);
                    List<String> list = new ArrayList<String>();
                    list.add("红色收藏");
                    list.add("学习竞赛");
                    list.add("永远的兵");
                    dialogType.showStringWheelDialog("发布类型", list);
                } else {
                    dialogType.showDialog();
                }
                break;
        }
    }

    /**
     * Syncs the labels and the picker's media rules to the current type and blanks the shown
     * category name. It is called at startup and after each pick on the type wheel.
     */
    private void setNewsType() {
        switch (type) {
            case 1:// 红色收藏
                tv_news_type.setText("红色收藏");
                tv_category_title.setText("发布分类");
                tv_category_name.setText(null);
                tv_image_video.setText("请上传视频或图片");
                // Types 1 and 3 allow a video of up to 15 seconds. Type 2 disables video and
                // clears any video already chosen, since it may only carry images.
                mPhotoPickerGridView.setVideo(true);
                mPhotoPickerGridView.setVideoDuration(15);// 视频时长
                break;
            case 2:// 学习竞赛
                tv_news_type.setText("学习竞赛");
                tv_category_title.setText("发布话题");
                tv_category_name.setText(null);
                tv_image_video.setText("请上传图片");
                mPhotoPickerGridView.setVideo(false);
                mPhotoPickerGridView.setVideoDuration(0);
                mPhotoPickerGridView.clearVideo();
                break;
            case 3:// 永远的兵
                tv_news_type.setText("永远的兵");
                tv_category_title.setText("选择兵种");
                tv_category_name.setText(null);
                tv_image_video.setText("请上传视频或图片");
                mPhotoPickerGridView.setVideo(true);
                mPhotoPickerGridView.setVideoDuration(15);
                break;

        }
    }

    /**
     * Holds the value or id taken from whichever list was picked from. While it is empty, addNews
     * stops at the first check.
     */
    private String category_id;// 选中分类id
    private StringWheelDialog dialogType;// 选择发布类型
    // categoryId 1红色收藏分类id 2发布话题对应id 3选择兵种id
    private static final int TYPE_NEWS_TYPE = 1;// 发布类型

    // 红色收藏-分类
    private StringWheelDialog dialogCate;
    /**
     * The fetched lists are kept so onCallback can turn a wheel position back into the record's id
     * or value.
     */
    private List<CollectCategoryList> datasCate;
    private static final int TYPE_NEWS_CATE = 2;// 分类

    // 学习竞赛-话题
    private StringWheelDialog dialogTopic;
    private List<StudyRaceTopicList> datasTopic;
    private static final int TYPE_NEWS_TOPIC = 3;// 话题

    // 永远的兵-兵种
    private StringWheelDialog dialogSoldier;
    private List<SoldierType> datasSoldier;
    private static final int TYPE_NEWS_SOLDIER = 4;// 兵种

    @Override
    public void setCategoryList(List<CollectCategoryList> datas) {
        // Stored even when empty, but a dialog is built only for a non-empty list, and each call
        // replaces any earlier dialog with a new one.
        datasCate = datas;
        if (datasCate != null && datasCate.size() > 0) {
            dialogCate = new StringWheelDialog(mActivity, this, TYPE_NEWS_CATE);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < datasCate.size(); i++) {
                list.add(datasCate.get(i).label);
            }
            dialogCate.showStringWheelDialog("发布分类", list);
        }
    }

    @Override
    public void setStudyRaceTopicList(List<StudyRaceTopicList> datas) {
        datasTopic = datas;
        if (datasTopic != null && datasTopic.size() > 0) {
            dialogTopic = new StringWheelDialog(mActivity, this, TYPE_NEWS_TOPIC);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < datasTopic.size(); i++) {
                list.add(datasTopic.get(i).title);
            }
            dialogTopic.showStringWheelDialog("发布话题", list);
        }
    }

    @Override
    public void setSoldierType(List<SoldierType> datas) {
        datasSoldier = datas;
        if (datasSoldier != null && datasSoldier.size() > 0) {
            dialogSoldier = new StringWheelDialog(mActivity, this, TYPE_NEWS_SOLDIER);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < datasSoldier.size(); i++) {
                list.add(datasSoldier.get(i).label);
            }
            dialogSoldier.showStringWheelDialog("选择兵种", list);
        }
    }

    private String category_name;// 选中分类名称

    @Override
    public void onCallback(int type, Object... obj) {
        // By the casts here, every wheel passes the selected position as obj[0] and its label as
        // obj[1]. The label is saved to category_name on every pick, including picks on the type
        // wheel, and it is later sent with the post.
        int position = (int) obj[0];
        category_name = (String) obj[1];
        switch (type) {
            case TYPE_NEWS_TYPE:// 发布类型
                // Position 1 (the second entry) gives type 2, for example; setNewsType then
                // switches the labels and media rules to match.
                this.type = position + 1;
                tv_news_type.setText(category_name);
                setNewsType();
                break;
            case TYPE_NEWS_CATE:// 发布分类
                // Type 1 and type 3 lists are keyed by value, while the topic list is keyed by id.
                category_id = datasCate.get(position).value;
                tv_category_name.setText(category_name);
                break;
            case TYPE_NEWS_TOPIC:// 发布话题
                category_id = datasTopic.get(position).id;
                tv_category_name.setText(category_name);
                break;
            case TYPE_NEWS_SOLDIER:// 选择兵种
                category_id = datasSoldier.get(position).value;
                tv_category_name.setText(category_name);
                break;
        }
    }

    /**
     * 校验输入后上传图片或视频，上传成功后再提交发布
     */
    public void addNews() {// 发布
        // Checks run in order: category, title, content, then media. The missing-category toast
        // joins the category view's hint with the current category title, so its text follows the
        // post type.
        if (TextUtils.isEmpty(category_id)) {
            AtyUtils.showShort(mActivity, tv_category_name.getHint().toString()
                    + tv_category_title.getText().toString(), false);
        } else if (AtyUtils.isTextEmpty(et_title)) {
            AtyUtils.showShort(mActivity, et_title.getHint(), false);
        } else if (AtyUtils.isTextEmpty(et_content)) {
            AtyUtils.showShort(mActivity, et_content.getHint(), false);
        } else if (type == 2) {// 上传图片
            if (mPhotoPickerGridView.getPhotoSize() == 0) {
                AtyUtils.showShort(mActivity, "请上传图片", false);
            } else {
                mPresenter.uploadImg(0, mPhotoPickerGridView.getPhotoPaths(),
                        "jszs");
            }
        } else if (mPhotoPickerGridView.getPhotoSize() > 0
                || mPhotoPickerGridView.getVideo() != null) {// 上传视频图片
            String model = type == 1 ? "jpsc" : "yydb";
            // When the grid holds both a video and photos, only the video is uploaded. Nothing is
            // posted here; the post is sent from the upload success callback.
            if (mPhotoPickerGridView.getVideo() == null) {
                mPresenter.uploadImg(0, mPhotoPickerGridView.getPhotoPaths(), model);
            } else {
                mPresenter.uploadVideo(0, new File(mPhotoPickerGridView.getVideo().getPath()), model);
            }
        } else {
            AtyUtils.showShort(mActivity, "请上传视频或图片", false);
        }
    }

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {
        // Joins the uploaded URLs with "|" by appending a separator after each one and then
        // cutting the last character. For example, ["a", "b"] gives "a|b|" and then "a|b".
        String imgs = "";
        for (int i = 0; i < imgUrl.size(); i++) {
            imgs += imgUrl.get(i) + "|";
        }
        imgs = imgs.substring(0, imgs.length() - 1);
        // The video argument is empty for an image post, and the saved category_name travels with
        // the post.
        mPresenter.addNews(type, category_id, AtyUtils.getText(et_title),
                AtyUtils.getText(et_content), imgs, "", category_name);
    }

    @Override
    public void uploadVideoSuccess(int position, List<String> videoUrl) {
        // Only the first returned URL is sent as the video, and the image argument is left empty.
        mPresenter.addNews(type, category_id, AtyUtils.getText(et_title),
                AtyUtils.getText(et_content), "", videoUrl.get(0), category_name);
    }

    @Override
    public void addNewsSuccess() {
        // Broadcasts a NewsEvent with the post type on the bus, returns the same type to the
        // caller as a RESULT_OK extra, and then closes the screen.
        BusProvider.getInstance().post(new NewsEvent(type));
        setResult(Activity.RESULT_OK, new Intent().putExtra("type", type));
        finish();
    }
}
