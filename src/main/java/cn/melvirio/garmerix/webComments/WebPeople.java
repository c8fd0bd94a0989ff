/*
 * Shows a profile head image chosen by the "image" intent extra, plus a button that opens
 * WebRenzhen. It has no presenter.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class WebPeople extends BaseActivity {
  CircleImageView web_head;
    @Override
    protected void initView(FrameLayout viewContent) {
        web_head=viewContent.findViewById(R.id.web_head);
        Intent intent = getIntent();
        // The "image" extra must be present, since equals is called on it. "1" loads
        // icon_head_image2 and "2" loads icon_head_image1. Any other value is passed to
        // ImageLoader as the image source.
        if (intent.getStringExtra("image").equals("1")){
            ImageLoader.load(R.mipmap.icon_head_image2,web_head);
        }else if (intent.getStringExtra("image").equals("2")){
            ImageLoader.load(R.mipmap.icon_head_image1,web_head);
        }else {
            ImageLoader.load(intent.getStringExtra("image"),web_head);
        }
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        viewContent.findViewById(R.id.tv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebPeople.this,WebRenzhen.class));
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.web_people;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
