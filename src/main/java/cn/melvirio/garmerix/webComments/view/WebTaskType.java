package cn.melvirio.garmerix.webComments.view;

//网络请求接口的type
public interface WebTaskType {
    //通告任务
    int webNotificationTask = 1001;
    //其他任务
    int webOtherTask = 1002;
}
