/*
 * A single no-argument callback that carries no detail of what changed.
 */
package cn.melvirio.garmerix.listener;

public interface OnCollectChangedListener {

	void onCollectChanged();
}
