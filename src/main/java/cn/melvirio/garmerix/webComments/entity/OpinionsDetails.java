/*
 * Holds one answer carrying a single opinion's details: a title, content text, and lists of link
 * and image strings, all under data.
 */
package cn.melvirio.garmerix.webComments.entity;

import java.util.List;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class OpinionsDetails extends BaseEvent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Getters only: nothing here changes these fields once they are parsed.
     */
    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }

        private String content;

        public String getContent() {
            return content;
        }

        private List<String> linkList;

        public List<String> getLinkList() {
            return linkList;
        }

        private List<String> imageList;

        public List<String> getImageList() {
            return imageList;
        }
    }
}
