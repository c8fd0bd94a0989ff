/*
 * Asks the system only for the runtime permissions that are not granted yet, or reports success
 * through the callback when none is missing. Before Android 6.0 nothing is checked, so the
 * callback's pass method runs at once. When a request is made, its outcome arrives in the
 * activity's own permission-result handler under the fixed request code; forbitPermissons is never
 * called here.
 */
package cn.melvirio.garmerix.homepage;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that are not granted yet.
 */
public class PermissionsUtils {

    /**
     * The activity's permission-result handler has to compare against this code to recognise this
     * request.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Created eagerly; the class keeps no state, so one shared instance serves every caller.
     */
    private static final PermissionsUtils INSTANCE = new PermissionsUtils();

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Requests the missing permissions; when none is missing the result's passPermissons is
     * called (a null result is allowed).
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        List<String> missing = new ArrayList<>();
        // Below Android 6.0 permissions are granted at install time, so the list stays empty and
        // the pass branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // With two permissions of which one is denied, only that one is requested, and
        // passPermissons is not called from here.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        } else if (permissionsResult != null) {
            permissionsResult.passPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
