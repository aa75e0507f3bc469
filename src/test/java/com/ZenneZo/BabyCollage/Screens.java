/*
 * Renders an activity's window into a bitmap the size of its decor view and writes it as a PNG
 * under target, returning the absolute path for the tests to print.
 */
package com.ZenneZo.BabyCollage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Draws a screen as the user would see it (under GraphicsMode NATIVE) and saves it as a PNG. */
public class Screens {

    public static Bitmap draw(Activity activity) {
        // Runs pending main-looper work first, so posted layout and view updates appear in the
        // picture.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File save(Activity activity, String name) throws IOException {
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsoluteFile();
    }
}
