/*
 * Shows the image shared through the static editedBitmap and opens the frames and orientation
 * tools on top of itself. The tools are started without a request code, so no result comes back
 * from them. Instead, the preview is refreshed from editedBitmap in onResume each time this screen
 * returns to the front. The caller reads editedBitmap again when this screen ends with RESULT_OK.
 */
package com.ZenneZo.editormodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import resources.Ids;
import resources.Layouts;

/**
 * The editor module's screen. It shows editedBitmap, the image being edited, each time it comes to
 * the front, and opens the frames and orientation tools on it. Done ends it with RESULT_OK; back
 * ends it cancelled.
 */
public class PhotoEditor extends Activity {

    /**
     * Set by the caller before this screen starts; CollageGridFragment assigns a cell's bitmap
     * here.
     */
    public static Bitmap editedBitmap;

    ImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activityPhotoEditor);
        previewImage = findViewById(Ids.previewImage);

        findViewById(Ids.framesButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PhotoEditor.this, FramesActivity.class));
                    }
                });

        findViewById(Ids.orientationButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PhotoEditor.this, OrientationActivity.class));
                    }
                });

        findViewById(Ids.doneButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back never reaches this line and leaves the platform's default
                        // RESULT_CANCELED, which CollageGridFragment treats as no change.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        previewImage.setImageBitmap(editedBitmap);
    }
}
