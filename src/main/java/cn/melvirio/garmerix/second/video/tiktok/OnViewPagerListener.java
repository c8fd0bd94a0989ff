/*
 * Declares callbacks for setup finishing, a page being released and a page being selected.
 */
package cn.melvirio.garmerix.second.video.tiktok;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
