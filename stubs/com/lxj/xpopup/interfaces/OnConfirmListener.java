// Stand-in for XPopup (not served): told when the user confirms a confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
