/*
 * Bitmap and view helpers for the collage screens: a fade-in flash over a view, a tiled fill
 * bitmap, a bottom-right overlay of one bitmap on another, a RenderScript blur, direct placement
 * of a view and decoding from a content Uri with a size bound. The methods share no state and
 * build their own objects on each call. blurBitmap is the only instance method. Any exception in
 * overlayBitmap and IOExceptions in decodeUri are logged to CrashReporter instead of being thrown.
 */
package app.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Brings wrapperView to the top of its parent, paints it black while the fade-in animation
     * plays, and makes it transparent again once the animation ends.
     */
    public static void flashOverlay(Context context, View wrapperView) {
        wrapperView.bringToFront();
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, AttrIds.fadeInAnimation);
        wrapperView.setBackgroundColor(Color.BLACK);
        wrapperView.startAnimation(fadeInAnimation);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wrapperView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fills a width by height ARGB_8888 bitmap with the drawable squashed to a scale by scale
     * square and repeated on both axes. For example, scale 64 and width 200 give a little over
     * three tiles across.
     */
    public static Bitmap createTiledBitmap(Context context, int drawableRes, int width, int height, int scale) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        BitmapShader shader;
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turning off density scaling makes the decoded size independent of screen density, so
            // the explicit scale below alone sets the tile size.
            options.inScaled = false;
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
           image = Bitmap.createScaledBitmap(image, scale, scale, true);
            shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawRect(rect, paint);
        return b;
    }

    /**
     * Draws bmp2 over a copy of bmp1, aligned to bmp1's bottom-right corner. If bmp2 is too large
     * it is first shrunk and keeps its aspect ratio. If anything throws, bmp1 itself is returned.
     */
    public static Bitmap overlayBitmap(Bitmap bmp1,Bitmap bmp2)
    {
        try {
            Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(),bmp1.getHeight(),bmp1.getConfig());

        float bmp1W=bmp1.getWidth();
        float bmp1H=bmp1.getHeight();
        float bmp2W=bmp2.getWidth();
        float bmp2H=bmp2.getHeight();
        float bmp2WH=bmp2W/bmp2H;
        float bmp2HW=bmp2H/bmp2W;

        // Width is checked first: for bmp1 400x300 and bmp2 800x200, the height ratio 0.25 gives a
        // scaled bmp2 of 400x100. Height is only checked when the width already fits.
        if(bmp2W>bmp1W)
        {
            bmp2= bmp2.createScaledBitmap(bmp2,(int)bmp1W,(int)(bmp2HW*bmp1W),false);
        }
        else if(bmp2H>bmp1H)
        {
            bmp2= bmp2.createScaledBitmap(bmp2,(int)(bmp2WH*bmp1H),(int)bmp1H,false);
        }

        Canvas canvas = new Canvas(bmOverlay);

        canvas.drawBitmap(bmp1,0,0,null);
        // Offsetting by the size difference places bmp2 flush with the right and bottom edges. In
        // the example above it is drawn at (0, 200).
        canvas.drawBitmap(bmp2,bmp1.getWidth()-bmp2.getWidth(),bmp1.getHeight()-bmp2.getHeight(),null);

           return bmOverlay;
        }catch (Exception e)
        {
            e.printStackTrace();
            new CrashReporter().logException(e,"Exception");
            return bmp1;
        }
    }
    /**
     * Returns a blurred mutable copy and leaves the input bitmap untouched. Null input gives null.
     * Any radius of zero or below is raised to 1, because ScriptIntrinsicBlur only takes radii
     * above 0 and up to 25.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) return null;
        Log.d("blur","  blur rad "+radius);
        if (radius <= 0) radius = 1;
        Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(outBitmap);
        // The allocations, the script and the RenderScript context are created on each call, so
        // all are destroyed here once the pixels are copied out.
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return outBitmap;
    }
    /**
     * Moves v to (posX, posY) and gives it an exact size in pixels through its layout params,
     * which must already exist. requestLayout applies the new size and postInvalidate asks for a
     * redraw, which may be called from any thread.
     */
    public static void placeView(final View v, float posX, float posY, int width, int height) {

            v.setX(posX);
            v.setY(posY);
            v.getLayoutParams().width=width;
            v.getLayoutParams().height=height;
            v.requestLayout();
            v.postInvalidate();

    }

    /**
     * Decodes the image at uri, halving it until neither side is over maxSize. Returns null when
     * the image cannot be read.
     */
    public static Bitmap decodeUri(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass only reads the bounds. It uses up its stream, so the Uri is opened
            // again for the real decode.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // The sample size doubles until the larger side, divided with integer division, fits.
            // For 4000x3000 and maxSize 1024: 4000/1 and 4000/2=2000 are too big, and 4000/4=1000
            // fits, so inSampleSize is 4.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            new CrashReporter().logException(e, "Exception");
            return null;
        }
    }
}
