/*
 * Runs the grid collage path end to end: four pictures are picked in the gallery in grid mode,
 * Done starts the editor, and the tests check the grid's shape, that every control changes what is
 * drawn, and the round trip through PhotoEditor for one cell. grid is the root view of the layout
 * fragment in collageContainer.
 */
package com.ZenneZo.BabyCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.ZenneZo.editormodule.FramesActivity;
import com.ZenneZo.editormodule.PhotoEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import resources.Ids;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorActivityTest {

    private CollageEditorActivity editor;
    private ViewGroup grid;

    @Before
    public void pickFourInGridMode() throws Exception {
        Pictures.put("Family", 4, Color.RED);
        // An intent without isOpenedForFreeCollage opens the gallery in grid mode, so the picks
        // land in selectedImages.
        ImageGalleryActivity gallery = ImageGalleryActivityTest.open(new Intent());
        Pictures.pick(gallery, "Family", 4);
        Pictures.tap(gallery, "Done");
        // The editor is built from the intent the gallery started on Done.
        editor = Robolectric.buildActivity(CollageEditorActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        Screens.draw(editor);
        grid = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.collageContainer)).getChildAt(0);
    }

    @Test
    public void theImagesFillATwoByTwoGrid() {
        assertEquals(4, grid.getChildCount());
        View first = grid.getChildAt(0);
        assertEquals(first.getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(1).getLeft() >= first.getRight());
        assertEquals(first.getLeft(), grid.getChildAt(2).getLeft());
        assertTrue(grid.getChildAt(2).getTop() >= first.getBottom());
        // Four images give 2 columns and 2 rows. With no spacing yet, each cell is exactly half
        // the grid's width, for example 540 of 1080.
        assertEquals(grid.getWidth() / 2, first.getWidth());
    }

    @Test
    public void eachControlChangesTheCollage() throws Exception {
        Bitmap shown = Screens.draw(editor);
        ((SeekBar) editor.findViewById(R.id.spacingSlider)).setProgress(20);
        shown = assertChanged(shown);
        ((SeekBar) editor.findViewById(R.id.cornerSlider)).setProgress(40);
        shown = assertChanged(shown);

        ((RadioButton) editor.findViewById(R.id.filterGray)).setChecked(true);
        shown = assertChanged(shown);
        int gray = cellColour();
        // Gray lets the channels differ by at most 2, for rounding.
        assertEquals(Color.red(gray), Color.green(gray), 2);
        assertEquals(Color.green(gray), Color.blue(gray), 2);
        ((RadioButton) editor.findViewById(R.id.filterSepia)).setChecked(true);
        shown = assertChanged(shown);
        int sepia = cellColour();
        // Sepia scales green and blue down from the gray value, so red must be above green and
        // green above blue.
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        ((SeekBar) editor.findViewById(R.id.strengthSlider)).setProgress(0);
        assertChanged(shown);
        // At strength 0 the blended matrix is the identity, so the cell's centre shows its photo's
        // own colour, exactly the red given to Pictures.put.
        assertEquals(Color.RED, cellColour());
        System.out.println("Collage: " + Screens.save(editor, "collage-editor"));
    }

    private Bitmap assertChanged(Bitmap before) {
        Bitmap after = Screens.draw(editor);
        assertFalse(after.sameAs(before));
        return after;
    }

    private int cellColour() {
        View cell = grid.getChildAt(0);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // Samples the first cell's centre in window coordinates, away from the corners that the
        // radius clips.
        return Screens.draw(editor).getPixel(at[0] + cell.getWidth() / 2, at[1] + cell.getHeight() / 2);
    }

    @Test
    public void aFramedPhotoReplacesOnlyItsCell() {
        Bitmap other = imageOf(0);
        ShadowActivity.IntentForResult photoEditorStart = tapCell(1);
        ActivityController<PhotoEditor> photoEditor = Robolectric.buildActivity(PhotoEditor.class, photoEditorStart.intent).setup();
        photoEditor.get().findViewById(Ids.framesButton).performClick();
        FramesActivity frames = Robolectric.buildActivity(FramesActivity.class, shadowOf(photoEditor.get()).getNextStartedActivity()).setup().get();
        frames.findViewById(Ids.frameOption3).performClick();
        frames.findViewById(Ids.confirmButton).performClick();
        // Pausing and resuming makes PhotoEditor reload its preview from editedBitmap, as happens
        // when the frames screen closes.
        photoEditor.pause().resume();
        photoEditor.get().findViewById(Ids.doneButton).performClick();

        // Delivers the photo editor's result code to the collage editor, which forwards it to the
        // fragment with request code 1.
        shadowOf(editor).receiveResult(photoEditorStart.intent, shadowOf(photoEditor.get()).getResultCode(), null);
        assertSame(PhotoEditor.editedBitmap, imageOf(1));
        // Cell 0 must keep the same bitmap instance: only the tapped cell's index is touched.
        assertSame(other, imageOf(0));
    }

    @Test
    public void backingOutOfThePhotoEditorLeavesTheCell() {
        Bitmap before = imageOf(1);
        ShadowActivity.IntentForResult photoEditorStart = tapCell(1);
        // A fresh bitmap in editedBitmap would show up in the cell if a cancelled result were
        // applied.
        PhotoEditor.editedBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ActivityController<PhotoEditor> photoEditor = Robolectric.buildActivity(PhotoEditor.class, photoEditorStart.intent).setup();
        // Back leaves the default RESULT_CANCELED as the result code.
        photoEditor.get().onBackPressed();

        shadowOf(editor).receiveResult(photoEditorStart.intent, shadowOf(photoEditor.get()).getResultCode(), null);
        assertSame(before, imageOf(1));
    }

    private ShadowActivity.IntentForResult tapCell(int index) {
        Bitmap image = imageOf(index);
        grid.getChildAt(index).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoEditor.class.getName(), started.intent.getComponent().getClassName());
        // The photo editor must receive the very bitmap the cell shows, not a copy.
        assertSame(image, PhotoEditor.editedBitmap);
        return started;
    }

    private Bitmap imageOf(int index) {
        return ((BitmapDrawable) ((ImageView) grid.getChildAt(index)).getDrawable()).getBitmap();
    }
}
