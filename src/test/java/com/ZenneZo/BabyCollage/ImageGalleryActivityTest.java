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
import android.os.Looper;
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

    private static ImageGalleryActivity open(boolean free, boolean addMore) {
        Intent intent = new Intent().putExtra("isOpenedForFreeCollage", free);
        if (addMore) intent.putExtra("forAddMoreIMages", true);
        ActivityController<ImageGalleryActivity> controller = Robolectric.buildActivity(ImageGalleryActivity.class, intent.setClassName("com.ZenneZo.BabyCollage", ImageGalleryActivity.class.getName()));
        return controller.setup().get();
    }

    @Test
    public void gridDoneOpensTheEditorWithALayoutForThePickedCount() throws Exception {
        ImageGalleryActivity activity = open(false, false);
        Pictures.pick(activity, 0, 3);
        assertEquals(3, ImageGalleryActivity.selectedImages.size());
        assertTrue(ImageGalleryActivity.freeCollageImages.isEmpty());
        Pictures.tap(activity, "Done");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CollageEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1234, started.requestCode);
        assertEquals(FragmentsManager.getFragmentsByCount(3)[0].getClass().getName(), started.intent.getStringExtra("className"));
        System.out.println(Screens.save(activity, "gallery-images"));
    }
}
