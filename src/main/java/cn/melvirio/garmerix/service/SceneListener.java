/*
 * Handles scene restoration from a MobLink link: the restore step opens SplashActivity, and the
 * completion and not-found callbacks only log.
 */
package cn.melvirio.garmerix.service;

import android.app.Activity;
import android.util.Log;

import cn.melvirio.garmerix.SplashActivity;

import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;

import java.util.HashMap;
import java.util.Set;

public class SceneListener implements RestoreSceneListener {
    @Override
    public Class<? extends Activity> willRestoreScene(Scene scene) {
        Log.i("SceneListener", "willRestoreScene: ");
        HashMap<String, Object> params = scene.getParams();
        Set<String> strings = params.keySet();
        for (String string : strings) {
            Log.i("SceneListener", "completeRestore: "+string);
        }
        return SplashActivity.class;
    }

    @Override
    public void completeRestore(Scene scene) {
        // Logs each parameter key of the restored scene and does nothing else.
        HashMap<String, Object> params = scene.getParams();
        Set<String> strings = params.keySet();
        for (String string : strings) {
            Log.i("SceneListener", "completeRestore: "+string);
        }
        Log.i("SceneListener", "willRestoreScene: ");
    }

    @Override
    public void notFoundScene(Scene scene) {

        Log.i("SceneListener", "willRestoreScene: ");
    }
}
