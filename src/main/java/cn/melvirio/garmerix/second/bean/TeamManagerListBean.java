/*
 * One member row in a team management list shown by a multi-type adapter: ids, a leader flag,
 * completion progress, two separate name and picture pairs and a check flag. Unlike the other row
 * beans, itemType can be changed after parsing, so the caller can decide the row's layout itself.
 */
package cn.melvirio.garmerix.second.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class TeamManagerListBean implements MultiItemEntity {

    private String id;

    public String getId() {
        return id;
    }

    private String userid;

    public String getUserid() {
        return userid;
    }

    private int isgroupleader;

    public int getIsgroupleader() {
        return isgroupleader;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Lets a caller override the parsed row type before the rows reach the adapter.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    private String userpic;

    public String getUserpic() {
        return userpic;
    }

    private int completionschedule;

    public int getCompletionschedule() {
        return completionschedule;
    }

    /**
     * userNick and userPic are distinct JSON keys from nickname and userpic; each pair is filled
     * independently.
     */
    private String userNick;

    public String getUserNick() {
        return userNick;
    }

    private String userPic;

    public String getUserPic() {
        return userPic;
    }

    /**
     * There is no setter, so check only reflects the parsed JSON and is false when the key is
     * missing.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }
}
