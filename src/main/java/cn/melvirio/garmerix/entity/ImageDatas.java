/*
 * Response wrapper holding a list of DataBean entries, each with public string fields for an icon,
 * an introduction text and a type.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class ImageDatas extends BaseEvent {

    /**
     * No setter exists here, so this class never assigns the field and it stays null unless filled
     * by reflection.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }


    public static class DataBean {
        public String introduceContent;

        public String type;

        public String icon;

        @Override
        public String toString() {
            return "DataBean{" +
                    "icon='" + icon + '\'' +
                    ", introduceContent='" + introduceContent + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
