/*
 * Linear layout manager for the video list; it only passes the context to LinearLayoutManager and
 * keeps all of its defaults.
 */
package cn.melvirio.garmerix.second.video3;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 视频fragment与页面一些线性布局
 */

public class LinearChangeManager extends LinearLayoutManager {


    public LinearChangeManager(Context context) {
        super(context);
    }

}
