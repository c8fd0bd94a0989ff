// Stand-in for XPopup (not served): how a popup's content enters.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * Only one of XPopup's animations is defined in this stub.
     */
    ScaleAlphaFromCenter
}
