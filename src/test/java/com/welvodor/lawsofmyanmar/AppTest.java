package com.welvodor.lawsofmyanmar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** What the tests share: the stub server, the app's preferences, waiting for the app's work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetStatics() {
        MyAudio.typeface = null;
        MyAudio.Version = "PRO";
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void pref(String file, String key, String value) {
        app().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The first-run message read and the trial granted: where a user stands after the start. */
    static void pastStart() {
        pref("EnterRegCode", "FIRST_MESSAGE_EXIST", "YES");
        pref("FullVersionSplash", "FULL_VERSION_ACCESS", "GRANT");
    }

    static <T extends Activity> T launch(Class<T> c) {
        return launch(c, new Intent(app(), c));
    }

    static <T extends Activity> T launch(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work makes c true (10 s at most). */
    static boolean waitFor(BooleanSupplier c) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (c.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String component(Intent i) {
        return i.getComponent().getClassName();
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of every shown TextView under v, a line each. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Stands in for the server while the network drops: each answer is "200 OK" with this head, then 1 KB, then the connection ends. Closing it frees the port. */
    static AutoCloseable cutShort(String head) throws IOException {
        ServerSocket s = new ServerSocket();
        s.bind(new InetSocketAddress("127.0.0.1", 80));
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket c = s.accept()) {
                    c.getInputStream().read(new byte[8192]);
                    c.getOutputStream().write(("HTTP/1.1 200 OK\r\n" + head).getBytes());
                    c.getOutputStream().write(new byte[1024]);
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return () -> {
            s.close();
            t.join();
        };
    }
}
