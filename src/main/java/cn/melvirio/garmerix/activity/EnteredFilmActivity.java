/*
 * Lets the user enter a work as either up to five images or one video, together with a
 * description, and submits it. The grid list imageDates holds the picked paths plus a trailing ""
 * entry, which the adapter shows as the add cell; doDoes, onActivityResult and removeImage keep
 * that placeholder present only while fewer than five images are listed. If DataServiceAns holds a
 * works bean, doDoes fills the form from it. Submitting passes the local paths to the presenter's
 * createSTS; the view callback onImagePath receives the resulting addresses, joins them and sends
 * them with upData, and onUpDataSuccess or onError then ends the loading state.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.ChooseImageAdapter;
import cn.melvirio.garmerix.entity.Production;
import cn.melvirio.garmerix.fragment.presenter.EnteredFilmPresenter;
import cn.melvirio.garmerix.fragment.view.EnteredFilmView;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.widget.dialog.ChooseImageDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作品录入页面
 */
public class EnteredFilmActivity extends BaseActivity<EnteredFilmPresenter, EnteredFilmView>
                                    implements ChooseImageAdapter.ChooseImageFace, EnteredFilmView, ChooseImageDialog.ImageTypeBack {
    private RecyclerView rlImage;
    private ChooseImageAdapter imageAdapter;
    private List<String> imageDates;
    private StringBuffer buffer;
    private Button btn_apply_save;//提交
    /**
     * "1" means the work is images and "2" means a video; it is set from the existing work's type
     * or from the picker choice, and upLoadImage and onActivityResult branch on it.
     */
    private String tpye_state;//类型状态
    private final int apply_start = 10002;
    private RelativeLayout relat_video;
    private RoundedImageView video_img;
    private RelativeLayout relat;
    private ImageButton ibImageClose;
    private List<String> imagehttps;
    private List<String> imageSize;
    /**
     * Created and attached in doDoes; every upload and submit call goes through this instance.
     */
    private EnteredFilmPresenter mPresenter;
    /**
     * Id read from the intent extra "id" and passed on to upData.
     */
    private String id;
    private EditText et_content;//描述
    private ChooseImageDialog imageDialog;
    private boolean isUpImage = false;
    private int index = 0;
    private List<String> upImage;
    //上传视频的路径
    private List<String> videoPath;
    private String video_path;
    private Production.DataBean.WorksBean production;

    @Override
    protected EnteredFilmPresenter createPresenter() {
        return new EnteredFilmPresenter();
    }

    @Override
    protected void initView(FrameLayout view) {
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());

        rlImage = (RecyclerView) view.findViewById(R.id.ry_chooseImage);
        relat_video = (RelativeLayout) view.findViewById(R.id.relat_video);
        relat = (RelativeLayout) view.findViewById(R.id.relat);
        video_img = (RoundedImageView) view.findViewById(R.id.video_img);
        ibImageClose = (ImageButton) view.findViewById(R.id.image_close);
        // Three-column grid that starts with only the "" placeholder, so a new page shows just the
        // add cell.
        rlImage.setLayoutManager(new GridLayoutManager(this, 3));
        imageDates = new ArrayList<>();
        imageDates.add("");
        imageAdapter = new ChooseImageAdapter(imageDates, this);
        rlImage.setAdapter(imageAdapter);
        btn_apply_save  = (Button) view.findViewById(R.id.btn_apply_save);
        et_content = (EditText) view.findViewById(R.id.et_content);

        // Closing the video preview clears the video path, so a later submit reports no work, and
        // shows the image grid again.
        ibImageClose.setOnClickListener(v -> {
            if (videoPath != null) {
                videoPath.clear();
            }
            rlImage.setVisibility(View.VISIBLE);
            relat.setVisibility(View.VISIBLE);
            relat_video.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_entered_film;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        mPresenter = new EnteredFilmPresenter();
        mPresenter.attachView(this);

        //点击上传按钮
        btn_apply_save.setOnClickListener(v -> {
            final String content = et_content.getText().toString();
            if ("".equals(content)) {
                toast("请填写描述信息");
            } else {
                upLoadImage();
            }
        });

        // A non-null works bean means an existing work is being edited, so the form is filled from
        // it.
        production = DataServiceAns.getInstance().getWorksBeans();
        if (production != null) {
            // The placeholder is taken out first so that the stored addresses come before it when
            // it is added back.
            imageDates.remove("");
            et_content.setText(production.getDescription());
            String url = production.getUrl();
            if (production.getType() == 1 ) {
                // 图片
                tpye_state = "1";
                // Several images are stored as one string separated by "|", the same format
                // onImagePath builds; for example "a|b" gives two entries, and split needs the
                // escaped pattern because it takes a regex.
                if (url.contains("|")) {
                    String[] split = url.split("\\|");
                    imageDates.addAll(Arrays.asList(split));
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        imageDates.add(url);
                    }
                }
                // For example, three stored addresses give four entries with the placeholder,
                // while five addresses leave no add cell.
                if (imageDates.size() < 5) {
                    imageDates.add("");
                }
                imageAdapter.setNewData(imageDates);
                imageAdapter.notifyDataSetChanged();
            } else {
                // 视频
                tpye_state = "2";
                // The stored video address becomes the video path, so submitting without a new
                // pick sends it again; the grid gets its placeholder back but stays hidden behind
                // the video preview.
                videoPath = new ArrayList<>();
                videoPath.add(url);
                imageDates.add("");
                relat_video.setVisibility(View.VISIBLE);
                relat.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void upLoadImage() {
        //先把文件上传到服务器，拿到返回的url后再提交作品
        if ("1".equals(tpye_state)) {
            // The placeholder must be gone from the uploaded copy before the count check and the
            // upload, or "" would be uploaded as a file.
            List<String> upList = new ArrayList<>(imageDates);
            if (upList.contains("")) {
                upList.remove("");
            }
            // A list that held only the placeholder is empty here, so the user is asked to add a
            // work.
            if (upList.size() == 0) {
                toast("请上传作品");
            } else {
                showLoading();
                mPresenter.createSTS(upList);
            }
        } else {
            if (videoPath == null || videoPath.size() == 0) {
                toast("请上传作品");
            } else {
                showLoading();
                mPresenter.createSTS(videoPath);
            }
        }
    }

    @Override
    public void chooseImage() {
        // Once the grid holds any image, only more images can be added. The limit is 6 minus the
        // list size: 2 images plus the placeholder give 3 entries, so 3 more may be picked,
        // reaching 5.
        if (imageDates.size()>1){
            tpye_state="1";
            PictureSelector.create(EnteredFilmActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(6-imageDates.size())
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // With only the placeholder present, the dialog asks for photo or video, and its
            // answer arrives in onImageTypeBack; the dialog is built once and reused.
            if (imageDialog==null) {
                imageDialog=new ChooseImageDialog(this,this);
            }
            imageDialog.showDialog();
        }
    }

    @Override
    public void removeImage(String item, int index) {
        // In a full grid of 5 with no placeholder, the chosen image is dropped and the add cell
        // is appended at the end.
        if (!imageDates.contains("")&& imageDates.size()==5) {
            imageDates.remove(item);
            imageDates.add("");
            imageAdapter.notifyItemRemoved(index);
            imageAdapter.notifyItemInserted(imageDates.size() - 1);
        } else {
            // Here the placeholder is already in the list, so only the image row is removed.
            // remove drops the first equal string, so a duplicate path removes only one copy.
            imageDates.remove(item);
            imageAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker is handled; a cancelled pick leaves the list
        // and the views unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // tpye_state was set just before the picker opened, so it tells whether the
                    // result holds images or a video.
                    switch (tpye_state) {
                        case "1"://照片
                            relat_video.setVisibility(View.INVISIBLE);
                            relat.setVisibility(View.VISIBLE);
                            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                            // Picked paths go before the placeholder, which is added back at the
                            // end only while fewer than 5 images are shown.
                            if (imageDates.contains("")) {
                                imageDates.remove("");
                            }
                            // For example, 2 images and the placeholder plus 3 picks give 5 images
                            // and no add cell.
                            for (LocalMedia media : selectList) {
                                imageDates.add(media.getPath());
                            }
                            if (imageDates.size()<5) {
                                imageDates.add("");
                            }
                            imageAdapter.setNewData(imageDates);
                            break;
                        case "2"://视频
                            relat_video.setVisibility(View.VISIBLE);
                            // The image grid is hidden while a video is shown, and each new pick
                            // replaces any earlier video path.
                            rlImage.setVisibility(View.GONE);
                            List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                            //因为这里的集合里面只有一个数据 所以就不用遍历 拿到第一个就行
                            ImageLoader.loadCoverImage(selectList1.get(0).getPath(), 0, video_img);
                            videoPath = new ArrayList<>();
                            //拿到视频地址
                            videoPath.add(selectList1.get(0).getPath());
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * Joins the returned addresses with "|", for example [a, b, c] becomes "a|b|c" and an empty
     * list gives "". This is the format doDoes splits, and it is sent with the description, the
     * type and the intent id.
     */
    @Override
    public void onImagePath(List<String> imageList) {
           //用上传后得到的地址拼接成以"|"分隔的字符串，再提交
            StringBuilder buffer = new StringBuilder();
            //遍历集合
            for (int i = 0; i < imageList.size(); i++) {
                if (i == imageList.size() - 1) {
                    buffer.append(imageList.get(i));
                } else {
                    buffer.append(imageList.get(i)).append("|");
                }
            }
        mPresenter.upData(buffer.toString(), et_content.getText().toString(), tpye_state, id);
    }

    @Override
    public void onError() {
        // Only the loading state is ended, so the form stays filled and the user can submit again.
        dismissLoading();
    }

    @Override
    public void onUpDataSuccess() {
        // A successful submit closes the page.
        dismissLoading();
        toast("上传成功");
        finish();
    }

    /**
     * Reached only from the dialog, which opens while the grid holds just the placeholder, so up
     * to 5 images may be picked here; a video pick is limited to one file.
     */
    @Override
    public void onImageTypeBack(String type) {
        switch (type) {
            case "1"://照片
                tpye_state="1";
                PictureSelector.create(EnteredFilmActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(6-imageDates.size())
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case "2"://视频
                tpye_state="2";
                PictureSelector.create(EnteredFilmActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }
}
