/*
 * Names the two string resources the gallery uses for its toasts, read from R.
 */
package app.collage;

import com.ZenneZo.BabyCollage.R;

/**
 * String resource ids for the gallery's toasts.
 */
public abstract class StringIds {
    public static int noMatchingLayout = R.string.no_matching_layout;
    public static int selectImages = R.string.select_images;
}
