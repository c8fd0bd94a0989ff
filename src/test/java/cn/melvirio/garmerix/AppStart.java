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

import cn.melvirio.garmerix.testing.AppDriver;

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
        Activity shown = AppDriver.launch();
        AppDriver.idle(3000);
        if (shown instanceof MainActivity) {
            android.support.v4.view.ViewPager pager = shown.findViewById(R.id.viewPager);
            for (int tab = 1; tab < 5; tab++) {
                pager.setCurrentItem(tab);
                AppDriver.idle(2000);
                System.out.println("tab " + tab + ": " + AppDriver.texts(pager));
            }
            pager.setCurrentItem(0);
            AppDriver.idle(1000);
        }
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = shown.getClass().getName() + "\n" + String.join("\n", AppDriver.texts(root)) + "\n";
        Files.write(new File("target/screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.print(texts);
    }
}
