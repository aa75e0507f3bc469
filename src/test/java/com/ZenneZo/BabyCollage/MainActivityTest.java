/*
 * Checks that each of the main screen's two buttons starts the gallery with isOpenedForFreeCollage
 * set to match its mode: false for the grid collage, true for the free one.
 */
package com.ZenneZo.BabyCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensTheGalleryInItsMode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.gridCollageButton).performClick();
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), grid.getComponent().getClassName());
        // The default of true makes the assertion fail when the extra is missing, so it must be
        // present and false.
        assertFalse(grid.getBooleanExtra("isOpenedForFreeCollage", true));

        activity.findViewById(R.id.freeCollageButton).performClick();
        Intent free = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), free.getComponent().getClassName());
        // Here the default is false, so the extra must be present and true.
        assertTrue(free.getBooleanExtra("isOpenedForFreeCollage", false));
    }
}
