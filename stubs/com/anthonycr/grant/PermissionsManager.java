// Stand-in for Grant's PermissionsManager: requests runtime permissions and hands the answer to a PermissionsResultAction.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every pending action gets the outcome of the latest result, whichever request added it. Grant
 * itself matches each action to the permissions it asked for.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /** Calls onGranted at once when all are held, else asks the user and waits for notifyPermissionsChange. */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        if (action != null) pending.add(action);
        activity.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        String denied = null;
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        List<PermissionsResultAction> actions = new ArrayList<>(pending);
        pending.clear();
        for (PermissionsResultAction action : actions) {
            if (denied == null && results.length > 0) {
                action.onGranted();
            } else {
                action.onDenied(denied != null ? denied : (permissions.length > 0 ? permissions[0] : null));
            }
        }
    }
}
