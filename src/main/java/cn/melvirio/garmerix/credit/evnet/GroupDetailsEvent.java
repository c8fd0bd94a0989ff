/*
 * Response type with no members of its own; it reuses the success flag and message that every
 * BaseEvent carries.
 */
package cn.melvirio.garmerix.credit.evnet;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class GroupDetailsEvent extends BaseEvent {

}
