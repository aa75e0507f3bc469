/*
 * Names the message dialog's text view and OK button ids from R.
 */
package dialogres;

import com.ZenneZo.BabyCollage.R;

/**
 * View ids of the message dialog's layout.
 */
public abstract class DialogIds {
    public static int messageText = R.id.messageText;
    public static int okButton = R.id.okButton;
}
