package cn.melvirio.garmerix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.testing.AppDriver;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/**
 * The README's start command: Android's part and no more. Starts the backend stand-in, lets
 * Robolectric create the Application and the launcher activity that the manifest names, goes on
 * as the app does, and writes the screen as target/screen.png with its visible texts in
 * target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.setProperty("backend.log", "true");
        AppDriver.startBackend();
        // content the app only reads, put in through the stand-in as a run needs it
        Backend.put("homepage/getHomeTab", row("id", "3", "name", "国防教育", "isFirst", "1"));
        Backend.put("nationaldefense", row("nationaldefenseId", "77", "name", "国防在线", "title", "强军之路",
                "content", "<p>正文</p>", "type", "1", "isVedio", "0", "isAd", "0", "isAttention", "0", "isLike", "0"));
        Backend.put("videoHot", row("videotitle", "民兵训练实录", "videosource", "国防教育网", "tab", 0,
                "videopic", "http://v.example/1.mp4", "createtime", "2024-05-01 10:00:00"));
        Backend.put("study/getAcademicStages", row("id", "s2", "academicname", "大学"));
        Backend.put("forum", row("userid", "1", "forumcontent", "今天的训练很充实", "contentpic", "",
                "createtime", "2020-01-05 08:30:00", "essence", "0"));
        // launch returns whichever activity ends up shown, which need not be MainActivity, hence
        // the type check before the pager is used.
        Activity shown = AppDriver.launch();
        AppDriver.idle(3000);
        if (shown instanceof MainActivity) {
            android.support.v4.view.ViewPager pager = shown.findViewById(R.id.viewPager);
            // Visiting tabs 1 to 4 makes each page's fragment load its data; tab 0, the home page,
            // is already showing.
            for (int tab = 1; tab < 5; tab++) {
                pager.setCurrentItem(tab);
                AppDriver.idle(2000);
                System.out.println("tab " + tab + ": " + AppDriver.texts(pager));
            }
            // Back to the home tab so that the saved image and text list show the first page.
            pager.setCurrentItem(0);
            AppDriver.idle(1000);
        }
        View root = shown.getWindow().getDecorView();
        // the phone's screen that robolectric.properties gives (360x760 dp)
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        // Exact measure and layout give every view its final size before draw; a view left at zero
        // size would draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target when it is missing; both output paths are relative to the test's
        // working directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first line is the shown activity's class name, followed by one visible text per line
        // and a final newline.
        String texts = shown.getClass().getName() + "\n" + String.join("\n", AppDriver.texts(root)) + "\n";
        Files.write(new File("target/screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }
}
