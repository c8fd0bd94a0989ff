/*
 * Holds one lazily created ShareUtils instance, reachable only through getInstance because the
 * constructor is private.
 */
package cn.melvirio.garmerix.service;

/**
 * @function：分享类
 */
public class ShareUtils {
    private static ShareUtils mInstance;
    public static ShareUtils getInstance(){
        if (mInstance==null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ShareUtils.class){
                if (mInstance==null){
                    mInstance=new ShareUtils();
                }
            }
        }
        return mInstance;
    }

    private ShareUtils() {
    }

    /**
     * 分享选手.
     * @param playerID
     * @param commpentID
     */
    public void shareVotePlayer(String playerID,String commpentID){
    }


}
