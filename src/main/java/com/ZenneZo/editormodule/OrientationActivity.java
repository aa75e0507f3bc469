/*
 * Rotates and mirrors the photo held in PhotoEditor.editedBitmap, showing each step in a preview
 * and writing the result back on confirm. Each transform button builds a new bitmap from
 * currentBitmap with a Matrix and replaces currentBitmap with it, so steps build on each other.
 * Back finishes without writing, which drops every step taken here.
 */
package com.ZenneZo.editormodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resources.Anims;
import resources.Ids;
import resources.Layouts;

public class OrientationActivity extends Activity {

    RelativeLayout rootLayout;
    LinearLayout panelLayout;
    RelativeLayout bottomLayout;

    TextView titleLabel;

    ImageView previewImage;
    /**
     * Holds the result of all steps so far; it starts as the shared PhotoEditor.editedBitmap,
     * which must not be null because each transform reads its width and height.
     */
    Bitmap currentBitmap;

    Button rotate90Button;
    Button rotate270Button;
    Button flipVerticalButton;
    Button flipHorizontalButton;
    Button confirmButton;

    Animation introAnimation;
    Animation outroAnimation;
    Typeface robotoTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request must come before setContentView, as Android refuses feature
        // requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layouts.activityOrientation);

        rootLayout = findViewById(Ids.rootLayout);
        panelLayout = findViewById(Ids.panelLayout); panelLayout.setVisibility(View.INVISIBLE);
        bottomLayout = findViewById(Ids.bottomLayout);
        previewImage = findViewById(Ids.previewImage);
        rotate90Button = findViewById(Ids.rotate90Button);
        rotate270Button = findViewById(Ids.rotate270Button);
        flipVerticalButton = findViewById(Ids.flipVerticalButton);
        flipHorizontalButton = findViewById(Ids.flipHorizontalButton);
        confirmButton = findViewById(Ids.confirmButton);
        titleLabel = findViewById(Ids.titleLabel);

        introAnimation = AnimationUtils.loadAnimation(getApplicationContext(),Anims.intro);
        outroAnimation = AnimationUtils.loadAnimation(getApplicationContext(),Anims.outro);

        // The panel was hidden at lookup and is shown here together with the intro animation;
        // outroAnimation is loaded but not started in this class.
        panelLayout.setVisibility(View.VISIBLE);
        panelLayout.startAnimation(introAnimation);

        // No copy is made here; the first transform produces a new bitmap, so the shared one is
        // only replaced when confirm assigns the new reference.
        currentBitmap = PhotoEditor.editedBitmap;
        previewImage.setImageBitmap(currentBitmap);

        // Font applied to the title and the four transform buttons, but not to the confirm button.
        robotoTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        titleLabel.setTypeface(robotoTypeface);
        rotate90Button.setTypeface(robotoTypeface);
        rotate270Button.setTypeface(robotoTypeface);
        flipVerticalButton.setTypeface(robotoTypeface);
        flipHorizontalButton.setTypeface(robotoTypeface);

        findViewById(Ids.backButton).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) { finish(); }
                });

        rotate90Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Matrix matrix = new Matrix();
                        // Bitmap.createBitmap with a matrix places the transformed bounds at the
                        // origin, so a 90-degree turn of an 800x600 bitmap gives a 600x800 one;
                        // the final true turns on filtering while pixels are sampled.
                        matrix.postRotate(90);

                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0,
                                currentBitmap.getWidth(), currentBitmap.getHeight(),
                                matrix, true);

                        previewImage.setImageBitmap(currentBitmap);
                    }
                });

        rotate270Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Matrix matrix = new Matrix();
                        // A 270-degree turn is a quarter turn the other way, so rotate90 followed
                        // by rotate270 returns to the starting orientation, though as a new bitmap
                        // each time.
                        matrix.postRotate(270);

                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0,
                                currentBitmap.getWidth(), currentBitmap.getHeight(),
                                matrix, true);

                        previewImage.setImageBitmap(currentBitmap);
                    }
                });

        flipVerticalButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Matrix matrix = new Matrix();
                        // Scale -1 on y mirrors top to bottom and keeps the size, so 800x600 stays
                        // 800x600; applying it twice restores the original layout.
                        matrix.preScale(1.0f, -1.0f);

                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0,
                                currentBitmap.getWidth(), currentBitmap.getHeight(),
                                matrix, true);

                        previewImage.setImageBitmap(currentBitmap);
                    }
                });

        flipHorizontalButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Matrix matrix = new Matrix();
                        // Scale -1 on x mirrors left to right; like the vertical flip it keeps
                        // width and height unchanged.
                        matrix.preScale(-1.0f, 1.0f);

                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0,
                                currentBitmap.getWidth(), currentBitmap.getHeight(),
                                matrix, true);

                        previewImage.setImageBitmap(currentBitmap);
                    }
                });

        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Publishes the accumulated result to the shared field for the rest of the
                        // editor, then closes; with no transform pressed it writes back the same
                        // bitmap it read.
                        PhotoEditor.editedBitmap = currentBitmap;
                        finish();
                    }
                });
    }
}
