/*
 * Names the thirty frame drawables as plain static fields copied from R. They are not final, so
 * they are not compile-time constants: they can't serve as case labels in a switch, and their
 * values are read from R when the class loads.
 */
package resources;

import com.ZenneZo.BabyCollage.R;

/**
 * Drawable resource ids of the frames laid over the photo.
 */
public abstract class Drawables {
    /**
     * BitmapUtilsTest tiles frame1 and expects each tile's corner to match the drawable's top-left
     * pixel and each tile's centre to be transparent.
     */
    public static int frame1 = R.drawable.frame1;
    public static int frame2 = R.drawable.frame2;
    public static int frame3 = R.drawable.frame3;
    public static int frame4 = R.drawable.frame4;
    public static int frame5 = R.drawable.frame5;
    public static int frame6 = R.drawable.frame6;
    public static int frame7 = R.drawable.frame7;
    public static int frame8 = R.drawable.frame8;
    public static int frame9 = R.drawable.frame9;
    public static int frame10 = R.drawable.frame10;
    public static int frame11 = R.drawable.frame11;
    public static int frame12 = R.drawable.frame12;
    public static int frame13 = R.drawable.frame13;
    public static int frame14 = R.drawable.frame14;
    public static int frame15 = R.drawable.frame15;
    public static int frame16 = R.drawable.frame16;
    public static int frame17 = R.drawable.frame17;
    public static int frame18 = R.drawable.frame18;
    public static int frame19 = R.drawable.frame19;
    public static int frame20 = R.drawable.frame20;
    public static int frame21 = R.drawable.frame21;
    public static int frame22 = R.drawable.frame22;
    public static int frame23 = R.drawable.frame23;
    public static int frame24 = R.drawable.frame24;
    public static int frame25 = R.drawable.frame25;
    public static int frame26 = R.drawable.frame26;
    public static int frame27 = R.drawable.frame27;
    public static int frame28 = R.drawable.frame28;
    public static int frame29 = R.drawable.frame29;
    public static int frame30 = R.drawable.frame30;
}
