/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package cn.melvirio.garmerix;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.melvirio.garmerix.permission.JPUSH_MESSAGE";
    }
}
