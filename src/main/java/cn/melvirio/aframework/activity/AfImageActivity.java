package cn.melvirio.aframework.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.melvirio.aframework.app.AfApplication;
import cn.melvirio.aframework.dialog.BaseDialog;

/**
 * A screen that gets a picture from the camera or the album: dialogUpload offers both, and the
 * picture is handed to getImageBitmap(uri, path, bitmap).
 */
public abstract class AfImageActivity extends AfActivity {

    private static final int REQUEST_CODE_CAMERA = 0x1a01;
    private static final int REQUEST_CODE_ALBUM = 0x1a02;

    protected BaseDialog dialogUpload;

    @Override
    public void initView() {
        super.initView();
        dialogUpload = new UploadDialog(this);
    }

    /** Called with the picture just taken or picked. */
    public abstract void getImageBitmap(Uri imageUri, String imagePath, Bitmap imageBitmap);

    /** Called with the finished (e.g. cropped) picture. */
    public abstract void getImageBitmap(Bitmap imageBitmap);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            File file = bitmapToFile(bitmap);
            if (file != null) {
                getImageBitmap(Uri.fromFile(file), file.getAbsolutePath(), bitmap);
            }
        } else if (requestCode == REQUEST_CODE_ALBUM && data.getData() != null) {
            Uri uri = data.getData();
            getImageBitmap(uri, uriToPath(uri), uriToBitmap(this, uri));
        }
    }

    protected Bitmap uriToBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String uriToPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Saves a bitmap as a JPEG file in the app's cache folder. */
    public static File bitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(AfApplication.getAppContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Camera / album / cancel, at the bottom of the screen. */
    private class UploadDialog extends BaseDialog {

        private TextView tv_camera, tv_album;

        UploadDialog(Context context) {
            super(context);
        }

        @Override
        public Dialog initDialog(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            tv_camera = item(root, context, "拍照");
            tv_album = item(root, context, "从相册选择");
            item(root, context, "取消");
            return initBottomInputMethodDialog(root, context);
        }

        private TextView item(LinearLayout root, Context context, String text) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(Color.DKGRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(this);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
            root.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            return tv;
        }

        @Override
        public void onClick(View v) {
            dismissDialog();
            if (v == tv_camera) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
            } else if (v == tv_album) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM);
            }
        }
    }
}
