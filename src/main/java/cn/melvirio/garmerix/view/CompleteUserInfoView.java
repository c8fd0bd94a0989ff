package cn.melvirio.garmerix.view;

public interface CompleteUserInfoView extends UserInfoView {

    void completeUserInfoSuccess();

}
