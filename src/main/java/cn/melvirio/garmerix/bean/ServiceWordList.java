/*
 * Holds one conversation message and tells a multi-item list adapter which layout it takes, based
 * only on the sender field.
 */
package cn.melvirio.garmerix.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ServiceWordList implements Serializable, MultiItemEntity {

    public boolean isNewRecord;
    public String id;
    public String receiver;
    public String content;
    public String sender; // 发件人：0-官方 > 0 角色用户ID
    public String creatTime;
    public String needRead;
    public String needReply;
    public String receiverIcon;
    public String senderIcon;
    public String dependId;

    /**
     * A sender of "0" gives type 0. Any other value, including null or an empty string, gives 1.
     */
    @Override
    public int getItemType() {
        return TextUtils.equals(sender, "0") ? 0 : 1;
    }

    public ServiceWordList() {
    }

    /**
     * Sets only the receiver, content, time and sender icon. Sender stays null, so getItemType
     * returns 1 for every object built this way.
     */
    public ServiceWordList(String receiver, String content, String creatTime, String senderIcon) {
        this.receiver = receiver;
        this.content = content;
        this.creatTime = creatTime;
        this.senderIcon = senderIcon;
    }
}
