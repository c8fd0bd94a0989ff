// Stand-in for GSYVideoPlayer's screen-lock click listener.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}
