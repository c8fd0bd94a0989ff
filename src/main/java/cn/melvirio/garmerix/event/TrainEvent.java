/*
 * Holds only an int type code; no other payload is carried.
 */
package cn.melvirio.garmerix.event;

public class TrainEvent {

	public TrainEvent(int type) {
		super();
		this.type = type;
	}

	public int type;
}
