// Stand-in for JZMediaManager, the older static access to the served Jzvd: whether the current player plays, by its own state.
package cn.jzvd;

public class JZMediaManager {

    public static boolean isPlaying() {
        Jzvd current = Jzvd.CURRENT_JZVD;
        return current != null && current.state == Jzvd.STATE_PLAYING;
    }
}
