/*
 * Carries one record with province, city and area names and their ids, plus organisation and team
 * names, all as Strings.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class UserGroupEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * No setters exist, so these values change only through whatever fills the record.
         */
        private String provinceName;
        private String cityName;
        private String areaName;
        private String orgName;
        private String teamName;
        /**
         * Ids sit beside their names as separate Strings, and nothing here keeps a name and its id
         * in agreement.
         */
        private String provinceId;
        private String cityId;
        private String areaId;

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }
    }
}
