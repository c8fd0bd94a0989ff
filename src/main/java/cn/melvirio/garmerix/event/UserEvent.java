/*
 * A plain value object with one int type code for user events.
 */
package cn.melvirio.garmerix.event;

/**
 * 用户个人信息类事件
 * 
 */
public class UserEvent {

	public UserEvent(int type) {
		super();
		this.type = type;
	}

	public int type;
}
