/*
 * View callbacks for an image path, an error and a success.
 */
package cn.melvirio.garmerix.credit.view;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface CreateGroupView extends MvpView {

    void onImagePath(String imagePath);
    void onError();
    void onSuc();

}
