/*
 * User summary: a list of AdverlistBean entries plus counts, levelName, rank and icon, all strings
 * that are read-only after parsing. Because the counts are strings, they display as received and
 * need parsing before any arithmetic.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class JyInfoBean {

    /**
     * One advert with id, adconnection and sourcematerial strings.
     */
    public static class AdverlistBean {

        private String id;

        public String getId() {
            return id;
        }

        private String adconnection;

        public String getAdconnection() {
            return adconnection;
        }

        private String sourcematerial;

        public String getSourcematerial() {
            return sourcematerial;
        }
    }

    private List<AdverlistBean> adverlist;

    public List<AdverlistBean> getAdverlist() {
        return adverlist;
    }

    private String attentNum;

    public String getAttentNum() {
        return attentNum;
    }

    private String collectNum;

    public String getCollectNum() {
        return collectNum;
    }

    private String likeNum;

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * The field named getLikeNum is a value separate from likeNum, so its getter becomes
     * getGetLikeNum; the field name must stay as it is to match its JSON key.
     */
    private String getLikeNum;

    public String getGetLikeNum() {
        return getLikeNum;
    }

    private String systemNum;

    public String getSystemNum() {
        return systemNum;
    }

    private String commentNum;

    public String getCommentNum() {
        return commentNum;
    }

    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    private String rank;

    public String getRank() {
        return rank;
    }

    private String icon;

    public String getIcon() {
        return icon;
    }
}
