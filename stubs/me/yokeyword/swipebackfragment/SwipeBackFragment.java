// Stand-in for SwipeBackFragment (not served): a support Fragment whose view sits in a SwipeBackLayout.
package me.yokeyword.swipebackfragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class SwipeBackFragment extends Fragment {
    private SwipeBackLayout swipeBackLayout;
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    /**
     * A fragment lies over what its container already shows (the login module's fragments lie over the
     * older login's fields in activity_login): a view without a background takes the window's, and the
     * fragment's view takes the taps that reach it, so what lies under it neither shows nor gets them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView() instanceof SwipeBackLayout ? ((SwipeBackLayout) getView()).getChildAt(0) : getView();
        if (view != null && view.getBackground() == null) {
            TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            view.setBackgroundResource(a.getResourceId(0, 0));
            a.recycle();
        }
        if (getView() != null) {
            getView().setClickable(true);
        }
    }

    protected View attachToSwipeBack(View view) {
        swipeBackLayout = new SwipeBackLayout(getActivity());
        swipeBackLayout.attachToFragment(this, view);
        return swipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
