/*
 * Adds no members to BaseEvent, so only its class sets it apart from other events.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class RecommenUser extends BaseEvent{
}
