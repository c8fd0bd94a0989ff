/*
 * Shows one opinion in detail. doDoes passes the "id" extra to the presenter, and
 * onOpinionsDetails fills the title and content texts, a vertical list of link strings, and a
 * horizontal strip of images with a count label. Both lists start empty in initView and are
 * replaced wholesale when the details arrive.
 */
package cn.melvirio.garmerix.webComments;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.adapter.ImageTaskShowAdapter;
import cn.melvirio.garmerix.webComments.adapter.UrlPathAdapter;
import cn.melvirio.garmerix.webComments.entity.OpinionsDetails;
import cn.melvirio.garmerix.webComments.presenter.OpinionsDetailsPresenter;
import cn.melvirio.garmerix.webComments.view.OpinionsDetailsView;

import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OpinionsDetailsActivity extends BaseActivity<OpinionsDetailsPresenter, OpinionsDetailsView>
        implements OpinionsDetailsView {
    private TextView tvTaskName, tvContent,tvImageSize;
    private RecyclerView rl_url, rlTaskImage;

    /**
     * These fields start as empty lists. onOpinionsDetails points them at the response's lists and
     * hands those to the adapters with setNewData.
     */
    private List<String> urlPath;
    private UrlPathAdapter urlPathAdapter;
    private List<String> imagePath;
    private ImageTaskShowAdapter imageAdapter;
    @Override
    protected int attachLayoutRes() {
        return R.layout.opinions_details_activity;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        tvTaskName = (TextView) viewContent.findViewById(R.id.tv_task_name);
        tvContent = (TextView) viewContent.findViewById(R.id.tv_content);
        rl_url = (RecyclerView) viewContent.findViewById(R.id.rl_url);
        rlTaskImage = (RecyclerView) viewContent.findViewById(R.id.task_image);
        tvImageSize = (TextView) viewContent.findViewById(R.id.tv_image_size);

        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());

        urlPath = new ArrayList<>();
        rl_url.setLayoutManager(new LinearLayoutManager(this));
        urlPathAdapter = new UrlPathAdapter(urlPath, this);
        rl_url.setAdapter(urlPathAdapter);


        imagePath = new ArrayList<>();
        imageAdapter = new ImageTaskShowAdapter(imagePath, this);

        // Horizontal orientation lays the images out in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlTaskImage.setLayoutManager(manager);
        rlTaskImage.setAdapter(imageAdapter);

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // The caller must put the opinion's id in the intent under "id"; without it, the presenter
        // receives null.
        String id = getIntent().getStringExtra("id");
        mPresenter.requestOpinions(id);
    }

    @Override
    protected OpinionsDetailsPresenter createPresenter() {
        return new OpinionsDetailsPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onOpinionsDetails(OpinionsDetails opinionsDetails) {
        // Title, content, links and images all come from the response's data object.
        OpinionsDetails.DataBean data = opinionsDetails.getData();
        tvTaskName.setText(data.getTitle());
        tvContent.setText(data.getContent());
        urlPath = data.getLinkList();
        urlPathAdapter.setNewData(urlPath);
        imagePath = data.getImageList();
        // When the response has no image list, the image strip and the count label keep their
        // previous state. Otherwise the label shows the count followed by 张图, e.g. "3张图" for three
        // images.
        if (imagePath != null) {
            imageAdapter.setNewData(imagePath);
            tvImageSize.setText(imagePath.size() + "张图");
        }
    }
}
