/*
 * A plain value object with one int type code for login events.
 */
package cn.melvirio.garmerix.event;

/**
 * 用户登录类事件
 * 
 */
public class LoginEvent {

	public LoginEvent(int type) {
		super();
		this.type = type;
	}

	public int type;
}
