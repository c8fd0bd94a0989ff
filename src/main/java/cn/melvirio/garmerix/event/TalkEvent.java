/*
 * A plain value object with one int type code for talk events.
 */
package cn.melvirio.garmerix.event;

/**
 * 谈心对话类事件
 * 
 */
public class TalkEvent {

	public TalkEvent(int type) {
		super();
		this.type = type;
	}

	public int type;
}
