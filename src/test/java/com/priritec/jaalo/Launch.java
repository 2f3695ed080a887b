/*
 * Smoke test that finds the launcher activity through the package manager instead of naming a
 * class, starts it under Robolectric with native graphics, renders its window's decor view to a
 * PNG and then walks the view tree printing every visible text. It asserts nothing, so it fails
 * only when startup, class lookup, drawing or writing the file throws.
 */
package com.priritec.jaalo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the activity that the manifest names as MAIN/LAUNCHER, draws its window to
 * target/screens/start.png and prints that path and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Gives null when the manifest declares no MAIN/LAUNCHER activity, and the next line would
        // then throw a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, resume and making the window visible, so the decor view has
        // a size before it is drawn.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks the activity posted to the main looper while starting, so their effects
        // appear in the picture and the printed texts.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a width or height of 0, so this depends
        // on the layout done during setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw produce real pixels instead of an empty
        // bitmap.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        // Creates target/screens relative to the working directory; its false result when the
        // folder already exists is harmless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible or not attached, so a
        // hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Subclasses such as Button count too, and texts print in depth-first, child-index order.
        if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
