// Stand-in for JZMediaManager, the older static access to the playing engine of the served Jzvd.
package cn.jzvd;

public class JZMediaManager {

    public static boolean isPlaying() {
        Jzvd current = Jzvd.CURRENT_JZVD;
        return current != null && current.mediaInterface != null && current.mediaInterface.isPlaying();
    }
}
