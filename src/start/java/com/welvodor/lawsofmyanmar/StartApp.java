/*
 * Walks the app's screens in one test: each activity is built through its full start, given time
 * for background work, recorded, and the Intent it started becomes the next screen, for at most
 * ten screens.
 */
package com.welvodor.lawsofmyanmar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The app's start (`mvn test -Pstart`): Robolectric plays the Android host. It launches
 *  SplashActivity, then each activity that the app starts in turn, and for each screen prints
 *  its visible texts and writes a screenshot to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started first so the app's network calls get answers.
        StubServer.start();
        new File("target/screens").mkdirs();
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.welvodor.lawsofmyanmar",
                SplashActivity.class.getName());
        // Stops when a screen starts nothing; the cap of ten ends any loop of screens.
        for (int n = 1; next != null && n <= 10; n++) {
            // setup drives the activity through creation to a resumed, visible state.
            Activity a = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
            // E.g. the first screen is named "01-SplashActivity".
            String name = String.format("%02d-%s", n, a.getClass().getSimpleName());
            System.out.println("== Screen " + name + " ==");
            View root = a.getWindow().getDecorView();
            printTexts(root);
            // The latest dialog may be from an earlier screen, so only a showing one is printed.
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                System.out.println("-- dialog --");
                printTexts(d.getWindow().getDecorView());
            }
            shoot(root, new File("target/screens/" + name + ".png"));
            // Reading the started intent also consumes it.
            next = shadowOf(a).getNextStartedActivity();
        }
    }

    /** Lets the app's background work and delayed posts finish. */
    static void settle() throws InterruptedException {
        // Twenty rounds advance 20 seconds of looper time and sleep 2 seconds in all, letting pool
        // threads post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    static void printTexts(View v) {
        // A hidden view hides its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    static void shoot(View root, File out) throws Exception {
        // At least 1 pixel each way, since createBitmap rejects a zero size.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("  screenshot: " + out);
    }
}
