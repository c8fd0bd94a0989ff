/*
 * Builds its own screen in code: a bar that shows the count and returns the choice, above a
 * three-column grid of media paths read from the MediaStore. Videos are queried first and copied
 * to the front of the shared images list, so the grid shows them ahead of the images, each group
 * newest first by date added. The selection lives in selected (images) and selectedVideo, which
 * exclude each other. Every tap edits them, repaints the grid and rewrites the bar.
 */
package cn.melvirio.wximageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.melvirio.aframework.app.AfApplication;

/**
 * Lists the device's images, newest first, and, when EXTRA_VIDEO_DURATION (seconds) is above 0,
 * its videos up to that length. The user ticks up to EXTRA_SELECT_COUNT images, whose paths go
 * back under "select_result", or one video, whose path goes back under EXTRA_VIDEO_RESULT.
 * Built in code.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_VIDEO_DURATION = "video_duration";
    public static final String EXTRA_VIDEO_RESULT = "select_video";

    private final ArrayList<String> images = new ArrayList<String>();
    private final ArrayList<String> videos = new ArrayList<String>();
    private final ArrayList<String> selected = new ArrayList<String>();
    private String selectedVideo;
    private int maxCount;
    private TextView tv_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Up to 9 images may be picked when the caller sets no count.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        int videoDuration = getIntent().getIntExtra(EXTRA_VIDEO_DURATION, 0);
        if (videoDuration > 0) {
            // The duration column is in milliseconds while the extra is in seconds, hence * 1000.
            // Multiplying by a long keeps large values from overflowing int.
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION + " <= ?", new String[]{String.valueOf(videoDuration * 1000L)},
                    MediaStore.Video.Media.DATE_ADDED, videos);
            // The video paths also stay in videos, which is how a tap tells a video from an image.
            images.addAll(videos);
        }
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, null, null,
                MediaStore.Images.Media.DATE_ADDED, images);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tv_done = new TextView(this);
        tv_done.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tv_done.setPadding(24, 24, 24, 24);
        tv_done.setBackgroundColor(Color.DKGRAY);
        tv_done.setTextColor(Color.WHITE);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked video wins and only its path is returned; otherwise the image list is
                // returned, which may be empty.
                Intent data = selectedVideo != null ? new Intent().putExtra(EXTRA_VIDEO_RESULT, selectedVideo)
                        : new Intent().putStringArrayListExtra(EXTRA_RESULT, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(tv_done);

        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are always the ImageViews created below, so the cast holds.
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(MultiImageSelectorActivity.this) {
                        @Override
                        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                            // Measures with the width spec for both sides, so every cell is
                            // square.
                            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                        }
                    };
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                String path = images.get(position);
                AfApplication.imageLoader.loadImage(path, iv);
                // Darkens selected cells with a translucent black filter. Resetting the filter to
                // transparent matters because cells are reused.
                iv.setColorFilter(selected.contains(path) || path.equals(selectedVideo) ? 0x88000000 : Color.TRANSPARENT);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // A video tap drops any picked images and toggles the video, so tapping the picked
                // video again clears it.
                if (videos.contains(path)) {
                    selected.clear();
                    selectedVideo = path.equals(selectedVideo) ? null : path;
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selectedVideo = null;
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        // Shows 1 when a video is picked, otherwise the image count, always out of maxCount.
        tv_done.setText("完成(" + (selectedVideo != null ? 1 : selected.size()) + "/" + maxCount + ")");
    }

    private void query(Uri uri, String column, String selection, String[] args, String dateColumn,
                       ArrayList<String> into) {
        // Only the one path column is read, sorted by the date column descending. A null cursor
        // leaves the list untouched.
        Cursor cursor = getContentResolver().query(uri, new String[]{column}, selection, args, dateColumn + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                into.add(cursor.getString(0));
            }
        } finally {
            // finally closes the cursor even when reading a row throws.
            cursor.close();
        }
    }
}
