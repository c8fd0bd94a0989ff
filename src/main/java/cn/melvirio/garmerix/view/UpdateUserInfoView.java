package cn.melvirio.garmerix.view;

public interface UpdateUserInfoView extends UserInfoView {

    void updateUserInfoSuccess();

}
