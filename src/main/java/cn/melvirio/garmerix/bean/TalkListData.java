/*
 * Pairs a comment count with the list of TalkList comments.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class TalkListData implements Serializable {

    public int commentSize;
    public List<TalkList> comments;

}
