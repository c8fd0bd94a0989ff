/*
 * Base screen that leads the user from a permission check to a photo source.
 * requestCameraPermission asks for both permissions at once when either is missing, and
 * onRequestPermissionsResult carries on to the same chooser only when every one was granted. The
 * chooser either starts the camera with an output file or opens the gallery. The request codes let
 * a subclass's result handling tell camera results from gallery results.
 */
package cn.melvirio.garmerix.action;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;

import java.io.File;

/**
 * A screen that takes a picture: requestCameraPermission asks for the camera and storage, then
 * lets the user take a photo (result 12; its path is saved under "cameraFile") or pick one from
 * the gallery (result 13).
 */
public abstract class PermissionActivity extends BaseActivity {

    private static final int REQUEST_PERMISSION = 11;
    private static final int REQUEST_CAMERA = 12;
    private static final int REQUEST_GALLERY = 13;
    /**
     * Both permissions are always requested together, even when only one is missing.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public void requestCameraPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The method returns after asking; the flow resumes in onRequestPermissionsResult
                // once the user answers.
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
                return;
            }
        }
        choosePicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other permission requests made by subclasses are ignored here after the
        // superclass sees them.
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        for (int result : grantResults) {
            // A single denial ends the flow quietly, with no message and no chooser.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        choosePicture();
    }

    private void choosePicture() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // Index 0 is the first dialog item (拍照) and starts the camera; any other index
                    // opens the gallery.
                    if (which == 0) {
                        takePhoto();
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                    }
                })
                .show();
    }

    private void takePhoto() {
        // The name comes from the current time in milliseconds, so each shot gets a new file in
        // the app's external files directory.
        File file = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
        // The path is saved before the camera starts because a capture with EXTRA_OUTPUT writes to
        // that file, and the result intent need not carry it; later code reads it back under
        // cameraFile.
        SharedPreferenceUtils.setCustomAppProfile("cameraFile", file.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }
}
