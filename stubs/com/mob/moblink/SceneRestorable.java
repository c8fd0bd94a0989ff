// Stand-in for MobLink's SceneRestorable: an activity that takes restored scene data.
package com.mob.moblink;

public interface SceneRestorable {

    void onReturnSceneData(Scene scene);
}
