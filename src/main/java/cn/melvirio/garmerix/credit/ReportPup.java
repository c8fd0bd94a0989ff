/*
 * Draws a shareable study-report card in a centred popup: a background image, an avatar, a
 * nickname, the total credit and the total ranking. The setters must be called before the popup is
 * shown, because onCreate reads the fields once to fill the views. saveImage then renders the
 * laid-out view to a PNG file.
 */
package cn.melvirio.garmerix.credit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.bumptech.glide.Glide;
import com.garmeRix.baselibrary.Utils.SDUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/* 学习报告分享图: 背景图、头像、昵称、总学分与总排名 */

public class ReportPup extends CenterPopupView {

    /**
     * Plain values copied into the views in onCreate; setting them after the popup is built does
     * not update what is shown.
     */
    private String nick;
    private String icon;
    private String reportBackgroundUrl;
    private String score;
    private String totalRanking;

    public ReportPup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.report_pup_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both images load through Glide asynchronously, so a save made right after showing may
        // capture them before they appear.
        Glide.with(getContext()).load(reportBackgroundUrl).into((ImageView) findViewById(R.id.iv_bg));
        Glide.with(getContext()).load(icon).into((ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_nick)).setText(nick);
        ((TextView) findViewById(R.id.tv_score)).setText("总学分：" + score);
        ((TextView) findViewById(R.id.tv_ranking)).setText("总排名：" + totalRanking);
    }

    /**
     * Saves the popup as it is drawn to a PNG under the SD card folder and passes its file name
     * (relative to that folder) to the listener; nothing is passed when it can't be saved.
     */
    public void saveImage(OnSaveListener listener) {
        // Before layout the view has no size, so nothing is drawn or saved and the listener is
        // never called.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The bitmap matches the view's current size and has full colour with alpha; draw then
        // paints the popup's whole view tree onto it.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        // The millisecond timestamp keeps each save under a new name instead of overwriting an
        // earlier report.
        String name = "report_" + System.currentTimeMillis() + ".png";
        // The try-with-resources block closes the stream even when compress or the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(SDUtils.getSDCardPath(), name))) {
            // PNG is lossless; the quality of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only after a successful write. It passes the bare file name, and the listener
        // must join it with the SD card path to find the file.
        listener.onSave(name);
    }

    public interface OnSaveListener {
        void onSave(String path);
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setReportBackgroundUrl(String reportBackgroundUrl) {
        this.reportBackgroundUrl = reportBackgroundUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTotalRanking(String totalRanking) {
        this.totalRanking = totalRanking;
    }
}
