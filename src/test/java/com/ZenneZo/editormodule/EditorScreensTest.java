/*
 * Tests the frames and orientation screens and the PhotoEditor that starts them, which all share
 * one photo through the static PhotoEditor.editedBitmap. Setup puts a 400x300 grey photo there
 * with a red corner, so turns and flips can be told apart by where the red lands. A sub-screen
 * shows its result in previewImage, writes it to editedBitmap only on confirm and leaves the photo
 * untouched on back; the editor shows the current editedBitmap after it resumes.
 */
package com.ZenneZo.editormodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import resources.Drawables;
import resources.Ids;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorScreensTest {

    /**
     * An opaque grey, checked by exact value to show that the photo still shows through the middle
     * of a frame.
     */
    private static final int PHOTO = 0xFF808080;
    private Bitmap photo;

    /** A 400x300 grey photo with a red 10x10 corner at the top left. */
    @Before
    public void editAPhoto() {
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        PhotoEditor.editedBitmap = photo;
    }

    /**
     * The cast throws unless the preview ImageView holds a BitmapDrawable.
     */
    private static Bitmap shown(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(Ids.previewImage)).getDrawable()).getBitmap();
    }

    /**
     * The frame drawable decoded on its own; its top-left pixel is taken as the colour the frame
     * paints at its edge.
     */
    private static int frameColour(Activity screen, int frame) {
        return BitmapFactory.decodeResource(screen.getResources(), frame).getPixel(0, 0);
    }

    @Test
    public void framesLayTheChosenFrameOverThePhoto() {
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        frames.findViewById(Ids.frameOption3).performClick();
        Bitmap framed = shown(frames);
        assertEquals(400, framed.getWidth());
        assertEquals(300, framed.getHeight());
        // (20,150) is on the left edge, where the frame covers the photo, while the centre
        // (200,150) stays grey; the framed bitmap keeps the photo's 400x300 size.
        assertEquals(frameColour(frames, Drawables.frame3), framed.getPixel(20, 150));
        assertEquals(PHOTO, framed.getPixel(200, 150));

        // Holding the preview button shows the unframed photo, and releasing it brings back the
        // same framed bitmap object.
        frames.findViewById(Ids.previewButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertSame(photo, shown(frames));
        frames.findViewById(Ids.previewButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertSame(framed, shown(frames));

        frames.findViewById(Ids.frameOption7).performClick();
        // The two frames must differ at that pixel, or the next check could not tell frame 7 from
        // frame 3.
        assertTrue(frameColour(frames, Drawables.frame7) != frameColour(frames, Drawables.frame3));
        assertEquals(frameColour(frames, Drawables.frame7), shown(frames).getPixel(20, 150));
        assertEquals(PHOTO, shown(frames).getPixel(200, 150));
        frames.findViewById(Ids.confirmButton).performClick();
        assertSame(shown(frames), PhotoEditor.editedBitmap);
        assertTrue(frames.isFinishing());
    }

    @Test
    public void backFromFramesKeepsThePhoto() {
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class).setup().get();
        frames.findViewById(Ids.frameOption3).performClick();
        frames.findViewById(Ids.backButton).performClick();
        assertTrue(frames.isFinishing());
        assertSame(photo, PhotoEditor.editedBitmap);
    }

    @Test
    public void orientationTurnsAndMirrorsThePhoto() {
        OrientationActivity orientation = Robolectric.buildActivity(OrientationActivity.class).setup().get();
        orientation.findViewById(Ids.rotate90Button).performClick();
        Bitmap turned = shown(orientation);
        assertEquals(300, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // A 90-degree turn makes the image 300x400, and red at (295,5) means the turn is
        // clockwise: (x,y) goes to (299-y, x), so the 0..9 corner lands at x 290..299, y 0..9.
        assertEquals(Color.RED, turned.getPixel(295, 5));
        orientation.findViewById(Ids.rotate270Button).performClick();
        // Turning 270 after 90 gives back the original pixels only if each button turns the image
        // already shown rather than the original.
        assertTrue(shown(orientation).sameAs(photo));

        orientation.findViewById(Ids.flipVerticalButton).performClick();
        // The vertical flip moves the red to the bottom left, and the horizontal flip, acting on
        // that result, takes it to the bottom right.
        assertEquals(Color.RED, shown(orientation).getPixel(5, 295));
        orientation.findViewById(Ids.flipHorizontalButton).performClick();
        assertEquals(Color.RED, shown(orientation).getPixel(395, 295));
        assertSame(photo, PhotoEditor.editedBitmap);
        orientation.findViewById(Ids.confirmButton).performClick();
        assertSame(shown(orientation), PhotoEditor.editedBitmap);
    }

    @Test
    public void backFromOrientationKeepsThePhoto() {
        OrientationActivity orientation = Robolectric.buildActivity(OrientationActivity.class).setup().get();
        orientation.findViewById(Ids.rotate90Button).performClick();
        orientation.findViewById(Ids.backButton).performClick();
        assertTrue(orientation.isFinishing());
        assertSame(photo, PhotoEditor.editedBitmap);
    }

    @Test
    public void photoEditorShowsEachConfirmedEditAndEndsWithOk() {
        ActivityController<PhotoEditor> controller = Robolectric.buildActivity(PhotoEditor.class).setup();
        PhotoEditor editor = controller.get();
        assertSame(photo, shown(editor));
        editor.findViewById(Ids.orientationButton).performClick();
        // The orientation screen is built from the intent the editor fired.
        OrientationActivity orientation = Robolectric.buildActivity(OrientationActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        orientation.findViewById(Ids.rotate90Button).performClick();
        orientation.findViewById(Ids.confirmButton).performClick();
        // The editor is paused and resumed as on returning from the sub-screen, and must then show
        // the confirmed bitmap, which is 300 wide after the turn.
        controller.pause().resume();
        assertSame(PhotoEditor.editedBitmap, shown(editor));
        assertEquals(300, shown(editor).getWidth());

        editor.findViewById(Ids.framesButton).performClick();
        assertEquals(FramesActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.findViewById(Ids.doneButton).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
