/*
 * Carries an int type code and optionally a duration; without one, duration stays 0.
 */
package cn.melvirio.garmerix.event;

public class VideoEvent {

	public VideoEvent(int type) {
		super();
		this.type = type;
	}

	public VideoEvent(int type, long duration) {
		super();
		this.type = type;
		this.duration = duration;
	}

	public int type;
	public long duration;
}
