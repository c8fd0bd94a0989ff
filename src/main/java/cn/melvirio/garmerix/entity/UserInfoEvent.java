/*
 * Holds one record of personal fields, avatar, nick, region ids and two yes-or-no markers; most
 * fields have setters, so the record can be edited in place.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class UserInfoEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * age is a String, so any arithmetic on it needs parsing first.
         */
        private String age;
        private String area;
        private String avatar;
        private String id;
        private String name;
        private String nick;
        /**
         * realnameStatus and realName are separate fields; isRealName reads only realName, so the
         * two can disagree.
         */
        private String realnameStatus;
        private String sex;
        private String realName;
        private String reviewer;
        private String areaId;
        private String cityId;
        private String provinceId;

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getRealnameStatus() {
            return realnameStatus;
        }

        public String getSex() {
            return sex;
        }

        /**
         * True only for the exact String "1"; null, "0" or "yes" all give false, so a missing
         * value reads as not set.
         */
        public boolean isRealName() {
            return "1".equals(realName);
        }

        /**
         * Same test as isRealName, applied to reviewer.
         */
        public boolean isReviewer() {
            return "1".equals(reviewer);
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Ids are set separately from the area name, so updating a region needs setArea together
         * with the matching id setters.
         */
        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
