/*
 * Holds only an int type code; no other payload is carried.
 */
package cn.melvirio.garmerix.event;

public class NewsEvent {

	public NewsEvent(int type) {
		super();
		this.type = type;
	}

	public int type;
}
