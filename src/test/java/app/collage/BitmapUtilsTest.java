/*
 * Checks BitmapUtils by its visible results: the overlay's flash, tiling a frame drawable, placing
 * a second bitmap in the corner, blurring, and sizing a view. The inputs are single-colour
 * bitmaps, so one pixel read shows which source covered that spot.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import resources.Drawables;

/**
 * Native graphics make bitmaps hold real pixels, which the getPixel assertions depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Requires a ColorDrawable background; anything else throws ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void flashOverlayTurnsTheViewBlackUntilItsAnimationEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View overlay = new View(activity);
        activity.setContentView(overlay);
        // Runs pending layout so the overlay has a non-zero size; a bitmap with width or height 0
        // can't be created below.
        shadowOf(Looper.getMainLooper()).idle();

        BitmapUtils.flashOverlay(activity, overlay);
        assertEquals(Color.BLACK, background(overlay));
        // The overlay is drawn once, the clock moves a second on, and the whole window is drawn
        // again, so the animation runs to its end and its end is handled before the final idle.
        Canvas canvas = new Canvas(filled(overlay.getWidth(), overlay.getHeight(), Color.WHITE));
        overlay.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.TRANSPARENT, background(overlay));
    }

    @Test
    public void createTiledBitmapRepeatsTheDrawableInScaledTiles() {
        int border = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), Drawables.frame1).getPixel(0, 0);
        Bitmap tiled = BitmapUtils.createTiledBitmap(RuntimeEnvironment.getApplication(), Drawables.frame1, 300, 200, 50);
        assertEquals(300, tiled.getWidth());
        assertEquals(200, tiled.getHeight());
        // 300 by 200 in 50-pixel tiles gives 6 columns and 4 rows. Each tile is checked 2 pixels
        // in from its corner and at its centre (25, 25).
        for (int column = 0; column < 6; column++) {
            for (int row = 0; row < 4; row++) {
                assertEquals(border, tiled.getPixel(column * 50 + 2, row * 50 + 2));
                assertEquals(Color.TRANSPARENT, tiled.getPixel(column * 50 + 25, row * 50 + 25));
            }
        }
    }

    @Test
    public void overlayBitmapShrinksTheOverlayIntoTheBottomRightCorner() {
        // The 800 by 200 overlay shrinks by the smaller of 400/800 and 300/200, which is 0.5, to
        // 400 by 100. It then covers rows 200 to 299, and row 199 stays blue.
        Bitmap wide = BitmapUtils.overlayBitmap(filled(400, 300, Color.BLUE), filled(800, 200, Color.RED));
        assertEquals(400, wide.getWidth());
        assertEquals(300, wide.getHeight());
        assertEquals(Color.BLUE, wide.getPixel(200, 199));
        assertEquals(Color.RED, wide.getPixel(0, 200));
        assertEquals(Color.RED, wide.getPixel(399, 299));

        Bitmap tall = BitmapUtils.overlayBitmap(filled(400, 300, Color.BLUE), filled(100, 600, Color.RED));
        // 100 by 600 shrinks by 300/600 to 50 by 300, filling columns 350 to 399.
        assertEquals(Color.BLUE, tall.getPixel(349, 150));
        assertEquals(Color.RED, tall.getPixel(350, 0));

        Bitmap small = BitmapUtils.overlayBitmap(filled(400, 300, Color.BLUE), filled(100, 50, Color.RED));
        // 100 by 50 already fits, so it keeps its size and sits at columns 300 to 399, rows 250 to
        // 299.
        assertEquals(Color.BLUE, small.getPixel(299, 299));
        assertEquals(Color.RED, small.getPixel(300, 250));
    }

    @Test
    public void overlayBitmapFallsBackToTheFirstBitmapAndReports() {
        Bitmap photo = filled(400, 300, Color.BLUE);
        // A null overlay gives back the very first bitmap and logs "Exception" under the crash log
        // tag.
        assertSame(photo, BitmapUtils.overlayBitmap(photo, null));
        assertEquals("Exception", ShadowLog.getLogsForTag("Crashlytics").get(0).msg);
    }

    @Test
    public void blurBitmapKeepsTheSizeAndTakesAnyRadius() {
        BitmapUtils utils = new BitmapUtils();
        // A null input gives null, and radius 0 is accepted, returning a bitmap of the input's
        // size.
        assertNull(utils.blurBitmap(RuntimeEnvironment.getApplication(), null, 5));
        Bitmap blurred = utils.blurBitmap(RuntimeEnvironment.getApplication(), filled(40, 30, Color.RED), 0);
        assertNotNull(blurred);
        assertEquals(40, blurred.getWidth());
        assertEquals(30, blurred.getHeight());
    }

    @Test
    public void blurBitmapReleasesItsAllocationsAndScriptAndKeepsTheInput() {
        // The input is an immutable copy. The result must be a different bitmap, and no CloseGuard
        // error may be recorded.
        Bitmap photo = filled(40, 30, Color.RED).copy(Bitmap.Config.ARGB_8888, false);
        assertNotSame(photo, new BitmapUtils().blurBitmap(RuntimeEnvironment.getApplication(), photo, 5));
        assertEquals(0, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void placeViewPositionsAndSizesTheView() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        // The view starts at 10 by 10, so the new 120 by 80 size shows a change, and the pending
        // layout request shows the change will be applied.
        parent.addView(view, new FrameLayout.LayoutParams(10, 10));
        BitmapUtils.placeView(view, 15f, 25f, 120, 80);
        assertEquals(15f, view.getX(), 0f);
        assertEquals(25f, view.getY(), 0f);
        assertEquals(120, view.getLayoutParams().width);
        assertEquals(80, view.getLayoutParams().height);
        assertTrue(view.isLayoutRequested());
    }
}
