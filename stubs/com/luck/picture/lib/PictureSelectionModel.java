// Stand-in for PictureSelector's option chain: what to pick and how to crop it.
package com.luck.picture.lib;

import android.content.Intent;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, max);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, enable);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.EXTRA_RATIO_X, x).putExtra(PictureSelectorActivity.EXTRA_RATIO_Y, y);
        return this;
    }

    /** A free crop frame keeps the whole picture here: the ratio is then not applied. */
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        intent.putExtra(PictureSelectorActivity.EXTRA_FREE_STYLE, enable);
        return this;
    }

    /** Gestures of the crop screen; the crop here has none. */
    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
