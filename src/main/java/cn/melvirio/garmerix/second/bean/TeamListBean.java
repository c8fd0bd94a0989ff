/*
 * One member row for a multi-type list adapter: nickname, picture, score and completion progress,
 * plus the itemType the adapter reads to choose the row's layout.
 */
package cn.melvirio.garmerix.second.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class TeamListBean implements MultiItemEntity {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    private String userpic;

    public String getUserpic() {
        return userpic;
    }

    /**
     * There is no setter, so the row type is whatever the JSON carried, 0 when the key is absent.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    private String score;

    public String getScore() {
        return score;
    }

    private int completionschedule;

    public int getCompletionschedule() {
        return completionschedule;
    }

    /**
     * A separate key from itemType; only itemType is returned to the adapter.
     */
    private int type;

    public int getType() {
        return type;
    }
}
