/*
 * Collects color resource ids as mutable static ints for the collage screens. accentColor and
 * toolbarColor come from the generated R class and are used by the gallery picker styling; the
 * other eight hold fixed numbers.
 */
package app.collage;

import com.ZenneZo.BabyCollage.R;

public abstract class ColorIds {
    public static int color_7f06001d = 2131099677;
    public static int accentColor = R.color.accentColor;
    public static int color_7f060025 = 2131099685;
    public static int color_7f060058 = 2131099736;
    public static int color_7f060094 = 2131099796;
    public static int color_7f06009b = 2131099803;
    public static int toolbarColor = R.color.toolbarColor;
    public static int color_7f0600a4 = 2131099812;
    public static int color_7f0600a5 = 2131099813;
    public static int color_7f0602a3 = 2131100323;
}
