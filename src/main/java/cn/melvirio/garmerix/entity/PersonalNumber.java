/*
 * Holds the viewer's personal counters (follows, likes received and likes given) as a single
 * DataBean inside an event, matching the sample payload in the class comment.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class PersonalNumber extends BaseEvent{


    /**
     * data : {"myFocusNumber":61,"myGainLikeNumber":0,"myLikeNumber":0}
     * code : 0
     */



    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The sample shows numbers, but every count is stored as a String. Callers must parse a count
     * before doing arithmetic and must handle null when a count is absent.
     */
    public static class DataBean {
        /**
         * myFocusNumber : 61
         * myGainLikeNumber : 0
         * myLikeNumber : 0
         */

        private String myFocusNumber;
        private String myGainLikeNumber;
        private String myLikeNumber;


        public String getMyFocusNumber() {
            return myFocusNumber;
        }

        public void setMyFocusNumber(String myFocusNumber) {
            this.myFocusNumber = myFocusNumber;
        }

        public String getMyGainLikeNumber() {
            return myGainLikeNumber;
        }

        public void setMyGainLikeNumber(String myGainLikeNumber) {
            this.myGainLikeNumber = myGainLikeNumber;
        }

        public String getMyLikeNumber() {
            return myLikeNumber;
        }

        public void setMyLikeNumber(String myLikeNumber) {
            this.myLikeNumber = myLikeNumber;
        }
    }
}
