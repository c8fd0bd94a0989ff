/*
 * Holds one process-wide AnswerResult.DataBean so screens can share the latest answer result. It
 * is created lazily through double-checked locking.
 */
package cn.melvirio.garmerix.competition;

import cn.melvirio.garmerix.competition.event.AnswerResult;

public class AnswerDataService {
    private AnswerDataService() {
    }

    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a
     * half-built instance.
     */
    private static volatile AnswerDataService mSingleton = null;
    private AnswerResult.DataBean dataBean;

    public static AnswerDataService getInstance() {
        if (mSingleton == null) {
            synchronized (AnswerDataService.class) {
                if (mSingleton == null) {
                    mSingleton = new AnswerDataService();
                }
            }
        }
        return mSingleton;
    }

    public AnswerResult.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(AnswerResult.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
