/*
 * Holds a single record with personal fields and a title, plus a nested list of amount entries,
 * each a price and text pair.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class DonationEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String birthday;
        private String censusRegisterPlace;
        /**
         * Reached through getData().getDonationAmounts(); both steps return null when unset, so
         * each level must be checked before iterating.
         */
        private List<DonationAmountsBean> donationAmounts;
        private String name;
        private String sex;
        private String title;

        public String getBirthday() {
            return birthday;
        }

        public String getCensusRegisterPlace() {
            return censusRegisterPlace;
        }

        public List<DonationAmountsBean> getDonationAmounts() {
            return donationAmounts;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public static class DonationAmountsBean {
            /**
             * The price stays a String with no parsing here, so any numeric use needs conversion
             * by the caller.
             */
            private String price;
            private String text;

            public String getPrice() {
                return price;
            }

            public String getText() {
                return text;
            }
        }
    }
}
