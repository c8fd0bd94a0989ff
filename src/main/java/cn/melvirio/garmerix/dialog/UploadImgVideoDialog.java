package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.garmerix.R;

/**
 * Bottom dialog asking whether to shoot a video (type 1) or pick from the album (type 2).
 */
public class UploadImgVideoDialog extends BaseDialog {

    private OnUploadImgVideoListener onUploadImgVideoListener;

    public UploadImgVideoDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_upload_img_video, null);
        view.findViewById(R.id.tv_upload_video).setOnClickListener(this);
        view.findViewById(R.id.tv_upload_album).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        return initBottomInputMethodDialog(view, context);
    }

    public void setOnUploadImgVideoListener(OnUploadImgVideoListener onUploadImgVideoListener) {
        this.onUploadImgVideoListener = onUploadImgVideoListener;
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
        if (onUploadImgVideoListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_upload_video:
                onUploadImgVideoListener.onUploadImgVideo(1);
                break;
            case R.id.tv_upload_album:
                onUploadImgVideoListener.onUploadImgVideo(2);
                break;
        }
    }

    public interface OnUploadImgVideoListener {
        void onUploadImgVideo(int type);
    }
}
