/*
 * Starts the gallery in one of two modes; the isOpenedForFreeCollage flag it sets decides which
 * static list of ImageGalleryActivity receives the picks.
 */
package com.ZenneZo.BabyCollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: opens the gallery for a grid collage or for a free collage.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.gridCollageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(false);
            }
        });
        findViewById(R.id.freeCollageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(true);
            }
        });
    }

    private void openGallery(boolean freeCollage) {
        Intent i = new Intent(this, ImageGalleryActivity.class);
        // false sends picks to selectedImages for the grid collage, and true sends them to
        // freeCollageImages for the free collage.
        i.putExtra("isOpenedForFreeCollage", freeCollage);
        startActivity(i);
    }
}
