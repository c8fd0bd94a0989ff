/*
 * Shows one association. It reads the "id" extra, sends it to HttpMethods.info through a
 * ProgressSubscriber, and on a code-200 answer fills in the name, level rating, tag line and logo;
 * any other code shows a toast. The views are looked up once in initView and captured by the
 * listener that runs when the answer arrives.
 */
package cn.melvirio.garmerix.second.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.AddGfBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;

import com.bumptech.glide.Glide;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * One association (extra "id"): its name, logo, level and tags.
 */
public class GFDetailsActivty extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_gf_details;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView tvName = viewContent.findViewById(R.id.tv_gf_name);
        TextView tvTags = viewContent.findViewById(R.id.tv_gf_tags);
        ImageView ivLogo = viewContent.findViewById(R.id.iv_logo);
        RatingBar rating = viewContent.findViewById(R.id.rating);
        SubscriberOnNextListener<BaseBean<AddGfBean>> onNextListener = baseBean -> {
            if (200 == baseBean.getCode()) {
                AddGfBean bean = baseBean.getData();
                tvName.setText(bean.getName());
                // getLevel is passed straight to the RatingBar as its star rating.
                rating.setRating(bean.getLevel());
                // Without a tag list, tvTags keeps whatever text the layout gave it.
                if (bean.getList() != null) {
                    // Tags are joined with single spaces, so ["air", "sea"] shows as "air sea".
                    tvTags.setText(TextUtils.join(" ", bean.getList()));
                }
                // Glide is started with this activity, so the image load follows the activity's
                // lifecycle.
                Glide.with(this).load(bean.getLogo()).into(ivLogo);
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        // getStringExtra returns null when the extra is absent, so the request is then sent with a
        // null id.
        map.put("id", getIntent().getStringExtra("id"));
        HttpMethods.getInstance().info(new ProgressSubscriber<>(onNextListener, this, true), map);
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
