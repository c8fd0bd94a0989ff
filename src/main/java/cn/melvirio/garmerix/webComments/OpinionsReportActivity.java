/*
 * Collects a title, a description, up to nine images and up to nine links, and submits them
 * through the presenter as an opinion report. Both lists use a blank entry "" as a placeholder. In
 * the image grid it is the add slot, and in the link list it is the row waiting for input. On
 * submit, if images remain after the placeholder is dropped, the presenter uploads them first and
 * calls back onImagePath, which builds the request map. Otherwise doDoes builds the map itself,
 * and both paths join entries with "|" and end in createOpinions.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.adapter.TaskChooseImageAdapter;
import cn.melvirio.garmerix.webComments.adapter.UrlListAdapter;
import cn.melvirio.garmerix.webComments.presenter.OpinionsReportPresenter;
import cn.melvirio.garmerix.webComments.view.OpinionsReportView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpinionsReportActivity extends com.garmeRix.baselibrary.base.BaseActivity<OpinionsReportPresenter, OpinionsReportView> implements OpinionsReportView, TaskChooseImageAdapter.onImageSelectItem, UrlListAdapter.urlEditChange {

    private SwipeRecyclerView rlUrlList;
    private UrlListAdapter adapter;
    /**
     * Backing list for the link adapter: it starts with one "" row and gains another "" each time
     * the add button passes its checks.
     */
    private List<String> urlPath;

    private RecyclerView rlImage;
    /**
     * Image paths for the grid, where a trailing "" is the add slot while fewer than nine images
     * are held.
     */
    private List<String> imagePath;
    private TaskChooseImageAdapter imageAdapter;

    //添加url
    private ImageView ivAddUrl;
    //提交
    private TextView tv_submit;
    //标题
    private EditText etTitle;
    //内容
    private EditText etContent;

    @Override
    protected OpinionsReportPresenter createPresenter() {
        return new OpinionsReportPresenter();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.opinions_report_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView(FrameLayout bodyLayout) {
        rlUrlList = bodyLayout.findViewById(R.id.rl_url);

        rlImage = bodyLayout.findViewById(R.id.rl_image);
        ivAddUrl = bodyLayout.findViewById(R.id.iv_add_url);
        tv_submit = bodyLayout.findViewById(R.id.tv_submit);
        etTitle = bodyLayout.findViewById(R.id.et_title);
        etContent = bodyLayout.findViewById(R.id.et_content);

        // Three columns, so nine images fill three rows.
        rlImage.setLayoutManager(new GridLayoutManager(this, 3));

        // Seeded with a single placeholder, so the grid first shows only the add slot.
        imagePath = new ArrayList<>();
        imagePath.add("");
        imageAdapter = new TaskChooseImageAdapter(imagePath, this);

        rlImage.setAdapter(imageAdapter);


        // The link list likewise starts with one blank row ready for input.
        urlPath = new ArrayList<>();
        urlPath.add("");

        rlUrlList.setLayoutManager(new LinearLayoutManager(this));// 布局管理
        rlUrlList.setOnItemMenuClickListener(mItemMenuClickListener);
        rlUrlList.setSwipeMenuCreator(mSwipeMenuCreator);

        adapter = new UrlListAdapter(urlPath, this, true, true);
        rlUrlList.setAdapter(adapter);
        ivAddUrl.setOnClickListener(v -> {
            // A new row is added when the list is empty or once the last row has text, so at most
            // one blank row sits at the end. The limit of 9 counts that last filled row too.
            if (adapter.getData().isEmpty() || !TextUtils.isEmpty(adapter.getData().get(adapter.getData().size() - 1))) {
                // With nine rows whose last is filled, the toast is shown; with eight filled rows,
                // a ninth blank row is added.
                if (adapter.getData().size() >= 9) {
                    toast("最多只能放9条连接");
                } else {
                    // Appends to urlPath and hands that same list back to the adapter so it
                    // redraws.
                    urlPath.add("");
                    adapter.setNewData(urlPath);
                }
            }
        });
        bodyLayout.findViewById(R.id.ib_back).setOnClickListener(view -> finish());

    }

    /**
     * 菜单点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        int adapterPosition = menuBridge.getPosition();
        // Only the right-side menu deletes, and mSwipeMenuCreator puts its single button there;
        // removal uses the listener's position argument.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            adapter.remove(position);
        }
    };

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Button size comes from dimension resources, converted to pixels for the current screen.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_40);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。

    };

    @Override
    protected void doDoes() {
        tv_submit.setOnClickListener(view -> {
            // The title is checked before the content, so only the first missing field is
            // reported.
            if (TextUtils.isEmpty(etTitle.getText().toString())) {
                toast("请输入标题");
            } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                toast("请输入描述任务内容");
            } else {
                // The loading indicator shown here is dismissed in onError or onCreateSuccess.
                this.showLoading();
                imagePath = imageAdapter.getData();
                // remove("") drops only the first blank entry, which is the single add slot.
                if (imagePath.contains("")) {
                    imagePath.remove("");
                }
                // With images, the upload runs first and the form is sent later from onImagePath.
                if (imagePath.size() > 0) {
                    mPresenter.updateImageUrl(imagePath);
                } else {
                    Map<String,String> map = new HashMap<>();
                    map.put("title",etTitle.getText().toString());
                    map.put("content",etContent.getText().toString());

                    // Links are joined with "|" and no trailing separator, so ["a","b"] becomes
                    // "a|b"; the links key is left out when no link remains.
                    List<String> data = adapter.getData();
                    if (data.contains("")) {
                        data.remove("");
                    }
                    if (data.size()>0) {
                        StringBuilder buffer1 = new StringBuilder();
                        for (int i = 0; i < data.size(); i++) {
                            if (i==data.size()-1) {
                                buffer1.append(data.get(i));
                            }else {
                                buffer1.append(data.get(i)).append("|");
                            }
                        }
                        map.put("links", buffer1.toString());
                    }
                    mPresenter.createOpinions(map);
                }
            }
        });
    }

    @Override
    public void imageSelectItem() {
        // Counts images already held without the placeholder. For example, ["x","y",""] gives
        // 9-(3-1)=7 more that may be picked.
        int itemCount = 0;
        if (imagePath.contains("")) {
            itemCount = 9 - (imagePath.size() - 1);
        } else {
            itemCount = 9 - imagePath.size();
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(itemCount)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled, so a cancelled picker leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //相册
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The placeholder is removed first so new paths follow existing images, then
                    // re-added only below nine: 7 held plus 2 picked gives 9 and no add slot.
                    if (imagePath.contains("")) {
                        imagePath.remove("");
                    }
                    for (LocalMedia media : selectList) {
                        imagePath.add(media.getPath());
                    }
                    if (imagePath.size() < 9) {
                        imagePath.add("");
                    }
                    imageAdapter.setNewData(imagePath);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void imageDeleteItem(int position) {
        // After a removal, the add slot comes back if the grid holds fewer than nine and has none;
        // deleting one of nine images leaves eight plus the slot.
        imageAdapter.remove(position);
        if (imageAdapter.getData().size() < 9 && !imageAdapter.getData().contains("")) {
            imageAdapter.getData().add("");
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void EditChange(int position, String urlContext) {
        // When the list holds more than one entry, an edit reported for any row but the last
        // removes that row; a lone row or the last row is kept.
        if (urlPath.size() != 1) {
            if (position != adapter.getData().size() - 1) {
                adapter.remove(position);
            }
        }
    }

    @Override
    public void onImagePath(List<String> imageList) {
        // Receives the image list from the upload; images are joined like links, so ["u1","u2"]
        // becomes "u1|u2".
        Map<String,String> map = new HashMap<>();
        map.put("title",etTitle.getText().toString());
        map.put("content",etContent.getText().toString());

        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            if (i==imageList.size()-1) {
                buffer.append(imageList.get(i));
            }else {
                buffer.append(imageList.get(i)).append("|");
            }
        }
        map.put("images", buffer.toString());
        // Link handling repeats the submit path in doDoes: the blank row is dropped and links are
        // added only when any remain.
        List<String> data = adapter.getData();
        if (data.contains("")) {
            data.remove("");
        }
        if (data.size()>0) {
            StringBuilder buffer1 = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                if (i==data.size()-1) {
                    buffer1.append(data.get(i));
                }else {
                    buffer1.append(data.get(i)).append("|");
                }
            }
            map.put("links", buffer1.toString());
        }
        mPresenter.createOpinions(map);
    }

    @Override
    public void onError() {
        // Only the loading indicator is cleared, and the form keeps its input for another submit.
        this.dismissLoading();
    }

    @Override
    public void onCreateSuccess() {
        this.dismissLoading();
        toast("创建成功");
        // The screen closes after the success toast.
        this.finish();
    }
}
