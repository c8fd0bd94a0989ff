// Stand-in for SmartRefreshLayout 1.x (not served): a view shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshHeader {
    @NonNull
    View getView();

    /** Called when a refresh starts (true) and when it ends (false). */
    void onRefreshing(boolean refreshing);
}
