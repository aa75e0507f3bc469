/*
 * Holds animation resource ids as mutable static ints. fadeInAnimation comes from the generated R
 * class and is loaded by BitmapUtils.flashOverlay; the other three are fixed numbers.
 */
package app.collage;

import com.ZenneZo.BabyCollage.R;

public abstract class AttrIds {

    public static int fadeInAnimation = R.anim.fade_in;
    public static int anim_7f010024 = 2130772004;
    public static int anim_7f010028 = 2130772008;
    public static int anim_7f010033 = 2130772019;
}
