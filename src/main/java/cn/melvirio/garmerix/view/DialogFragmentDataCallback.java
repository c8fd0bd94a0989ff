/*
 * Gives a dialog a getter and a setter for comment text kept by the implementer.
 */
package cn.melvirio.garmerix.view;

public interface DialogFragmentDataCallback {
    String getCommentText();

    void setCommentText(String text);
}
