/*
 * Carries an int type code, plus optionally the id and type of a collected item.
 */
package cn.melvirio.garmerix.event;

public class CollectEvent {

	public CollectEvent(int type) {
		super();
		this.type = type;
	}

	public CollectEvent(int type, String data_id, int data_type) {
		super();
		this.type = type;
		this.data_id = data_id;
		this.data_type = data_type;
	}

	public int type;
	public String data_id;// 数据Id
	public int data_type;// 数据类型
}
