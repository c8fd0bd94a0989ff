/*
 * Holds shared app data in one lazily created instance: a push id, a total score, a list of model
 * items and a default list of tab names, plus lookups from NewsType to a numeric tag and a tab
 * name.
 */
package com.garmeRix.baselibrary.service;

import com.garmeRix.baselibrary.entity.ModelItemEvent;
import com.garmeRix.baselibrary.entity.NewsType;

import java.util.ArrayList;
import java.util.List;

public class DataServer {
    private static volatile DataServer singleton = null;
    /**
     * Starts as an empty string rather than null, so getPushID returns null only after
     * setPushID(null).
     */
    private String pushID = "";
    private String totalScore;

    public String getTotalScore() {
        return totalScore;
    }

    private List<String> tabName;
    private List<ModelItemEvent.DataBean> modelNames;

    public List<ModelItemEvent.DataBean> getModelNames() {
        return modelNames;
    }

    public void setModelNames(List<ModelItemEvent.DataBean> modelNames) {
        this.modelNames = modelNames;
    }


    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }


    private DataServer() {
    }

    public void init() {

    }

    public static DataServer getSingleton() {
        if (singleton == null) {
            synchronized (AudioProxy.class) {
                if (singleton == null) {
                    singleton = new DataServer();
                }
            }
        }
        return singleton;
    }

    public List<String> tabListName() {
        // The default tabs are rebuilt when the list is null or empty, and the same mutable list
        // is returned each time, so changes made by one caller are seen by all.
        if (tabName == null || tabName.size() == 0) {
            tabName = new ArrayList<>();
            tabName.add("关注");
            tabName.add("推荐");
            tabName.add("热点");
            tabName.add("国防号");
            tabName.add("视频");
            tabName.add("竞赛");
            tabName.add("公益");
            tabName.add("红色");
            tabName.add("兵器");
        }
        return tabName;
    }

    public int getTags(NewsType type) {
        int tag = -1;
        // HOT_NEWS gives 1, RECOMMEND gives 2 and every other type keeps -1; a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case HOT_NEWS:
                tag = 1;
                break;
            case RECOMMEND:
                tag = 2;
                break;
        }
        return tag;
    }

    public String getTagsName(NewsType type) {
        String tag = "";
        // Only HOT_NEWS has a name; any other type gets an empty string.
        switch (type) {
            case HOT_NEWS:
                tag = "热点";
                break;
        }
        return tag;
    }

    public String getPushID() {
        return pushID;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }
}
