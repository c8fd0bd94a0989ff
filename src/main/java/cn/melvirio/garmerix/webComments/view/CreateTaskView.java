/*
 * Callbacks a create-task screen receives: a list of image path strings, a success signal and an
 * error signal.
 */
package cn.melvirio.garmerix.webComments.view;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface CreateTaskView extends MvpView {
    void onImagePath(List<String> imagePath);

    void onTaskCreateSuccess();

    void onError();
}
