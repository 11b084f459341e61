/*
 * Boots the app from its manifest launcher intent, drains the main looper so posted work such as
 * ad loading runs, then draws the decor view into a bitmap and saves it as a PNG. It asserts
 * nothing; it fails only if launching or writing fails.
 */
package com.dravaria.irail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way its host does: launches the manifest's launcher activity, lets the main
 * looper run, and writes a picture of its window to target/start.png. Not a test: run it with
 * {@code mvn test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // Size comes from the laid-out decor view; native graphics mode is what makes draw produce
        // real pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, the project root under Maven, and the
        // target folder must already exist.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + file.getAbsolutePath());
    }
}
