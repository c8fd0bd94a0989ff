// Stand-in for pagerlib (not served): told about the pages of a PagerLayoutManager.
package com.yc.pagerlib.recycler;

public interface OnPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
