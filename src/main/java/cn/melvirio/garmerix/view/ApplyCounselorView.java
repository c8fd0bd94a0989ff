/*
 * Image-upload callback plus the user-type list and a counselor-application success notice.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.UserTypeList;

import java.util.List;

public interface ApplyCounselorView extends UploadImgView {

    void setUserTypeList(List<UserTypeList> datas);

    void applyCounselorSuccess();
}
