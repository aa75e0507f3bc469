/*
 * Lets the user pick one of thirty frame images, previews it over the photo held in
 * PhotoEditor.editedBitmap, and writes the framed result back to that shared field on confirm.
 * onCreate reads the shared bitmap into originalBitmap and framedBitmap, then wires one click
 * listener per frame button. Each listener decodes its frame resource, passes it with
 * originalBitmap to overlay, stores the composite in framedBitmap and shows it. The preview button
 * swaps between originalBitmap and framedBitmap while held. Confirm copies framedBitmap into
 * PhotoEditor.editedBitmap and finishes, while back finishes without touching it, so the shared
 * bitmap changes only through confirm.
 */
package com.ZenneZo.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.Anims;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;

/**
 * Screen state lives in instance fields set once in onCreate; the click and touch listeners are
 * anonymous inner classes that read and replace originalBitmap and framedBitmap through the
 * enclosing instance.
 */
public class FramesActivity extends Activity {

    RelativeLayout rootLayout;
    RelativeLayout panelLayout;
    RelativeLayout bottomLayout;

    TextView titleLabel;

    ImageView previewImage;
    /**
     * The photo as it was when the screen opened. Every frame listener composes onto this bitmap,
     * never onto an earlier composite, so picking a second frame replaces the first instead of
     * stacking on it.
     */
    Bitmap originalBitmap;
    /**
     * Latest composite, shown in the preview and handed back on confirm. Until a frame is picked
     * it refers to the same bitmap object as originalBitmap, so confirming straight away writes
     * back the unchanged photo.
     */
    Bitmap framedBitmap;

    Button previewButton;
    Button confirmButton;

    Animation introAnimation;
    Animation outroAnimation;

    /**
     * Thirty option buttons, each bound in onCreate to the frame drawable with the same number,
     * for example frameOption5 to Drawables.frame5.
     */
    Button frameOption1;
    Button frameOption2;
    Button frameOption3;
    Button frameOption4;
    Button frameOption5;
    Button frameOption6;
    Button frameOption7;
    Button frameOption8;
    Button frameOption9;
    Button frameOption10;
    Button frameOption11;
    Button frameOption12;
    Button frameOption13;
    Button frameOption14;
    Button frameOption15;
    Button frameOption16;
    Button frameOption17;
    Button frameOption18;
    Button frameOption19;
    Button frameOption20;
    Button frameOption21;
    Button frameOption22;
    Button frameOption23;
    Button frameOption24;
    Button frameOption25;
    Button frameOption26;
    Button frameOption27;
    Button frameOption28;
    Button frameOption29;
    Button frameOption30;
    /**
     * Loaded from the asset Roboto-Medium.ttf in onCreate and applied only to the title label and
     * the preview button.
     */
    Typeface robotoTypeface;

    // Draws the frame on top of the original image, stretched to the original's size.
    private Bitmap overlay(Bitmap Originalbmp, Bitmap Framebmp) {
        // The output is ARGB_8888 and sized from the original alone, so the frame's own dimensions
        // never change the result size; an 800x600 photo with a 1000x1000 frame yields an 800x600
        // bitmap.
        Bitmap bmOverlay = Bitmap.createBitmap(Originalbmp.getWidth(),
                Originalbmp.getHeight(), Bitmap.Config.ARGB_8888);
        // Layer order matters: index 0 is drawn first, so the photo sits underneath and the frame,
        // drawn second, covers it, with transparent areas of the frame letting the photo show
        // through.
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(Originalbmp);
        layers[1] = new BitmapDrawable(Framebmp);
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Canvas canvas = new Canvas(bmOverlay);
        // One bounds rectangle on the LayerDrawable applies to both layers, so each is scaled to
        // the canvas size; in the example above the frame is squeezed from 1000x1000 to 800x600
        // and its aspect ratio is not kept.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // Drawing writes only into bmOverlay through the canvas; the two input bitmaps are only
        // read, so originalBitmap stays intact for the next frame choice.
        layerDrawable.draw(canvas);
        return bmOverlay;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added; with the fullscreen flag this hides both
        // the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layouts.activityFrames);

        rootLayout = findViewById(Ids.rootLayout);
        bottomLayout = findViewById(Ids.bottomLayout);
        // The panel is hidden right after lookup and made visible again just before its intro
        // animation starts further down.
        panelLayout = findViewById(Ids.panelLayout); panelLayout.setVisibility(View.INVISIBLE);
        previewImage = findViewById(Ids.previewImage);

        confirmButton = findViewById(Ids.confirmButton);
        titleLabel = findViewById(Ids.titleLabel);
        previewButton = findViewById(Ids.previewButton);

        // Buttons are looked up from 17 to 30 and then 1 to 16; the order has no effect because
        // each lookup and each listener is independent of the others.
        frameOption17 = findViewById(Ids.frameOption17);
        frameOption18 = findViewById(Ids.frameOption18);
        frameOption19 = findViewById(Ids.frameOption19);
        frameOption20 = findViewById(Ids.frameOption20);
        frameOption21 = findViewById(Ids.frameOption21);
        frameOption22 = findViewById(Ids.frameOption22);
        frameOption23 = findViewById(Ids.frameOption23);
        frameOption24 = findViewById(Ids.frameOption24);
        frameOption25 = findViewById(Ids.frameOption25);
        frameOption26 = findViewById(Ids.frameOption26);
        frameOption27 = findViewById(Ids.frameOption27);
        frameOption28 = findViewById(Ids.frameOption28);
        frameOption29 = findViewById(Ids.frameOption29);
        frameOption30 = findViewById(Ids.frameOption30);
        frameOption1 = findViewById(Ids.frameOption1);
        frameOption2 = findViewById(Ids.frameOption2);
        frameOption3 = findViewById(Ids.frameOption3);
        frameOption4 = findViewById(Ids.frameOption4);
        frameOption5 = findViewById(Ids.frameOption5);
        frameOption6 = findViewById(Ids.frameOption6);
        frameOption7 = findViewById(Ids.frameOption7);
        frameOption8 = findViewById(Ids.frameOption8);
        frameOption9 = findViewById(Ids.frameOption9);
        frameOption10 = findViewById(Ids.frameOption10);
        frameOption11 = findViewById(Ids.frameOption11);
        frameOption12 = findViewById(Ids.frameOption12);
        frameOption13 = findViewById(Ids.frameOption13);
        frameOption14 = findViewById(Ids.frameOption14);
        frameOption15 = findViewById(Ids.frameOption15);
        frameOption16 = findViewById(Ids.frameOption16);

        // Both animations are loaded with the application context, but only introAnimation is
        // started in this class.
        introAnimation = AnimationUtils.loadAnimation(getApplicationContext(),Anims.intro);
        outroAnimation = AnimationUtils.loadAnimation(getApplicationContext(),Anims.outro);

        // Making the panel visible and then starting the intro animation plays the entry effect
        // once as the screen opens.
        panelLayout.setVisibility(View.VISIBLE);
        panelLayout.startAnimation(introAnimation);

        // Both fields start from the same shared bitmap; a null here would show an empty preview
        // and make the first frame tap fail in overlay when it reads the width.
        originalBitmap = PhotoEditor.editedBitmap;
        framedBitmap = PhotoEditor.editedBitmap;
        previewImage.setImageBitmap(originalBitmap);

        // Typeface.createFromAsset reads the font from the app's assets folder; the frame option
        // buttons keep their default typeface.
        robotoTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        titleLabel.setTypeface(robotoTypeface);
        previewButton.setTypeface(robotoTypeface);

        // Back leaves the screen without writing to PhotoEditor.editedBitmap, which discards any
        // frame chosen here.
        findViewById(Ids.backButton).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Every frame listener follows the same three steps: decode the frame drawable, compose it
        // over originalBitmap with overlay, and show the composite; only the drawable id differs.
        frameOption17.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The frame is decoded on every tap rather than cached, so tapping the
                        // same button twice costs two decodes and produces two separate
                        // composites.
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame17);
                        // Passing originalBitmap rather than framedBitmap keeps taps independent:
                        // choosing frame17 and then frame18 shows only frame18.
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption18.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame18);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption19.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame19);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption20.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame20);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption21.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame21);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption22.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame22);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption23.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame23);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption24.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame24);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption25.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame25);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption26.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame26);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption27.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame27);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption28.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame28);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption29.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame29);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption30.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame30);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        // Frames 1 to 16 are bound after 17 to 30 but behave identically; a tap on any of them
        // replaces framedBitmap in the same way.
        frameOption1.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame1);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption2.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame2);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption3.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame3);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption4.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame4);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption5.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame5);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption6.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame6);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption7.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame7);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption8.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame8);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption9.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame9);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption10.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame10);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption11.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame11);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption12.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame12);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption13.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame13);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption14.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame14);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        frameOption15.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame15);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        // Last frame listener; apart from these listeners, framedBitmap is only read, by the
        // confirm button and the preview button.
        frameOption16.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Bitmap frame = BitmapFactory.decodeResource(FramesActivity.this.getResources(), Drawables.frame16);
                        framedBitmap = overlay(originalBitmap,frame);
                        previewImage.setImageBitmap(framedBitmap);
                    }
                });

        // Confirm publishes the current composite to the shared PhotoEditor.editedBitmap, which is
        // how the result reaches the rest of the editor, then closes the screen.
        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the reference is assigned; if no frame was chosen, this is the same
                        // object that was read from the shared field in onCreate.
                        PhotoEditor.editedBitmap = framedBitmap;
                        finish();
                    }
                });

        // Shows the unframed image while pressed, the framed one again on release.
        previewButton.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_DOWN and ACTION_UP are handled; move and other actions fall
                        // through without changing the preview.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                previewImage.setImageBitmap(originalBitmap);
                                break;
                            case MotionEvent.ACTION_UP:
                                previewImage.setImageBitmap(framedBitmap);
                                break;
                        }
                        // Returning true consumes every touch event, so the button's own press and
                        // click handling never receives them and this listener alone drives the
                        // before-and-after comparison.
                        return true;
                    }
                });

    }
}
