/*
 * Shows a list of photo paths in a three-column grid with an add cell at the end, or, while a
 * video is set, only that video. Loading, the cell layout, the request code and the delete or add
 * notices all go through a DefaultPhotoPickerImageLoader, and until one is set the grid has no
 * cells. The add cell starts MultiImageSelectorActivity for the free slots. The host must pass the
 * result back through addData, which fills either the photos or the video and repaints.
 */
package cn.melvirio.wximageselector.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

import cn.melvirio.wximageselector.MultiImageSelectorActivity;

/**
 * A grid of picked photos, or of one video, followed by an "add" cell (up to MAX_COUNT photos).
 * The add cell opens the image selector (or calls onClickAddPic when the screen uploads by
 * itself); tapping a photo or the video removes it. The screen passes the selector's answer to
 * addData. A video may be picked only after setVideo(true), up to the setVideoDuration length.
 */
public class PhotoPickerGridView extends GridView {

    public static final int MAX_COUNT = 9;

    /** How the grid loads and lays out its cells and reports back; override what is needed. */
    public abstract static class DefaultPhotoPickerImageLoader {

        public abstract void loadImage(String path, ImageView iv);

        /**
         * The request code given to startActivityForResult, so the host can recognise the
         * selector's result.
         */
        public abstract int getRequestCode();

        /** A cell layout holding an ImageView, or 0 for a plain square image. */
        public int getLayoutId() {
            return 0;
        }

        /**
         * Returning true hands taps on the add cell to onClickAddPic instead of opening the
         * selector.
         */
        public boolean isUploadSelf() {
            return false;
        }

        public void onClickAddPic() {
        }

        /**
         * Called after the user removes a photo or the video by tapping it.
         */
        public void deletePic() {
        }
    }

    private final ArrayList<String> photos = new ArrayList<String>();
    private boolean isVideo;
    private int videoDuration;
    private File video;
    private DefaultPhotoPickerImageLoader imageLoader;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public PhotoPickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a video set, the grid holds only that cell, so any tap removes the video.
                if (video != null) {
                    clearVideo();
                    if (imageLoader != null) {
                        imageLoader.deletePic();
                    }
                } else if (position < photos.size()) {
                    photos.remove(position);
                    adapter.notifyDataSetChanged();
                    if (imageLoader != null) {
                        imageLoader.deletePic();
                    }
                } else if (imageLoader != null && imageLoader.isUploadSelf()) {
                    imageLoader.onClickAddPic();
                } else {
                    uploadPics();
                }
            }
        });
    }

    public void setImageLoader(DefaultPhotoPickerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        adapter.notifyDataSetChanged();
    }

    /** Opens the image selector for as many photos as are still free. */
    public void uploadPics() {
        // Does nothing without a loader, while a video is shown, or when all 9 slots are full.
        // With 4 photos the selector may return 5 more. Videos are offered only after
        // setVideo(true) and while no photo is picked.
        if (imageLoader == null || video != null || photos.size() >= MAX_COUNT) {
            return;
        }
        ((Activity) getContext()).startActivityForResult(new Intent(getContext(), MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, MAX_COUNT - photos.size())
                .putExtra(MultiImageSelectorActivity.EXTRA_VIDEO_DURATION, isVideo && photos.isEmpty() ? videoDuration : 0),
                imageLoader.getRequestCode());
    }

    /** Takes the image selector's answer: the picked photos, or the picked video. */
    public void addData(Intent data) {
        // A video path takes precedence; the image list is read only when there is none.
        String videoPath = data.getStringExtra(MultiImageSelectorActivity.EXTRA_VIDEO_RESULT);
        if (videoPath != null) {
            addVideo(videoPath);
        } else {
            addPhotos(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        }
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /** Longest video, in seconds, that the selector offers. */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    /** Shows one video in place of photos, when videos are allowed. */
    public void addVideo(String path) {
        // Ignored unless setVideo(true) was called. Clearing the photos makes the video the only
        // cell.
        if (isVideo && path != null) {
            photos.clear();
            video = new File(path);
            adapter.notifyDataSetChanged();
        }
    }

    public void clearVideo() {
        video = null;
        adapter.notifyDataSetChanged();
    }

    public File getVideo() {
        return video;
    }

    public void addPhotos(ArrayList<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                // Stops at MAX_COUNT and skips paths already held, so with 8 photos only the first
                // new path not already held is kept.
                if (photos.size() < MAX_COUNT && !photos.contains(path)) {
                    photos.add(path);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public int getPhotoSize() {
        return photos.size();
    }

    public ArrayList<String> getPhotoPaths() {
        // Returns a copy, so callers cannot change the grid's own list.
        return new ArrayList<String>(photos);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits
     * hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for every row, so the grid can sit in a scrolling page.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Searches depth first for the first ImageView, so a custom cell layout may nest its image
     * anywhere.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView iv = findImage(group.getChildAt(i));
                if (iv != null) {
                    return iv;
                }
            }
        }
        return null;
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (imageLoader == null) {
                return 0;
            }
            // One cell for a video; otherwise the photos plus the add cell, capped at 9. With 3
            // photos there are 4 cells, and with 9 photos the add cell disappears.
            return video != null ? 1 : Math.min(photos.size() + 1, MAX_COUNT);
        }

        @Override
        public Object getItem(int position) {
            return position < photos.size() ? photos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView;
            if (cell == null) {
                // imageLoader is set here, because getCount returns 0 without one.
                int layoutId = imageLoader.getLayoutId();
                if (layoutId != 0) {
                    cell = View.inflate(getContext(), layoutId, null);
                } else {
                    ImageView iv = new ImageView(getContext()) {
                        @Override
                        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                        }
                    };
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell = iv;
                }
            }
            ImageView iv = findImage(cell);
            // A custom layout with no ImageView is shown as inflated, with no content.
            if (iv != null) {
                if (video != null) {
                    imageLoader.loadImage(video.getPath(), iv);
                } else if (position < photos.size()) {
                    imageLoader.loadImage(photos.get(position), iv);
                } else {
                    // The platform add icon marks the last cell, and setting it also replaces any
                    // image left in a recycled view.
                    iv.setImageResource(android.R.drawable.ic_input_add);
                }
            }
            return cell;
        }
    }
}
