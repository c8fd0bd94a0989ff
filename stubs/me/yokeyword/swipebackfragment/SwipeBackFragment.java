// Stand-in for SwipeBackFragment (not served): a support Fragment whose view sits in a SwipeBackLayout.
package me.yokeyword.swipebackfragment;

import android.content.Context;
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

    protected View attachToSwipeBack(View view) {
        swipeBackLayout = new SwipeBackLayout(getActivity());
        swipeBackLayout.attachToFragment(this, view);
        return swipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
