/*
 * Holds a list of tabs under data, each with an int id and a name, together with a createTask
 * flag.
 */
package cn.melvirio.garmerix.webComments.entity;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class TaskHeader extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TabsBean> tabs;

        public List<TabsBean> getTabs() {
            return tabs;
        }

        /**
         * A primitive, so it reads false whenever the answer did not set it.
         */
        private boolean createTask;

        public boolean isCreateTask() {
            return createTask;
        }

        public static class TabsBean {

            /**
             * Unlike the string ids in the other entities, a tab id is an int.
             */
            private int id;

            public int getId() {
                return id;
            }

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
