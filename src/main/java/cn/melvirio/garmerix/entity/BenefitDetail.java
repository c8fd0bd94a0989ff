/*
 * Models one detail record under BaseEvent as a single DataBean of text, a cover image address,
 * personal fields and money figures. The numbers mix types: hasAmount and targetAmount are doubles
 * that keep fractions, lackAmount and speed are ints, and joinNumber stays a string, so code that
 * combines them must convert first.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class BenefitDetail extends BaseEvent {
    /**
     * A single object rather than a list, and null until filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String birthday;
        private String censusRegisterPlace;
        private String certificate;
        private List<String> certificateList;
        private String detail;
        private double hasAmount;
        private String imgCoverUrl;
        private String joinNumber;
        private int lackAmount;
        private String name;
        private String sex;
        private int speed;
        private double targetAmount;
        private String title;

        public String getBirthday() {
            return birthday;
        }

        public String getCensusRegisterPlace() {
            return censusRegisterPlace;
        }

        public String getCertificate() {
            return certificate;
        }

        /**
         * Returns the stored list itself, so a caller's changes show in this bean; null when
         * absent.
         */
        public List<String> getCertificateList() {
            return certificateList;
        }

        public String getDetail() {
            return detail;
        }

        public double getHasAmount() {
            return hasAmount;
        }

        public String getImgCoverUrl() {
            return imgCoverUrl;
        }

        public String getJoinNumber() {
            return joinNumber;
        }

        /**
         * An int, unlike the double amounts beside it, so no fraction is kept here.
         */
        public int getLackAmount() {
            return lackAmount;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public int getSpeed() {
            return speed;
        }

        public double getTargetAmount() {
            return targetAmount;
        }

        public String getTitle() {
            return title;
        }
    }
}
