/*
 * Lets the user write text and pick up to eight images, uploads the images through
 * UploadPresenter, then submits the text with the returned paths as a training result for the id
 * from the intent. imagePath holds picked local paths plus an empty-string slot while fewer than
 * eight exist, and the adapter's size counts only real images. Each onImage callback collects one
 * uploaded path; once as many have arrived as there are images, upData submits, and onUpSuccess
 * closes the screen.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.UploadImageAdapter;
import cn.melvirio.garmerix.component.DaggerMyCentComponent;
import cn.melvirio.garmerix.model.MyCentModule;
import cn.melvirio.garmerix.presenter.UploadPresenter;
import cn.melvirio.garmerix.view.UploadView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UplodaResultsActivity  extends BaseActivity<UploadPresenter,UploadView> implements UploadView  , UploadImageAdapter.DelImagePath{

    private TextView tv_fabu;
    private RecyclerView recycle;
    private UploadImageAdapter adapter;
    private EditText  et_content;
    @Inject
    UploadPresenter mPresenter;
    /**
     * Local paths shown in the grid; an empty string marks the extra slot kept while fewer than 8
     * images exist.
     */
    private List<String> imagePath = new ArrayList<>();
    private String id ;
    /**
     * Paths returned by the upload, one per onImage call, in arrival order; upData sends them with
     * the text.
     */
    private List<String>  ossPath = new ArrayList<>();

    @Override
    protected void initView(FrameLayout view) {
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        et_content = (EditText) view.findViewById(R.id.et_content);
        tv_fabu = (TextView) view.findViewById(R.id.tv_fabu);
        recycle.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new UploadImageAdapter(imagePath,this);
        recycle.setAdapter(adapter);
        tv_fabu.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_content.getText().toString())){
                toast("请填写内容！");
            }else {
                // The placeholder is dropped so only real paths are uploaded and imagePath.size()
                // equals the image count onImage waits for.
                if (imagePath.contains("")){
                    imagePath.remove("");
                }
                // With no image left to upload (none picked, or all uploaded before a failed
                // submit) no image callback comes, so the result is submitted at once.
                if (imagePath.isEmpty()){
                    upData();
                }else {
                    showLoading();
                    mPresenter.upadImage(imagePath);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> path = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        path.add(media.getPath());
                    }
                    // Example: 2 images plus placeholder, 3 newly picked: the placeholder goes, 5
                    // real paths remain, a new placeholder is added and size becomes 5; at 8 or
                    // more no slot is added and size is the full count.
                    imagePath.remove("");
                    imagePath.addAll(path);
                    if (imagePath.size() < 8){
                        imagePath.add("");
                        adapter.setSize(imagePath.size()-1);
                    }else {
                        adapter.setSize(imagePath.size());
                    }
                    adapter.setNewData(imagePath);
                    break;
            }
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.upload_activity;
    }

    @Override
    protected void initInjector() {

        DaggerMyCentComponent.builder()
                        .mainComponent(MainActivity.getComponent())
                        .myCentModule(new MyCentModule())
                        .build()
                        .inject(this);
    }

    @Override
    protected void doDoes() {
        // imagePath starts empty here, so this adds the slot and sets size to 0.
        if (imagePath.size() < 8){
            imagePath.add("");
            adapter.setSize(imagePath.size()-1);
        }else {
            adapter.setSize(imagePath.size());
        }
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected UploadPresenter createPresenter() {
        // Returns the injected field, so it is only non-null after initInjector has run.
        return mPresenter;
    }

    @Override
    public void onImage(String image) {
        ossPath.add(image);
        // Example: 3 images submitted, so imagePath holds 3 and size is 3; the third callback
        // makes ossPath 3 and submits. With 8 images the fixed count 8 is used instead.
        if (imagePath.size() < 8){
            if (ossPath.size()==adapter.getSize()){
                dismissLoading();
                upData();
            }
        }else {
            if (ossPath.size() == 8){
                dismissLoading();
                upData();
            }
        }
    }


    @Override
    public void onUpSuccess() {
        toast("上传成功");
        finish();
    }

    private void upData() {
        mPresenter.addTrainingResult(id,ossPath,et_content.getText().toString());
    }

    @Override
    public void onImagePath(int index) {
        imagePath.remove(index);
        // Lowering size by one keeps it in step with the real images still shown.
        adapter.setSize(adapter.getSize()-1);
        //删除图片，通知刷新
        adapter.notifyDataSetChanged();
    } 
}
