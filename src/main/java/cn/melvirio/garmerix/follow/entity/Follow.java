/*
 * Entity for follow list rows; it inherits everything from BaseEvent and adds no members.
 */
package cn.melvirio.garmerix.follow.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class Follow extends BaseEvent {
}
