/*
 * Full-screen pager of zoomable images, opened from another screen through its intent. doDoes
 * reads either a list of image URL strings ("images") or a list of parcelable detail items
 * ("ImgsBean") and builds the matching PagerAdapter. A page-change listener keeps a
 * "current/total" counter in sync, and the download text saves the current page's image through
 * ImageLoader. Each adapter page loads its bitmap with Glide on the AppExecutors network executor
 * and hands it to a SubsamplingScaleImageView on the UI thread. doDoes relies on the pager and
 * text views that initView looks up.
 */
package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.PracticeDetails;
import cn.melvirio.garmerix.utils.AppExecutors;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ShowBigImageActivity extends BaseActivity {

    private ViewPager vp_image;
    private TextView tv_image_page, tv_download_img;
    /**
     * Size of the list currently shown; the page-change listeners read it to build the counter
     * text. If both extras are present, the second branch overwrites it.
     */
    private int pageMax;

    /**
     * Set in doDoes and used as the context when the save click handlers call
     * ImageLoader.saveImage.
     */
    private Activity mActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        super.initView(viewContent);
        View status_bar_view = viewContent.findViewById(R.id.status_bar_view);
        // Gives the placeholder view in the layout the status bar's height, so the header sits
        // below the transparent status bar instead of under it.
        ImmersionBar.setStatusBarView(this, status_bar_view);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparency)
                .navigationBarEnable(false)
                .init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        vp_image = (ViewPager) viewContent.findViewById(R.id.vp_image);
        tv_image_page = (TextView) viewContent.findViewById(R.id.tv_image_page);
        tv_download_img = (TextView) viewContent.findViewById(R.id.tv_download_img);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        mActivity = this;
        Intent intent = getIntent();
        // Index of the image to show first; it is 0 when the caller passes no "page" extra.
        int page = intent.getIntExtra("page", 0);

        ArrayList<String> images = intent.getStringArrayListExtra("images");// 接收存储图片的list
        List<PracticeDetails.DataBean.ImgsBean.ListBean> imgsBean = intent.getParcelableArrayListExtra("ImgsBean");
        Log.i("imgsBean", "doDoes: " + imgsBean);
        // Branch for plain URL strings. If both extras are non-empty, the ImgsBean branch below
        // also runs and replaces this adapter, counter text and save handler; both listeners stay
        // registered and write the same text.
        if (images != null && images.size() > 0) {
            pageMax = images.size();
            // Keeps every page alive once it is created, so swiping back never runs
            // instantiateItem and its Glide load again; memory grows with the number of images.
            vp_image.setOffscreenPageLimit(pageMax);
            // Always starts at 1, whatever the requested page; setCurrentItem below corrects the
            // counter through the listener.
            tv_image_page.setText("1/" + pageMax);
            PhotoBeanAdapter adapter = new PhotoBeanAdapter(images);
            vp_image.setAdapter(adapter);
            vp_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tv_image_page.setText((position + 1) + "/" + pageMax);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Called after the listener is registered, so the selection change fires
            // onPageSelected. With page 2 of 5 images the counter shows "3/5"; with page 0 nothing
            // changes and the initial "1/5" stays.
            vp_image.setCurrentItem(page);
            // 保存图片
            tv_download_img.setOnClickListener(v -> ImageLoader.saveImage(mActivity, images.get(vp_image.getCurrentItem())));
        }
        // Branch for detail items; each item supplies its image URL through getIcon and the text
        // shown under the image through getIntroduceContent.
        if (imgsBean != null && imgsBean.size() > 0) {
            pageMax = imgsBean.size();
            vp_image.setOffscreenPageLimit(pageMax);
            tv_image_page.setText("1/" + pageMax);
            PhotoAdapter adapter = new PhotoAdapter(imgsBean);
            vp_image.setAdapter(adapter);
            vp_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tv_image_page.setText((position + 1) + "/" + pageMax);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            vp_image.setCurrentItem(page);
            // 保存图片
            tv_download_img.setOnClickListener(v -> ImageLoader.saveImage(mActivity, imgsBean.get(vp_image.getCurrentItem()).getIcon()));
        }
    }


    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    /**
     * Pages for detail items: each page inflates image_show_item, which holds a zoomable image
     * above an introduction text.
     */
    public class PhotoAdapter extends PagerAdapter {

        private List<PracticeDetails.DataBean.ImgsBean.ListBean> list;

        public PhotoAdapter(List<PracticeDetails.DataBean.ImgsBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view that instantiateItem returned, so identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without a parent, so addView below gives it match-parent width and height
            // explicitly.
            View inflate = getLayoutInflater().inflate(R.layout.image_show_item, null);
            SubsamplingScaleImageView icon = inflate.findViewById(R.id.image_icon);
            TextView jieshao = inflate.findViewById(R.id.tv_jianshao);
            // submit().get() blocks until the bitmap is decoded, so the load runs on the network
            // executor. Only the setImage call is posted back with runOnUiThread, because views
            // may only be touched on the main thread. If the load fails, the stack trace is
            // printed and the page shows no image.
            AppExecutors.getInstance().networkIO().execute(() -> {
                try {
                    Bitmap bitmap = Glide.with(ShowBigImageActivity.this)
                            .asBitmap()
                            .load(list.get(position).getIcon())
                            .submit().get();
                    runOnUiThread(() -> {
                        icon.setImage(ImageSource.bitmap(bitmap));
                    });
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            });
            // The text is set right away; it does not wait for the background image load.
            jieshao.setText(list.get(position).getIntroduceContent());
            container.addView(inflate,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }

    /**
     * Pages for plain URL strings; each page is a bare SubsamplingScaleImageView created in code,
     * with no text.
     */
    public class PhotoBeanAdapter extends PagerAdapter {

        private List<String> list;

        PhotoBeanAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, final int position) {
            // Created with the activity as its context; container.addView below gives it the
            // container's default layout params.
            final SubsamplingScaleImageView view = new SubsamplingScaleImageView(ShowBigImageActivity.this);
            String path = list.get(position);
            AppExecutors.getInstance().networkIO().execute(() -> {
                try {
                    Bitmap bitmap = Glide.with(ShowBigImageActivity.this)
                            .asBitmap()
                            .load(path)
                            .submit().get();
                    runOnUiThread(() -> {
                        view.setImage(ImageSource.bitmap(bitmap));
                    });
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }
}
