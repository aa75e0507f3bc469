/*
 * Names the view ids of the photo editor and its frames and orientation screens as non-final
 * static fields, read from R when the class loads. Because they are not compile-time constants,
 * code that tells views apart by these ids must use if chains rather than switch cases.
 */
package resources;

import com.ZenneZo.BabyCollage.R;

/**
 * View ids of the editor screens' layouts.
 */
public abstract class Ids {
    public static int rootLayout = R.id.rootLayout;
    public static int panelLayout = R.id.panelLayout;
    public static int bottomLayout = R.id.bottomLayout;
    /**
     * PhotoEditor shows editedBitmap in the view with this id on every resume.
     */
    public static int previewImage = R.id.previewImage;
    public static int titleLabel = R.id.titleLabel;
    public static int backButton = R.id.backButton;
    /**
     * The frames screen's confirm control; the editor tests click it after choosing frameOption3.
     */
    public static int confirmButton = R.id.confirmButton;
    public static int previewButton = R.id.previewButton;
    /**
     * Thirty frame options, as many as Drawables has frames.
     */
    public static int frameOption1 = R.id.frameOption1;
    public static int frameOption2 = R.id.frameOption2;
    public static int frameOption3 = R.id.frameOption3;
    public static int frameOption4 = R.id.frameOption4;
    public static int frameOption5 = R.id.frameOption5;
    public static int frameOption6 = R.id.frameOption6;
    public static int frameOption7 = R.id.frameOption7;
    public static int frameOption8 = R.id.frameOption8;
    public static int frameOption9 = R.id.frameOption9;
    public static int frameOption10 = R.id.frameOption10;
    public static int frameOption11 = R.id.frameOption11;
    public static int frameOption12 = R.id.frameOption12;
    public static int frameOption13 = R.id.frameOption13;
    public static int frameOption14 = R.id.frameOption14;
    public static int frameOption15 = R.id.frameOption15;
    public static int frameOption16 = R.id.frameOption16;
    public static int frameOption17 = R.id.frameOption17;
    public static int frameOption18 = R.id.frameOption18;
    public static int frameOption19 = R.id.frameOption19;
    public static int frameOption20 = R.id.frameOption20;
    public static int frameOption21 = R.id.frameOption21;
    public static int frameOption22 = R.id.frameOption22;
    public static int frameOption23 = R.id.frameOption23;
    public static int frameOption24 = R.id.frameOption24;
    public static int frameOption25 = R.id.frameOption25;
    public static int frameOption26 = R.id.frameOption26;
    public static int frameOption27 = R.id.frameOption27;
    public static int frameOption28 = R.id.frameOption28;
    public static int frameOption29 = R.id.frameOption29;
    public static int frameOption30 = R.id.frameOption30;
    public static int rotate90Button = R.id.rotate90Button;
    public static int rotate270Button = R.id.rotate270Button;
    public static int flipVerticalButton = R.id.flipVerticalButton;
    public static int flipHorizontalButton = R.id.flipHorizontalButton;
    /**
     * The three buttons of PhotoEditor's own layout: frames tool, orientation tool and done.
     */
    public static int framesButton = R.id.framesButton;
    public static int orientationButton = R.id.orientationButton;
    public static int doneButton = R.id.doneButton;
}
