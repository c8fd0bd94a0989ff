/*
 * Keeps the front and back ID card results in one process-wide instance, so separate screens share
 * them until ClearData sets both to null.
 */
package cn.melvirio.garmerix.userInfo.api;

import cn.melvirio.garmerix.userInfo.event.IDCardInfo;

/***
 * 单例模式数据
 */
public class DataRealNameInfo {

    private static volatile DataRealNameInfo mSingleton = null;
    public static DataRealNameInfo getInstance(){
        if(mSingleton==null){
            // The volatile field lets the unlocked first check skip the lock once the instance is
            // set. The second check stops two threads that both saw null from creating two
            // instances.
            synchronized (DataRealNameInfo.class){
                if(mSingleton==null){
                    mSingleton = new DataRealNameInfo();
                }
            }
        }
        return mSingleton;
    }

    private DataRealNameInfo(){
    }

    private IDCardInfo info_front;
    private IDCardInfo info_back;

    public IDCardInfo getInfo_front() {
        return info_front;
    }

    public void setInfo_front(IDCardInfo info_front) {
        this.info_front = info_front;
    }

    public IDCardInfo getInfo_back() {
        return info_back;
    }

    public void setInfo_back(IDCardInfo info_back) {
        this.info_back = info_back;
    }

    public void ClearData(){

        setInfo_back(null);
        setInfo_front(null);
    }
}
