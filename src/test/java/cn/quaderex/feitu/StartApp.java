/*
 * Launches the app's launcher activity and follows the chain of screens that each one starts.
 * Before each capture, the main looper runs three seconds of virtual time, then one more idle
 * pass. The loop stops when a screen starts no further activity, or after ten screens. Files are
 * named with the screen's position and its simple class name, so a second visit to the same class
 * writes a new file.
 */
package cn.quaderex.feitu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the backend stand-in, launches the app's
 * launcher activity as the manifest names it, runs its delayed tasks, and follows every screen
 * it starts, writing a PNG of each to target/screens/ and printing its class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Resets the backend and the app's cached singletons before the first screen makes a
        // request.
        AppTest.backend();
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the package declares no launcher activity, and then the loop below
        // never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        // Ten is a hard cap, so screens that start each other in a cycle still end the run.
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advancing the clock by three seconds lets delayed posts, such as a splash screen's
            // timed jump, run before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // The condition is already true, so this only runs the final idle pass, which delivers
            // replies that arrived during the three seconds.
            AppTest.await(() -> true);
            View root = activity.getWindow().getDecorView();
            // The size comes from the laid-out decor view, so the PNG matches the window
            // Robolectric measured.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, n + "-" + type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + n + ": " + type.getName() + " -> " + png);
            // Takes the first activity this screen started; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
