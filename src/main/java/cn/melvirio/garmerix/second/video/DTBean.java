/*
 * Mutable data holder for one video item. Each attribute is a private field with a matching getter
 * and setter, and there is no validation or logic. Setters store values as given, so negative
 * counts or null strings are kept unchanged.
 */
package cn.melvirio.garmerix.second.video;

public class DTBean {

    /**
     * The meaning of tab's values is not defined here. As a primitive int it defaults to 0 when
     * unset.
     */
    private int tab;
    private String link;
    /**
     * Holds a ParamsBean, which has no fields, so it can carry nothing beyond being present or
     * null.
     */
    private ParamsBean params;
    private String id;
    private String videotitle;
    private String videophotopic;
    /**
     * The count fields browse, collect, givethethumbsup, comment and sharevolume are plain ints.
     * Each defaults to 0 and has no range check.
     */
    private int browse;
    private int collect;
    private int givethethumbsup;
    private int comment;
    private int sharevolume;
    private String videopic;
    private String videosource;
    /**
     * The creation time is kept as a String and is never parsed, so its format is whatever the
     * setter received.
     */
    private String createtime;
    /**
     * An int, not a boolean. No value is given a meaning here, and it defaults to 0.
     */
    private int isGiveTheThumbsup;
    /**
     * Stored as an int with no unit conversion in this class.
     */
    private int duration;
    private String videoname;

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public String getVideophotopic() {
        return videophotopic;
    }

    public void setVideophotopic(String videophotopic) {
        this.videophotopic = videophotopic;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getGivethethumbsup() {
        return givethethumbsup;
    }

    public void setGivethethumbsup(int givethethumbsup) {
        this.givethethumbsup = givethethumbsup;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getSharevolume() {
        return sharevolume;
    }

    public void setSharevolume(int sharevolume) {
        this.sharevolume = sharevolume;
    }

    public String getVideopic() {
        return videopic;
    }

    public void setVideopic(String videopic) {
        this.videopic = videopic;
    }

    public String getVideosource() {
        return videosource;
    }

    public void setVideosource(String videosource) {
        this.videosource = videosource;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIsGiveTheThumbsup() {
        return isGiveTheThumbsup;
    }

    public void setIsGiveTheThumbsup(int isGiveTheThumbsup) {
        this.isGiveTheThumbsup = isGiveTheThumbsup;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    /**
     * Empty nested type. Any structure under params has nowhere to go.
     */
    public static class ParamsBean {
    }
}
