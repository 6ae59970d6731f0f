package com.sc.englishtohindigujdictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the ad server's stand-in (stubs/adserver) on the port that the build names, and waits on the
 * main looper for what the app does in the background.
 */
public final class TestSupport {
    /**
     * Holds one server per JVM. It is null while no server runs, and the synchronized methods keep
     * start and stop from overlapping.
     */
    private static Process server;

    public static synchronized void startAdServer() throws Exception {
        if (server != null) {
            return;
        }
        // The port comes from the adserver.port system property, and stderr is merged into stdout.
        server = new ProcessBuilder("python3", "stubs/adserver/server.py", System.getProperty("adserver.port"))
                .redirectErrorStream(true).start();
        // Blocks until the server prints its first line, taken as the sign that it is listening.
        // Tests therefore never race the server's startup.
        new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        // Kills the process at JVM exit if no test stopped it.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    public static synchronized void stopAdServer() throws Exception {
        if (server != null) {
            server.destroy();
            // Waits for the process to exit, so the port is free before startAdServer runs again.
            server.waitFor();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        return idleUntil(condition, 10000);
    }

    /**
     * The condition is checked before each round, so a condition that already holds never idles.
     * Each round runs queued main-looper tasks, then sleeps 50 ms. For example, 10000 ms gives at
     * most 200 rounds, and the result is one final check.
     */
    public static boolean idleUntil(BooleanSupplier condition, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The texts of a list's rows. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView and cast to TextView, so every row
            // view must be a TextView.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /** What the stand-in answers on GET path. */
    public static String get(String path) throws Exception {
        // The base URL comes from the adserver.url system property. The path is appended with no
        // separator.
        URL url = new URL(System.getProperty("adserver.url") + path);
        try (java.io.InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
