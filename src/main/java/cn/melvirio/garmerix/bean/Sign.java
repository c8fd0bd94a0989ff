/*
 * Combines a sign-in flag with a list of SignList records.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class Sign implements Serializable {

    public boolean hasSiginIn;
    public List<SignList> list;
}
