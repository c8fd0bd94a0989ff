/*
 * Serializable invitation data: a QR code image path and the invite code text.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class InviteFriends implements Serializable {

    /**
     * QRCode : /upload/20181104/eb81a81c757b4d4c8022e4daf490ac07.png
     * Code : aph541
     */

    public String QRCode;
    public String Code;
}
