/*
 * Starts the app the way the launcher would and dumps what its home screen shows. The local ad
 * server runs for the whole run. The activity is driven to resumed, the main looper is pumped
 * until the cached ad settings appear, and the view tree is printed and drawn to a PNG. The
 * finally block stops the server even if any of these steps throws.
 */
package com.sc.englishtohindigujdictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.englishtohindigujdictionary.customutil.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a unit test): Robolectric is the app's host here. Starts the ad server's stand-in,
 * opens the launcher's activity, runs the main looper until the ad settings have answered, prints
 * the texts on the screen, writes target/home.png and stops the server.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server has to be up before the activity starts, because launching the activity
        // fetches the ad settings.
        TestSupport.startAdServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The home activity is found through the manifest's launcher intent, so no activity
            // class is named here.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(home, launch).setup().get();
            // This waits at most ten seconds for a non-empty settings string. A timeout is only
            // printed, never failed, so the screenshot is still taken without the ads.
            boolean answered = TestSupport.idleUntil(() -> !PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY).isEmpty());
            System.out.println("ad settings " + (answered ? "received" : "not received"));
            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            // The width and height come from the decor view as it was laid out by setup(). Both
            // must be non-zero, or createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // A relative path, so target/ has to exist in the working directory that Maven runs
            // in.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/home.png");
        } finally {
            TestSupport.stopAdServer();
        }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all of its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to its content description. This is how
        // icon-only buttons still appear in the dump, in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
