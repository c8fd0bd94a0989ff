// Stand-in for the camera library's capture screen: there is no camera here, so it closes at once with nothing taken.
package com.cjt2325.cameralibrary;

import android.app.Activity;
import android.os.Bundle;

public class JCameraViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
