/*
 * Pairs a function's display name with an int icon value; both fields are public and mutable.
 */
package cn.melvirio.garmerix.fragment.event;

public class FunctionIcon {
 public String functionName;
 public int functionIcon;

    public FunctionIcon(String functionName, int functionIcon) {
        this.functionName = functionName;
        this.functionIcon = functionIcon;
    }
}
