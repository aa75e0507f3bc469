/*
 * Tests the image gallery in its grid and free collage modes through the same grid and toolbar
 * taps a user makes. Each test first writes eleven red images to Family and two blue ones to Park,
 * then reads the selection from the activity's static lists, where grid-mode picks go to
 * selectedImages and free-mode picks to freeCollageImages. Other checks cover the activity started
 * on Done and its request code, the toasts for an empty Done, the limit dialog and the Back key.
 */
package com.ZenneZo.BabyCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ZenneZo.BabyCollage.fragments.FragmentsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryActivityTest {

    @Before
    public void putImages() throws Exception {
        Pictures.put("Family", 11, Color.RED);
        Pictures.put("Park", 2, Color.BLUE);
    }

    /**
     * Package-visible so FreeCollageActivityTest can open the gallery with the intent the collage
     * sends; setup() runs the activity up to resumed, so the picker grid exists when this returns.
     */
    static ImageGalleryActivity open(Intent intent) {
        return Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
    }

    private static ImageGalleryActivity open(boolean free) {
        return open(new Intent().putExtra("isOpenedForFreeCollage", free));
    }

    @Test
    public void gridDoneOpensTheEditorWithALayoutForThePickedCount() throws Exception {
        ImageGalleryActivity activity = open(false);
        System.out.println("Albums: " + Screens.save(activity, "gallery-albums"));
        Pictures.pick(activity, "Family", 3);
        assertEquals(3, ImageGalleryActivity.selectedImages.size());
        assertTrue(ImageGalleryActivity.freeCollageImages.isEmpty());
        // Family holds eleven images, but the title counts three out of a maximum of ten, with two
        // spaces after the album name.
        assertEquals("Family  3/10", Pictures.title(activity));
        System.out.println("Images: " + Screens.save(activity, "gallery-images"));
        Pictures.tap(activity, "Done");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CollageEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        // 1234 is the request code used for the grid editor, and the class name passed along is
        // the first layout FragmentsManager offers for three images.
        assertEquals(1234, started.requestCode);
        assertEquals(FragmentsManager.getFragmentsByCount(3)[0].getClass().getName(), started.intent.getStringExtra("className"));
    }

    @Test
    public void gridDoneWithNonePickedShowsAToastAndStays() {
        ImageGalleryActivity activity = open(false);
        Pictures.tap(activity, "Done");
        assertEquals(activity.getString(R.string.no_matching_layout), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void freeDoneOpensTheFreeCollageOrAsksForImages() {
        ImageGalleryActivity activity = open(true);
        Pictures.tap(activity, "Done");
        // With nothing picked, Done in free mode asks for images and starts nothing.
        assertEquals(activity.getString(R.string.select_images), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Pictures.pick(activity, "Park", 2);
        assertEquals(2, ImageGalleryActivity.freeCollageImages.size());
        assertTrue(ImageGalleryActivity.selectedImages.isEmpty());
        Pictures.tap(activity, "Done");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FreeCollageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The free collage is started with 195, not the 1234 used for the grid editor.
        assertEquals(195, started.requestCode);
    }

    @Test
    public void addingMoreImagesEndsWithOk() {
        ImageGalleryActivity activity = open(new Intent().putExtra("isOpenedForFreeCollage", true).putExtra("forAddMoreIMages", true));
        Pictures.pick(activity, "Park", 1);
        Pictures.tap(activity, "Done");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPickPastTheLimitShowsOneMessageAndSelectsNothing() {
        ImageGalleryActivity activity = open(false);
        // The eleventh tap goes past the limit of ten: ten images end up selected and one message
        // dialog comes up.
        Pictures.pick(activity, "Family", 11);
        assertEquals(10, ImageGalleryActivity.selectedImages.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You can select up to 10 images.", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());

        // Tapping the eleventh image again must not stack a second dialog, so the count of shown
        // dialogs stays at one.
        Pictures.grid(activity).getChildAt(10).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backLeavesTheAlbumThenTheGallery() {
        ActivityController<ImageGalleryActivity> controller = Robolectric.buildActivity(ImageGalleryActivity.class, new Intent()).setup();
        ImageGalleryActivity activity = controller.get();
        // Picking zero images only opens the album, giving one cell per Family image; Back returns
        // to the two album cells, and a second Back finishes the activity.
        Pictures.pick(activity, "Family", 0);
        assertEquals(11, Pictures.grid(activity).getChildCount());
        pressBack(activity);
        assertEquals(2, Pictures.grid(activity).getChildCount());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    private static void pressBack(Activity activity) {
        // Activity acts on Back at key-up after a tracked key-down, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
