/*
 * Gives the gallery fragment's layout resource id a name outside R.
 */
package app.collage;

import com.ZenneZo.BabyCollage.R;

/**
 * Layout resource ids. galleryFragment holds the picker's photoContainer.
 */
public abstract class LayoutIds {
    public static int galleryFragment = R.layout.gallery_fragment;
}
