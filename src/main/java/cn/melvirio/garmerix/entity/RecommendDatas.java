package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import cn.melvirio.garmerix.fragment.event.NewsDetails;

import java.util.List;

public class RecommendDatas extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<NewsDetails.DataBean> recommends;

        public List<NewsDetails.DataBean> getRecommends() {
            return recommends;
        }
    }
}
