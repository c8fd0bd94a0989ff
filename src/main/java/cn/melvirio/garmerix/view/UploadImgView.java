/*
 * Base view callback for finished image uploads, giving a position and the resulting strings.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.aframework.view.IBaseView;

import java.util.List;

public interface UploadImgView extends IBaseView {

    void uploadImgSuccess(int position, List<String> datas);

}
