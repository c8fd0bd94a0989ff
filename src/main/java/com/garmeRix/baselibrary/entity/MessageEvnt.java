/*
 * Event payload for EventBus. msg identifies the event, and the remaining fields carry optional
 * data for whichever subscriber reacts to it. Only msg starts non-null, as an empty string; the
 * other fields stay null, zero or false until assigned.
 */
package com.garmeRix.baselibrary.entity;

import java.util.Map;

public class MessageEvnt {
    public String msg ="" ;
    public String search;
    public String price;
    public String practiceId;
    public String id;
    public String maxPrice;
    public String minPrice;
    public String distances;
    public String practiceName;
    public boolean isComplie;
    private  String limit;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Kept private. setpMap stores the map reference as passed, so later changes the caller makes
     * to that map show through here.
     */
    private Map<String, String> pMap;
    public String con;
    public int index;
    public String audioTag;
    public String audioPath;
    public int position;
    public String title;
    public Integer [] audioIndex;
    /**
     * RxMvpPresenter uses this form to post "http_error" when a request fails.
     */
    public MessageEvnt(String basMsg) {
        msg = basMsg;
    }


    public MessageEvnt(String msg, String search) {
        this.msg = msg;
        this.search = search;
    }

    public Map<String, String> getpMap() {
        return pMap;
    }

    public void setpMap(Map<String, String> pMap) {
        this.pMap = pMap;
    }

    /**
     * Omits id, limit and audioIndex, so those never appear in logged output.
     */
    @Override
    public String toString() {
        return "MessageEvnt{" +
                "msg='" + msg + '\'' +
                ", search='" + search + '\'' +
                ", price='" + price + '\'' +
                ", practiceId='" + practiceId + '\'' +
                ", maxPrice='" + maxPrice + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", distances='" + distances + '\'' +
                ", practiceName='" + practiceName + '\'' +
                ", isComplie=" + isComplie +
                ", pMap=" + pMap +
                ", con='" + con + '\'' +
                ", index=" + index +
                ", audioTag='" + audioTag + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", position=" + position +
                ", title='" + title + '\'' +
                '}';
    }
}
