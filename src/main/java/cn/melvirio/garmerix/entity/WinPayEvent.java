/*
 * Response model whose data holds the fields of a payment request: app id, nonce, partner id,
 * prepay id, signature and timestamp. The getters return each value unchanged, and nothing in this
 * class builds or checks the signature.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class WinPayEvent extends BaseEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appID;
        private String nonceString;
        private String partnerID;
        private String prepayID;
        private String sign;
        /**
         * The timestamp is kept as a string, in the form it was received.
         */
        private String timestamp;

        public String getAppID() {
            return appID;
        }

        public String getNonceString() {
            return nonceString;
        }

        public String getPartnerID() {
            return partnerID;
        }

        public String getPrepayID() {
            return prepayID;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
