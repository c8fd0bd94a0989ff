/*
 * Base page for fragments. onCreateView asks the subclass for its layout, builds the root view,
 * binds it with Butter Knife and then calls onBindView; onDestroyView releases the binding.
 * Subclasses can use their bound fields inside onBindView but not earlier. The class also offers
 * Glide image loading and a login check through AppConfig.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates the layout that setLayout names (a layout id or a View), binds its views and
 * hands over to onBindView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder = null;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle saveInstanceState, View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Object layout = setLayout();
        final View rootView;
        // An int layout id arrives boxed as an Integer; for example, returning R.layout.x inflates
        // that layout against container without attaching it. A View is used as it is.
        if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            rootView = (View) layout;
        } else {
            // Any other value, including null, throws.
            throw new ClassCastException("setLayout() type must be int or View!");
        }
        // Binding before onBindView means the annotated fields are already set when the subclass
        // uses them.
        mUnbinder = ButterKnife.bind(this, rootView);
        onBindView(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is still null if onCreateView never reached the bind step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void loadImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * The same placeholder shows while loading and stays in place if loading fails.
     */
    protected void loadImg(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public boolean isLogin() {
        return AppConfig.isLogin();
    }
}
