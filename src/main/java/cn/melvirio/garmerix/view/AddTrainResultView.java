/*
 * Image-upload callback plus a notice that a training result was added.
 */
package cn.melvirio.garmerix.view;

public interface AddTrainResultView extends UploadImgView {

    void addTrainResultSuccess();

}
