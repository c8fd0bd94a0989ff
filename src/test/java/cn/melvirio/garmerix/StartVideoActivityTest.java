/*
 * Plays StartVideoActivity under Robolectric with a fake one-second clip and checks that the next
 * activity it starts is MainActivity.
 */
package cn.melvirio.garmerix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.melvirio.garmerix.testing.AppDriver;

/** The video splash plays its bundled clip and hands on to MainActivity when the clip ends. */
@RunWith(RobolectricTestRunner.class)
public class StartVideoActivityTest {

    @Test
    public void clipPlaysThenMainFollows() {
        // the device's part: the player knows the clip lasts 1 s, and the screen's surface is made
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        StartVideoActivity splash = AppDriver.start(StartVideoActivity.class, new Intent());
        // Starting the activity creates no surface by itself, so the test calls surfaceCreated on
        // every registered callback, as a device would.
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) splash.findViewById(R.id.video)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 3 s of idle time outlasts the 1000 ms clip, so the completion handler runs and starts
        // the next screen.
        AppDriver.idle(3000);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
