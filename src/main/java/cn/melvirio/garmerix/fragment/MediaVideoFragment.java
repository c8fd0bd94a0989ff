/*
 * Video list for one media source, using the "bean_id" argument as its id. Clears the
 * into-media-user flag after the base doDoes runs.
 */
package cn.melvirio.garmerix.fragment;

import android.os.Bundle;

import com.garmeRix.baselibrary.entity.NewsType;

//媒体下的视频
public class MediaVideoFragment extends VideoFragment {

    @Override
    protected String getBeanID() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("bean_id") : null;
    }

    @Override
    protected NewsType getNewsType() {
        return NewsType.MEDIAVIDEO;
    }


    @Override
    protected void doDoes() {
        super.doDoes();
        super.setIntoMediaUser(false);
    }
}
