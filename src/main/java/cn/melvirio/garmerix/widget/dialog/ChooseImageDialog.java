/*
 * Bottom dialog offering an image option, a video option and cancel. The chosen option is passed
 * to the ImageTypeBack callback as the string "1" or "2", and the dialog then closes.
 */
package cn.melvirio.garmerix.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.aframework.dialog.BaseDialog;

public class ChooseImageDialog extends BaseDialog {

    private TextView tv_image;
    private TextView tv_video;
    private TextView tv_dialog_cancel;
    /**
     * Called without a null check in onClick, so it must be non-null for either option to work.
     */
    private ChooseImageDialog.ImageTypeBack back;

    public ChooseImageDialog(Context context, ChooseImageDialog.ImageTypeBack back) {
        super(context);
        this.back = back;
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_choose_image, null);
        // The image and video options are bound to R.id.tv_baidu_map and R.id.tv_gaode_map
        // respectively, and onClick switches on those same ids.
        tv_image = view.findViewById(R.id.tv_baidu_map);
        tv_video = view.findViewById(R.id.tv_gaode_map);
        tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);

        tv_image.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);

        return initBottomInputMethodDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        // Cancel matches no case, so it sends no callback; every click still reaches
        // dismissDialog().
        switch (v.getId()) {
            case R.id.tv_baidu_map:
                back.onImageTypeBack("1");
                break;
            case R.id.tv_gaode_map:
                back.onImageTypeBack("2");
                break;
        }
        dismissDialog();
    }

    public interface ImageTypeBack{
        public void onImageTypeBack(String type);
    }
}
