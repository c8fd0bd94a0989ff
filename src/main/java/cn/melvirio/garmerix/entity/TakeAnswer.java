/*
 * Lists pairs of a date String and a quiz id String, both unparsed and null when absent.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class TakeAnswer extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private String quizId;

        public String getDate() {
            return date;
        }

        public String getQuizId() {
            return quizId;
        }
    }
}
