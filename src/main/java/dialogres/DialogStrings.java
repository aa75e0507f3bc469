/*
 * Names the three string resources from which the selection limit message is put together.
 */
package dialogres;

import com.ZenneZo.BabyCollage.R;

/**
 * String resource ids that make up the selection limit message.
 */
public abstract class DialogStrings {
    public static int limitIntro = R.string.limit_intro;
    public static int limitAmount = R.string.limit_amount;
    public static int limitItems = R.string.limit_items;
}
