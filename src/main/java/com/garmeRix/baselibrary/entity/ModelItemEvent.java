/*
 * Response event that carries a list of DataBean items, each holding an id, key, name, sort
 * position and string flags. The list arrives through setData, and getData returns that same list,
 * or null if it was never set.
 */
package com.garmeRix.baselibrary.entity;

import java.util.List;

public class ModelItemEvent extends BaseEvent {

    /**
     * data : [{"id":"6807bf90ef344ea38abde3e5830f2247","sort":1,"name":"模拟1","key":"face","isDelete":"0","remarks":""},{"id":"a45cd6610ef548f6820f314960343538","sort":2,"name":"模拟2","key":"gymnasium","isDelete":"0","remarks":""},{"id":"4b67d5e54ac14f21aaf10be7ea886afd","sort":3,"name":"模拟3","key":"software","isDelete":"0","remarks":""},{"id":"84925c3977794d3f9baeed8eac86acae","sort":4,"name":"模拟4","key":"soldier","isDelete":"0","remarks":""},{"id":"ade9be9f343b4a06ae8fda67eb3c0c22","sort":4,"name":"模拟4","key":"playground","isDelete":"1","remarks":""},{"id":"ade9be9f343b4a06ae8fda1267eb3c0c22","sort":4,"name":"模拟4","key":"head","isDelete":"1","remarks":""},{"id":"ade9be9f343b4a06ae8fda67eb3fff0c22","sort":4,"name":"模拟4","key":"familyAccounts","isDelete":"1","remarks":""}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names match the keys in the sample data above. Flags such as isDelete are kept as text
     * like "0" or "1", while sort is an int.
     */
    public static class DataBean {

        /**
         * id : 6807bf90ef344ea38abde3e5830f2247
         * isShow:1
         * sort : 1
         * name : 模拟1
         * key : face
         * isDelete : 0
         * remarks :
         */

        public String id;
        public String isShow;
        public String key;
        public String name;
        public String isDelete;
        public String remarks;
        /**
         * Several entries may share one sort value, as in the sample where four items use 4.
         */
        public int sort;

        public boolean isShow() {
            return "1".equals(isDelete);
        }

        /**
         * Prints every DataBean field, including the raw isShow and isDelete strings.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", isShow='" + isShow + '\'' +
                    ", key='" + key + '\'' +
                    ", name='" + name + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", sort=" + sort +
                    '}';
        }
    }
}
