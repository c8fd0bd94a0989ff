// Stand-in for JZVideoPlayerStandard, the older name of the served JzvdStd; keeps the old setUp(url, screen, title).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JzvdStd {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
        String title = objects.length > 0 && objects[0] != null ? String.valueOf(objects[0]) : "";
        setUp(url, title, screen, JZVideoPlayer.defaultMediaInterface);
    }
}
