/*
 * Groups items under titled sections: the data list holds sections, each with a title and its own
 * item list, and each item carries ids, a check status, a name, a logo URL and an introduction.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class PapersEvent extends BaseEvent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Two list levels, so rendering walks getData() and then each section's getList(); either
         * list is null when unset.
         */
        private List<ListBean> list;
        private String title;

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public static class ListBean {
            private String certificateId;
            /**
             * The check status is a String; its values are compared by the caller, not here.
             */
            private String checkStatus;
            private String functionIntroduction;
            private String id;
            private String logoUrl;
            private String name;

            public String getCertificateId() {
                return certificateId;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public String getFunctionIntroduction() {
                return functionIntroduction;
            }

            public String getId() {
                return id;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getName() {
                return name;
            }
        }
    }
}
