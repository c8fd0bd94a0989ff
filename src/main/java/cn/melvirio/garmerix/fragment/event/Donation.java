/*
 * Event carrying a list of donation records. Each record is a DataBean with an amount, a nickname
 * and a target name.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

import java.util.List;

public class Donation extends BaseEvent {

    /**
     * Stays null until setData is called, and getData returns this same list reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The amount is kept as text, so any arithmetic or sorting must parse it first. Sorted as
         * strings, "10" comes before "9".
         */
        private String donationAmount;
        private String nick;
        private String targetName;

        public String getDonationAmount() {
            return donationAmount;
        }

        public void setDonationAmount(String donationAmount) {
            this.donationAmount = donationAmount;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }
    }
}
