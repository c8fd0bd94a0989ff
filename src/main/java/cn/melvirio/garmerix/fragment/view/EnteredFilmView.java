/*
 * MvpView contract signalling upload success, delivering image path strings, or reporting an
 * error.
 */
package cn.melvirio.garmerix.fragment.view;

import com.garmeRix.baselibrary.base.view.MvpView;

import java.util.List;

public interface EnteredFilmView extends MvpView {
    // 上传数据
    void onUpDataSuccess();
    void onImagePath(List<String> path);
    void onError();
}
