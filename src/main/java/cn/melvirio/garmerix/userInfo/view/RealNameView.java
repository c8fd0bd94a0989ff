/*
 * View callbacks for identity card data, an image path paired with a string id, real-name success,
 * and errors.
 */
package cn.melvirio.garmerix.userInfo.view;

import cn.melvirio.garmerix.userInfo.event.CardEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface RealNameView extends MvpView {
    void onCardEvent(CardEvent.DataBean cardResult);

    void onImagePath(String path,String id);

    void realNameSuc();

    void onError();
}
