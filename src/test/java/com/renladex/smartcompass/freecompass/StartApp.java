/*
 * Launches the app's launcher activity under Robolectric with native graphics, then follows the
 * chain of activities it starts and draws each one that is not finishing into a PNG. The loop in
 * start feeds each screen's next started intent back into Robolectric, and screenshot renders the
 * window and writes the file.
 */
package com.renladex.smartcompass.freecompass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renladex.smartcompass.freecompass.ui.intro.IntroActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: launches the launcher activity as the launcher would, follows into each
 * activity it opens, and writes a screenshot of every shown screen to target/.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), IntroActivity.class);
        // setup() runs create, start, resume and the first layout, so the decor view has a size
        // before anything is drawn.
        Activity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        // The loop ends only when an activity starts no further activity. The screen number still
        // advances for skipped finishing activities, so file numbers can have gaps.
        for (int screen = 1; activity != null; screen++) {
            // Runs work posted to the main looper, so the screen is settled and any activity it
            // starts has been recorded before the checks below.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) screenshot(activity, screen);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next activity is built from the very intent that started it, so its extras and
            // action reach the new instance.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void screenshot(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the second screen, if it were MainActivity, is saved as
        // screen-2-MainActivity.png. The relative path resolves against the working directory, so
        // that folder must already exist.
        File file = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
