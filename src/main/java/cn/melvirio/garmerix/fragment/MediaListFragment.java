/*
 * MEDIA-type list with a banner. Every resume after the first reruns doDoes while the fragment is
 * visible.
 */
package cn.melvirio.garmerix.fragment;

import com.garmeRix.baselibrary.entity.NewsType;

public class MediaListFragment extends MediaFragment {

    @Override
    protected NewsType getNewsType() {
        return NewsType.MEDIA;
    }

    @Override
    protected boolean isBannerShow() {
        return true;
    }

    /**
     * Makes the first onResume skip the reload.
     */
    private boolean isFirstReome = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstReome && isFragmentVisible) {
            doDoes();
        }
        isFirstReome = false;
    }
}
