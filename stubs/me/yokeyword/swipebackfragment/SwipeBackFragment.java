// Stand-in for SwipeBackFragment (not served): a support Fragment whose view sits in a SwipeBackLayout.
package me.yokeyword.swipebackfragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class SwipeBackFragment extends Fragment {
    private SwipeBackLayout swipeBackLayout;

    protected View attachToSwipeBack(View view) {
        swipeBackLayout = new SwipeBackLayout(getActivity());
        swipeBackLayout.attachToFragment(this, view);
        return swipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
