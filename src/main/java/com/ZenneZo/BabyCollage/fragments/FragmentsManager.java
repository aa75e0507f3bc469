/*
 * Maps an image count to the grid layouts that hold it: a new CollageGridFragment for 1 to 10
 * images, and an empty array otherwise.
 */
package com.ZenneZo.BabyCollage.fragments;

import android.app.Fragment;

/**
 * The grid collage layouts, by the number of images that they hold.
 */
public class FragmentsManager {

    /**
     * The layout fragments that hold exactly count images: one grid layout for 1 to 10 images,
     * the grid mode's maximum, and none for other counts.
     */
    public static Fragment[] getFragmentsByCount(int count) {
        if (count < 1 || count > 10) {
            return new Fragment[0];
        }
        return new Fragment[]{new CollageGridFragment()};
    }
}
