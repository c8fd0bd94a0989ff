/*
 * Builds the screen in onCreate: it sets the content from setLayout, binds the ButterKnife fields
 * to it, and then calls onBindView, so subclasses can use bound views there. The binding is
 * released in onDestroy. Glide helpers and a login check are given to subclasses.
 */
package cn.melvirio.garmerix.webComments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmeRix.baselibrary.base.config.AppConfig;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout that setLayout names (a layout id or a View), binds its views and
 * hands over to onBindView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set from the runtime class, so every subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder = null;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An int layout id returned by setLayout arrives boxed as an Integer.
        final Object layout = setLayout();
        if (layout instanceof Integer) {
            setContentView((Integer) layout);
        } else if (layout instanceof View) {
            setContentView((View) layout);
        } else {
            // Any other return value, null included, stops the screen from being created.
            throw new ClassCastException("setLayout() type must be int or View!");
        }
        // Binding must come after setContentView, because it looks up views in the content that
        // was just set.
        mUnbinder = ButterKnife.bind(this);
        // Called last, so the bound fields are already set when the subclass runs.
        onBindView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // unbind sets the bound fields back to null, so views must not be touched after
            // destruction.
            mUnbinder.unbind();
        }
    }

    protected void loadImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    protected void loadImg(String url, ImageView imageView, int placeholder) {
        // The placeholder doubles as the error image, so a failed load looks the same as one still
        // loading.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public boolean isLogin() {
        return AppConfig.isLogin();
    }
}
