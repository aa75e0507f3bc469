/*
 * Drives the free collage screen: setup writes five red images to a Family album, picks three in
 * the gallery opened in free mode, and builds FreeCollageActivity from the intent the gallery
 * fired on Done. The picture views are then read from the container in child order, so the tests
 * can check that each picture gets its own place and a width, that a drag moves only the touched
 * one, and that images added later join without moving the first three.
 */
package com.ZenneZo.BabyCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageActivityTest {

    private FreeCollageActivity collage;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; setup fills
     * it in the container's child order, which the tests index by.
     */
    private ArrayList<View> pictures = new ArrayList<>();

    @Before
    public void pickThreeInFreeMode() throws Exception {
        Pictures.put("Family", 5, Color.RED);
        ImageGalleryActivity gallery = ImageGalleryActivityTest.open(new Intent().putExtra("isOpenedForFreeCollage", true));
        Pictures.pick(gallery, "Family", 3);
        Pictures.tap(gallery, "Done");
        collage = Robolectric.buildActivity(FreeCollageActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        ViewGroup container = collage.findViewById(R.id.pictureContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            pictures.add(container.getChildAt(i));
        }
    }

    /**
     * PointF compares by x and y in equals and hashCode, so both the HashSet and assertEquals work
     * on coordinates.
     */
    private static PointF at(View picture) {
        return new PointF(picture.getX(), picture.getY());
    }

    @Test
    public void eachPictureHasItsPlaceAndADragMovesOne() {
        assertEquals(3, pictures.size());
        HashSet<PointF> places = new HashSet<>();
        for (View picture : pictures) {
            places.add(at(picture));
            assertTrue(picture.getLayoutParams().width > 0);
        }
        assertEquals(3, places.size());

        View dragged = pictures.get(1);
        PointF start = at(dragged);
        PointF other = at(pictures.get(0));
        // The touch goes from (100,100) to (130,150), a shift of 30 by 50, so the picture must end
        // 30 right and 50 down from its start while the first picture stays where it was.
        dragged.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        dragged.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 150, 0));
        dragged.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 150, 0));
        assertEquals(new PointF(start.x + 30, start.y + 50), at(dragged));
        assertEquals(other, at(pictures.get(0)));
    }

    @Test
    public void addedImagesJoinThePicturesThere() {
        ArrayList<PointF> places = new ArrayList<>();
        for (View picture : pictures) places.add(at(picture));
        collage.findViewById(R.id.addImagesButton).performClick();
        Intent addImages = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertTrue(addImages.getBooleanExtra("isOpenedForFreeCollage", false));
        assertTrue(addImages.getBooleanExtra("forAddMoreIMages", false));

        ImageGalleryActivity gallery = ImageGalleryActivityTest.open(addImages);
        Pictures.pick(gallery, "Family", 2);
        Pictures.tap(gallery, "Done");
        // The gallery's own result code is handed to the collage as if the system returned it,
        // with no data intent.
        shadowOf(collage).receiveResult(addImages, shadowOf(gallery).getResultCode(), null);

        ViewGroup container = collage.findViewById(R.id.pictureContainer);
        assertEquals(5, container.getChildCount());
        // The first three views keep their places, and the two new ones must not land on the same
        // spot.
        for (int i = 0; i < 3; i++) {
            assertEquals(places.get(i), at(pictures.get(i)));
        }
        assertNotEquals(at(container.getChildAt(3)), at(container.getChildAt(4)));
    }
}
