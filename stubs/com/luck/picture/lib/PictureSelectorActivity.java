// Stand-in for PictureSelector's gallery screen: lists the device's images or videos, lets the user pick up to the maximum, crops if asked, and returns them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_CROP = "enableCrop";
    static final String EXTRA_RATIO_X = "aspectRatioX";
    static final String EXTRA_RATIO_Y = "aspectRatioY";
    static final String EXTRA_FREE_STYLE = "freeStyleCrop";

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        // Any type but 2 lists images only; in PictureSelector 0 is ofAll(), which lists videos as
        // well.
        boolean video = getIntent().getIntExtra(EXTRA_MIME_TYPE, 1) == 2;
        loadMedia(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(57, 58, 62));
        int pad = dp(12);
        TextView cancel = barText("取消", pad);
        cancel.setOnClickListener(v -> finish());
        TextView title = barText(video ? "视频" : "相机胶卷", pad);
        title.setGravity(Gravity.CENTER);
        done = barText("", pad);
        done.setOnClickListener(v -> finishWithResult());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // No camera cell starts the grid here, unlike PictureSelector, whose grid leads with one
        // unless isCamera(false) is set.
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        grid.setAdapter(new MediaAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (!selected.remove(path) && selected.size() < max) {
                selected.add(path);
            } else if (!selected.contains(path) && selected.size() >= max) {
                Toast.makeText(this, "你最多可以选择" + max + "张", Toast.LENGTH_SHORT).show();
            }
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            updateDone();
        });
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有可选的文件");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120)));
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadMedia(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDone() {
        done.setText(selected.isEmpty() ? "请选择" : "已完成(" + selected.size() + "/" + max + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        int rx = getIntent().getIntExtra(EXTRA_RATIO_X, 0);
        int ry = getIntent().getIntExtra(EXTRA_RATIO_Y, 0);
        boolean freeStyle = getIntent().getBooleanExtra(EXTRA_FREE_STYLE, false);
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : selected) {
            LocalMedia media = new LocalMedia(path);
            if (crop) {
                // Cut to the centre with no crop screen, where PictureSelector opens uCrop for
                // each picture; a picture that fails to decode or save gets a null cut path.
                media.setCutPath(cropToRatio(path, freeStyle ? 0 : rx, freeStyle ? 0 : ry));
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /** Cuts the largest centred rectangle of the ratio (the whole picture without one) into a JPEG in the cache. */
    private String cropToRatio(String path, int rx, int ry) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        if (rx > 0 && ry > 0) {
            if ((long) w * ry > (long) h * rx) {
                w = h * rx / ry;
            } else {
                h = w * ry / rx;
            }
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : dp(90);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(Color.argb(120, 0, 0, 0));
                cell.addView(mark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
            }
            String path = paths.get(position);
            Glide.with(PictureSelectorActivity.this).load(new File(path)).into((ImageView) cell.getChildAt(0));
            int index = selected.indexOf(path);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
            mark.setBackgroundColor(index >= 0 ? Color.rgb(0x57, 0xC1, 0x53) : Color.argb(120, 0, 0, 0));
            return cell;
        }
    }
}
