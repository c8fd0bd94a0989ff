package cn.melvirio.garmerix.app;

/**
 * App-wide flags set from server answers.
 */
public class Global {

    /** True while the installed version is under store review (from the version check). */
    public static boolean Is_Review = false;
}
