/*
 * Shows the free collage: each image picked in the gallery becomes a square picture a third of the
 * screen wide, placed in a staggered grid and moved by dragging. The add button reopens
 * ImageGalleryActivity in free collage mode. When it returns RESULT_OK, pictures are added again
 * from freeCollageImages. The gallery empties that shared list when it starts, so the list then
 * holds only the newly picked images and earlier pictures are not duplicated.
 */
package com.ZenneZo.BabyCollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.collage.BitmapUtils;

/**
 * The free collage: each image of ImageGalleryActivity.freeCollageImages is a picture of its own
 * that a drag moves. "Add images" picks more in the gallery; they join the pictures already there.
 */
public class FreeCollageActivity extends Activity {

    private static final int ADD_IMAGES_REQUEST = 196;

    private FrameLayout pictureContainer;

    /** Moves the touched picture with the finger, keeping the point where it was taken. */
    private final View.OnTouchListener dragListener = new View.OnTouchListener() {
        // Offsets from the finger to the view's corner, set on ACTION_DOWN. One listener serves
        // every picture, and each new touch resets them.
        private float offsetX;
        private float offsetY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Example: a view at x 100 touched at raw x 150 gives offset -50; moving the
                    // finger to 200 puts the view at 150, so the grabbed point stays under the
                    // finger.
                    offsetX = v.getX() - event.getRawX();
                    offsetY = v.getY() - event.getRawY();
                    // Raises the touched picture above its siblings so it is drawn on top while it
                    // is dragged.
                    v.bringToFront();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + offsetX);
                    v.setY(event.getRawY() + offsetY);
                    break;
            }
            // Consumes every event; returning false on ACTION_DOWN would stop the MOVE events from
            // arriving.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_collage);
        pictureContainer = findViewById(R.id.pictureContainer);
        findViewById(R.id.addImagesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FreeCollageActivity.this, ImageGalleryActivity.class);
                i.putExtra("isOpenedForFreeCollage", true);
                i.putExtra("forAddMoreIMages", true);
                startActivityForResult(i, ADD_IMAGES_REQUEST);
            }
        });
        addPictures();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_IMAGES_REQUEST && resultCode == RESULT_OK) {
            addPictures();
        }
    }

    /**
     * Adds a picture for each image in freeCollageImages, three to a row, each row half a picture
     * below the one before so that all of them show.
     */
    private void addPictures() {
        // Example: a width of 1080 gives 360-pixel pictures; the fifth picture (place 4) goes to x
        // 360, y 180.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (Uri uri : ImageGalleryActivity.freeCollageImages) {
            // Counts the pictures already in the container so that new ones continue the pattern
            // after them.
            int place = pictureContainer.getChildCount();
            ImageView picture = new ImageView(this);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setBackgroundColor(Color.WHITE);
            picture.setPadding(4, 4, 4, 4);
            picture.setImageBitmap(BitmapUtils.decodeUri(this, uri, size));
            picture.setOnTouchListener(dragListener);
            pictureContainer.addView(picture, new FrameLayout.LayoutParams(size, size));
            BitmapUtils.placeView(picture, (place % 3) * size, (place / 3) * size / 2f, size, size);
        }
    }
}
