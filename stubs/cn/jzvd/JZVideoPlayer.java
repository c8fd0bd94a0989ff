// Stand-in for JZVideoPlayer, the older name of the served Jzvd; keeps the old static setMediaInterface.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public abstract class JZVideoPlayer extends Jzvd {
    static Class<? extends JZMediaInterface> defaultMediaInterface = JZMediaSystem.class;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The engine for players set up with the old setUp; Jzvd builds one per player from its (Jzvd) constructor. */
    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        defaultMediaInterface = mediaInterface.getClass();
    }
}
