/*
 * Callback contract that a presenter uses to tell the view about an image path or image failure,
 * identity card data, and submit success.
 */
package cn.melvirio.garmerix.userInfo.view;

import cn.melvirio.garmerix.userInfo.event.CardEvent;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface MilitiaInfoView extends MvpView {

    //返回地址
    void OnImagePath(String path);

    //图片失败
    void OnImageFailure();

    //身份证
    void OnCardSuc(CardEvent.DataBean cardResults);

    //提交按钮
    void OnSubSuc();
}
