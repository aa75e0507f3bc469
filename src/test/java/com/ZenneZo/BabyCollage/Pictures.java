/*
 * Seeds the shared Pictures folder with solid-colour images and works the picker by walking the
 * decor view, not by ids. grid takes the first GridLayout found, pick clicks an album cell by its
 * label and then the first images, and title reads the title through fixed child positions, so all
 * of these depend on how the picker lays out its views.
 */
package com.ZenneZo.BabyCollage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Images in the shared Pictures folder, and the gallery picker's grid and toolbar as a user taps them. */
public class Pictures {

    /** Writes count PNG images of one colour into the album folder. */
    public static void put(String album, int count, int color) throws IOException {
        // Files are named img0.png upward, so a second put into the same album overwrites from
        // img0.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "img" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The cells of the picker's grid: the albums, or the open album's images. */
    public static GridLayout grid(Activity activity) {
        return find(activity.getWindow().getDecorView(), GridLayout.class).get(0);
    }

    /** Opens the album and taps its first count images. */
    public static void pick(Activity activity, String album, int count) {
        for (TextView label : find(grid(activity), TextView.class)) {
            // The label's parent, the cell, is the view that gets clicked.
            if (label.getText().toString().equals(album)) ((View) label.getParent()).performClick();
        }
        for (int i = 0; i < count; i++) {
            // The grid is looked up anew on every tap, so any change the previous click made to
            // the view tree is seen.
            grid(activity).getChildAt(i).performClick();
        }
    }

    public static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains the given text, ignoring case; when none is
        // found, get(0) throws IndexOutOfBoundsException.
        views.get(0).performClick();
    }

    public static String title(Activity activity) {
        // Two levels up from the grid, then the first child, taken to be the toolbar, and its
        // second child, the view after Back.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) grid(activity).getParent().getParent()).getChildAt(0)).getChildAt(1);
        return title.getText().toString();
    }

    public static <T extends View> ArrayList<T> find(View root, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        // Depth-first with the parent before its children, so grid's get(0) is the first
        // GridLayout in the tree.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
