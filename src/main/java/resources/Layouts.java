/*
 * Names the layout resources of the photo editor and its frames and orientation screens;
 * PhotoEditor sets activityPhotoEditor as its content.
 */
package resources;

import com.ZenneZo.BabyCollage.R;

/**
 * Layout resource ids of the editor screens.
 */
public abstract class Layouts {
    public static int activityFrames = R.layout.activity_frames;
    public static int activityOrientation = R.layout.activity_orientation;
    public static int activityPhotoEditor = R.layout.activity_photo_editor;
}
