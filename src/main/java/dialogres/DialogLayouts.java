/*
 * Names the message dialog's layout resource id, read from R.
 */
package dialogres;

import com.ZenneZo.BabyCollage.R;

/**
 * Layout resource ids of the dialogs.
 */
public abstract class DialogLayouts {
    public static int message = R.layout.dialog_message;
}
