/*
 * Defines an entry type for a choosable target with an id, a name and a choose flag; the outer
 * class adds no fields of its own.
 */
package cn.melvirio.garmerix.webComments.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class TaskTargetEvent extends BaseEvent {

    public static class DataBean {

        private boolean choose;

        public boolean isChoose() {
            return choose;
        }

        /**
         * The only setter among these entities, so this flag can change locally after parsing.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        private String id;

        public String getId() {
            return id;
        }

        private String name;

        public String getName() {
            return name;
        }
    }
}
