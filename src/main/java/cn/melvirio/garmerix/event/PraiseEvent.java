/*
 * Carries an int type code, plus optionally the type and id of the praised item.
 */
package cn.melvirio.garmerix.event;

public class PraiseEvent {

	public PraiseEvent(int type) {
		super();
		this.type = type;
	}

	public PraiseEvent(int type, int data_type, String data_id) {
		super();
		this.type = type;
		this.data_type = data_type;
		this.data_id = data_id;
	}

	public int type;
	public int data_type;// 被赞对象的类型
	public String data_id;// 被赞对象的Id
}
