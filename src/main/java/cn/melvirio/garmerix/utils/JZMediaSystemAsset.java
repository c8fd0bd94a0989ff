/*
 * Adds a JZMediaSystem engine with two constructors, one tied to a Jzvd player and one without a
 * player.
 */
package cn.melvirio.garmerix.utils;

import android.content.Context;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The players' engine: Android's MediaPlayer. The Application hands one over to name the engine
 * (Context constructor); each player then gets its own (Jzvd constructor).
 */
public class JZMediaSystemAsset extends JZMediaSystem {

    public JZMediaSystemAsset(Context context) {
        // The context is ignored and the engine is built with no player.
        super(null);
    }

    public JZMediaSystemAsset(Jzvd jzvd) {
        super(jzvd);
    }
}
