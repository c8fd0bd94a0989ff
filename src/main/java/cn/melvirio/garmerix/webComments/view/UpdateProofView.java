/*
 * Callbacks for a proof update screen: image path strings, a success signal, an error signal, and
 * one TaskDetailsEvent.DataBean rather than the whole response.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface UpdateProofView extends MvpView {
    void onImagePath(List<String> imagePath);

    void onCreateSuccess();

    void onError();

    void onTaskDetails(TaskDetailsEvent.DataBean dataBean);
}
