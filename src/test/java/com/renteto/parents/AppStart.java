/*
 * Follows the app's launch chain one activity at a time. Each started intent is built into a live
 * activity, and the main looper runs until that activity starts another, whose intent becomes the
 * next screen. At most twelve screens are visited, and the chain ends early when a screen starts
 * nothing within its wait. Each screen's visible text is gathered depth-first, and its decor view
 * is drawn to a PNG when it has a size.
 */
package com.renteto.parents;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (README: mvn -B test -Dtest=AppStart): as Android does it, under Robolectric —
 * the Application from the manifest, then the manifest's LAUNCHER activity, its main looper run —
 * against the backend stand-in, which the app is pointed at through its server-address setting.
 * Each screen it reaches is printed (activity class, shown texts) and saved as target/start/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Points the app at a fresh backend before any activity is created.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, and then the loop doesn't run.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 12; screen++) {
            // asSubclass throws ClassCastException if the named class isn't an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume, so it is laid out and
            // visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            // At most 150 rounds with a 20 ms sleep each, so a screen waits about 3 s plus idle
            // time before the chain ends.
            for (int i = 0; i < 150 && next == null; i++) {
                shadowOf(getMainLooper()).idle();
                // Takes the first queued started intent off the queue.
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(20);
            }
            StringBuilder texts = new StringBuilder();
            View root = activity.getWindow().getDecorView();
            collectTexts(root, texts);
            System.out.println("[start] screen " + screen + ": " + type.getName() + "\n[start]   texts: " + texts);
            // A view not yet laid out has zero size and can't back a bitmap, so no file is written
            // for it.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // A screen 2 of a class named Main, for example, gives 2-Main.png.
                File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
                OutputStream out = new FileOutputStream(png);
                // PNG is lossless, so the quality value 100 doesn't change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                System.out.println("[start]   saved " + png.getPath());
            }
            // A null here ends the loop.
            intent = next;
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts join in tree order with " | ", so two labels give "A | B".
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
