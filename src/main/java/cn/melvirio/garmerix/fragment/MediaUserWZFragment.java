/*
 * Lists one media user's articles, reading the id from the "bean_id" argument. Uses no banner, so
 * praise positions map straight to list items. Clears the into-media-user flag after base setup.
 */
package cn.melvirio.garmerix.fragment;

import android.os.Bundle;

import com.garmeRix.baselibrary.entity.NewsType;

//媒体用户下的文章
public class MediaUserWZFragment extends MediaFragment {

    @Override
    protected String getBeanID() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("bean_id") : null;
    }

    public boolean isFollow() {
        return true;
    }

    @Override
    protected NewsType getNewsType() {
        return NewsType.MEDIAUSERWZ;
    }

    @Override
    protected void doDoes() {
        super.doDoes();
        super.setIntoMediaUser(false);
    }

    @Override
    protected boolean isBannerShow() {
        return false;
    }
}
