/*
 * BaseEvent subclass that adds no fields or behaviour of its own.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class CommentEvent extends BaseEvent {
}
