/*
 * Event payload with a public image resource id, a title and explanatory text.
 */
package cn.melvirio.garmerix.webComments.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class CommentsEvent extends BaseEvent {

    public int imageResources;
    public String title;
    public String explain;
}
