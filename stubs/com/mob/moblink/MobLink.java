// Stand-in for MobLink: no link service here, so an intent never carries a scene to restore.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

public class MobLink {

    /** Would hand a scene from the intent to the activity; the service is absent, so there is none. */
    public static void updateNewIntent(Intent intent, Activity activity) {
    }
}
