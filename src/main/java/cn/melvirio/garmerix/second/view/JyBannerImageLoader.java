/*
 * Overrides only the picture lookup: a BannerBean entry is swapped for its picture, and any other
 * object goes unchanged to the loading done in BannerImageLoader.
 */
package cn.melvirio.garmerix.second.view;

import cn.melvirio.garmerix.second.bean.BannerBean;
import cn.melvirio.garmerix.utils.BannerImageLoader;

/**
 * Banner page made from a layout, as BannerImageLoader makes it, for BannerBean entries: their
 * picture is what is loaded.
 */
public class JyBannerImageLoader extends BannerImageLoader {

    public JyBannerImageLoader(int layoutId) {
        super(layoutId);
    }

    @Override
    protected Object picture(Object path) {
        return path instanceof BannerBean ? ((BannerBean) path).getPicture() : path;
    }
}
