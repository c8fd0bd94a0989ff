/*
 * Extends the image-upload callback with soldier-type, topic and category lists, plus news-added
 * and video-upload results; uploadVideoSuccess has the same position and string-list shape as
 * uploadImgSuccess.
 */
package cn.melvirio.garmerix.view;

import cn.melvirio.garmerix.bean.CollectCategoryList;
import cn.melvirio.garmerix.bean.SoldierType;
import cn.melvirio.garmerix.bean.StudyRaceTopicList;

import java.util.List;

public interface AddNewsView extends UploadImgView {

    void setSoldierType(List<SoldierType> datas);

    void setStudyRaceTopicList(List<StudyRaceTopicList> datas);

    void setCategoryList(List<CollectCategoryList> datas);

    void addNewsSuccess();

    void uploadVideoSuccess(int position, List<String> datas);
}
