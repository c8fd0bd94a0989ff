package cn.melvirio.garmerix.photoview;

/**
 * Callback to listen for image rotation
 */
interface OnRotateListener {

	/**
	 * Callback when the image rotates
	 *
	 * @param degrees Current rotation of the image
	 */
	void onRotate(float degrees, float focusX, float focusY);
}
