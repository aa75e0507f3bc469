/*
 * Hosts the gallery fragment and keeps the picked images in two static lists that other activities
 * read after the gallery closes. addImage sends each pick to one of the lists, chosen by the
 * isOpenedForFreeCollage extra.
 */
package com.ZenneZo.BabyCollage;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import app.collage.CollageGalleryFragment;

import java.util.ArrayList;

/**
 * Hosts CollageGalleryFragment full screen and holds the images picked in it: selectedImages for
 * the grid collage, freeCollageImages for the free collage. Both lists are emptied at each start.
 */
public class ImageGalleryActivity extends Activity {

    public static ArrayList<Uri> selectedImages = new ArrayList<>();
    public static ArrayList<Uri> freeCollageImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emptied on every onCreate, so each gallery visit starts with no picks.
        selectedImages.clear();
        freeCollageImages.clear();
        if (savedInstanceState == null) {
            CollageGalleryFragment fragment = new CollageGalleryFragment();
            Bundle extras = getIntent().getExtras();
            // The fragment always gets an arguments Bundle, which is empty when the intent has no
            // extras.
            fragment.setArguments(extras != null ? extras : new Bundle());
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    public void addImage(Uri uri) {
        if (getIntent().getBooleanExtra("isOpenedForFreeCollage", false)) {
            freeCollageImages.add(uri);
        } else {
            selectedImages.add(uri);
        }
    }
}
