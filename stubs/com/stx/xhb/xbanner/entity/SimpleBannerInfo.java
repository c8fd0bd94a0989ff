// Stand-in for XBanner (not served): a banner item that names its picture.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
