/*
 * One video item: its URL, cover, title, source, poster name and logo, counters, and two int
 * flags. The counters and the isAttention and isLike flags have setters, so they can change on the
 * same object after parsing, while every other field stays as received.
 */
package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class GFVideoBean {

    /**
     * The spelling vedioUrl must match the JSON key exactly; renaming the field would leave it
     * unset.
     */
    private String vedioUrl;

    public String getVedioUrl() {
        return vedioUrl;
    }

    private String coverImg;

    public String getCoverImg() {
        return coverImg;
    }

    private int tab;

    public int getTab() {
        return tab;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * readingVolume, likeNum and commentNum are plain ints, each with a setter near the end of the
     * class.
     */
    private int readingVolume;

    public int getReadingVolume() {
        return readingVolume;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String source;

    public String getSource() {
        return source;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    private int likeNum;

    public int getLikeNum() {
        return likeNum;
    }

    private int commentNum;

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * isAttention and isLike are ints, not booleans, so they carry whatever number the server
     * sends.
     */
    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    private int isLike;

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsLike() {
        return isLike;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String nationaldefenseId;

    public String getNationaldefenseId() {
        return nationaldefenseId;
    }

    private String link;

    public String getLink() {
        return link;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReadingVolume(int readingVolume) {
        this.readingVolume = readingVolume;
    }
}
