/*
 * Reads the app's launcher intent from the package manager and builds that activity. Each hop
 * waits up to three seconds for the current screen to start another, then builds the next activity
 * from that intent. The last screen reached is rendered natively, with any showing dialog drawn
 * over it.
 */
package com.galrevel.serviceclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity through the real App, follows the
 * screens it opens, saves a PNG of the screen it reached to target/screen.png and prints that screen's texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // At most five hops, so a chain of screens that never settles still ends. If the first
        // screen starts a second and the second starts nothing within three seconds, the loop ends
        // after one hop, on the second screen.
        for (int hop = 0; hop < 5; hop++) {
            long end = System.currentTimeMillis() + 3000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                // waitUntil with a condition that is already true just idles the main looper for
                // 50 ms, so timers and posted starts can run.
                waitUntil(() -> true);
                next = shadowOf(screen).getNextStartedActivity();
            }
            // An intent with no component cannot be built as an activity, so the chain stops at
            // the current screen.
            if (next == null || next.getComponent() == null) {
                break;
            }
            type = Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects a zero size, which a root that was
        // never measured would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder(String.join("\n", texts(root)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // A half-transparent black wash dims the screen. The dialog is then drawn centred by
            // shifting it half the size difference, e.g. (1080 − 900) / 2 = 90 px across.
            canvas.drawColor(0x88000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
            texts.append("\n").append(String.join("\n", texts(top)));
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getName() + ", saved to " + png.getAbsolutePath());
        System.out.println(texts);
    }
}
