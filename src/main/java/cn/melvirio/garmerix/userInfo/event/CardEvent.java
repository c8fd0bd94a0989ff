/*
 * Event carrying one DataBean of a person's card, location, school and militia details, all as
 * strings. CardEvent has no setter for data, so it is null unless code outside this class fills
 * it. DataBean has getters for every field but setters for only some.
 */
package cn.melvirio.garmerix.userInfo.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class CardEvent extends BaseEvent {
    /**
     * Null unless filled by code outside this class; callers should check before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every value is a string, ids, dates and flags included; nothing here converts or validates
     * them.
     */
    public static class DataBean {
        private String school;
        private String schoolName;

        /**
         * school and schoolName are separate values, and setting one leaves the other unchanged.
         */
        public void setSchool(String school) {
            this.school = school;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
        /**
         * area, city, cardId, identityCardId, province, reviewFailCause and sex have only getters;
         * nothing in this class sets them.
         */
        private String area;
        private String areaId;
        /**
         * Kept as a string in whatever format it arrives.
         */
        private String birthday;
        private String cardId;
        private String city;
        private String cityId;
        private String duty;
        /**
         * gender and sex are separate fields, and nothing here keeps them in step; only gender has
         * a setter.
         */
        private String gender;
        /**
         * idCard, identificationCard and identityCardId are three independent fields; only the
         * first two can be set here.
         */
        private String idCard;
        private String identificationCard;
        private String identityCardId;
        /**
         * Kept as a string; its meaning as a flag is not checked here.
         */
        private String isServiceDefence;
        private String militiaUnit;
        private String name;
        private String photoUrl;
        private String politicsStatus;
        private String province;
        private String provinceId;
        /**
         * Has only a getter, so it holds only what the creator of the object put there.
         */
        private String reviewFailCause;
        private String sex;
        private String studentNumber;

        public String getArea() {
            return area;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDuty() {
            return duty;
        }

        public String getGender() {
            return gender;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdentificationCard() {
            return identificationCard;
        }

        public String getIdentityCardId() {
            return identityCardId;
        }

        public String getIsServiceDefence() {
            return isServiceDefence;
        }

        public String getMilitiaUnit() {
            return militiaUnit;
        }

        public String getName() {
            return name;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getPoliticsStatus() {
            return politicsStatus;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getReviewFailCause() {
            return reviewFailCause;
        }

        public String getSchool() {
            return school;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSex() {
            return sex;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        /**
         * areaId, cityId and provinceId can be set, but their name fields area, city and province
         * cannot, so changing an id leaves its name as it was.
         */
        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIdentificationCard(String identificationCard) {
            this.identificationCard = identificationCard;
        }

        public void setIsServiceDefence(String isServiceDefence) {
            this.isServiceDefence = isServiceDefence;
        }

        public void setMilitiaUnit(String militiaUnit) {
            this.militiaUnit = militiaUnit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setPoliticsStatus(String politicsStatus) {
            this.politicsStatus = politicsStatus;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setStudentNumber(String studentNumber) {
            this.studentNumber = studentNumber;
        }
    }
}
