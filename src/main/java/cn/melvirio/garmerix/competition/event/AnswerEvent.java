/*
 * Response model for a question whose answer type defaults to single choice.
 */
package cn.melvirio.garmerix.competition.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class AnswerEvent extends BaseEvent {

    public String answerType;   //答案类型
    public String answer;
    private List<AnswerListEvent> datas;

    /**
     * Every new instance starts as "单选题" (single choice) until changed.
     */
    public AnswerEvent() {
        answerType="单选题";
    }

    public List<AnswerListEvent> getDatas() {
        return datas;
    }

    public void setDatas(List<AnswerListEvent> datas) {
        this.datas = datas;
    }

}
