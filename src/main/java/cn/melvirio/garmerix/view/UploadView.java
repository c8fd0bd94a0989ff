/*
 * Callbacks that report an image path string and a successful upload.
 */
package cn.melvirio.garmerix.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface UploadView extends MvpView {

    void onImage(String paths);
    void onUpSuccess();
}
