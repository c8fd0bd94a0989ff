/*
 * Shares a title, text, image URL and link to one of four targets chosen by button, through the
 * matching ShareSdkUtils method. The fields start with defaults. initDialog replaces imageUrl and
 * url, and setShareData replaces all six fields. The dialog passes itself as the
 * PlatformActionListener, and its three result callbacks have empty bodies.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.share.ShareSdkUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ShareDialog extends BaseDialog implements PlatformActionListener {

    private String title = "学习国防";
    private String text = "军事热点、军事理论、军事技能、国防教育、应征入伍、永远的兵等12项内容展示，给用户最全的国防信息浏览。";
    private String imageUrl = "http://www.studio.example/static/images/logo1.png";
    private String url = "http://www.studio.example/";
    private String imagePath = "";
    private Bitmap imageData = null;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        view.findViewById(R.id.tv_share_wx).setOnClickListener(this);
        view.findViewById(R.id.tv_share_wzone).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);

        // These assignments replace the field initializers, so a share uses these two values
        // unless setShareData runs afterwards.
        imageUrl = "/jeesite/userfiles/logo.png";
        url = "http://www.share.example/html/index1.html";

        return initBottomInputMethodDialog(view, context);
    }


    /**
     * Stores each value as given, without null checks. The share calls read the fields only at tap
     * time, so the latest call before a tap wins.
     */
    public void setShareData(String title, String text, String imageUrl, String url, String imagePath, Bitmap imageData) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
        this.imagePath = imagePath;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_qq:
                // Each case passes the current fields in the order its ShareSdkUtils method takes
                // them, with null in some slots, and registers this dialog for the result.
                ShareSdkUtils.shareToQQ(title, url, text, imageUrl, null, this);
                break;
            case R.id.tv_share_qzone:
                ShareSdkUtils.shareToQzone(title, url, text, imageUrl, null,title,imageUrl, this);
                break;
            case R.id.tv_share_wx:
                ShareSdkUtils.shareToWx(title, text, imageUrl, null, null,url, this);
                break;
            case R.id.tv_share_wzone:
                ShareSdkUtils.shareToWzone(title, imageUrl, null,null, url, this);
                break;
        }
        // Closes for every tap, including cancel, once any share call has been made.
        dismissDialog();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }
}
