// Stand-in for OnekeyShare: shares to the chosen platform, whose client is absent; with none chosen the panel is closed unused (cancel).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLinkedinDescription(String description) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageData(Bitmap imageData) {
        params.setImageData(imageData);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        // No share panel is ever shown here, unlike OnekeyShare; the post goes straight to the
        // chosen platform's failing share, or to onCancel when none is set.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform != null) {
                Platform target = ShareSDK.getPlatform(platform);
                target.setPlatformActionListener(callback);
                target.share(params);
            } else if (callback != null) {
                callback.onCancel(null, Platform.ACTION_SHARE);
            }
        });
    }
}
