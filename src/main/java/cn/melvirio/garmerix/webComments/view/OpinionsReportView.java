/*
 * Callbacks for a report screen: a list of image path strings, a create success signal and an
 * error signal.
 */
package cn.melvirio.garmerix.webComments.view;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface OpinionsReportView extends MvpView {
    void onImagePath(List<String> imagePath);

    void onCreateSuccess();

    void onError();
}
