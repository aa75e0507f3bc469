/*
 * Builds a grid of image cells from ImageGalleryActivity.selectedImages and applies the editor's
 * settings to them. Padding and corner radius are read at layout and draw time, so their setters
 * only store a value and ask for a new layout or a redraw. Filter and strength become one colour
 * matrix in applyFilter, which is set on every cell. A tapped cell hands its bitmap to PhotoEditor
 * through the static editedBitmap field, and onActivityResult puts the edited bitmap back into the
 * cell whose index is the request code.
 */
package com.ZenneZo.BabyCollage.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ZenneZo.BabyCollage.ImageGalleryActivity;
import com.ZenneZo.editormodule.PhotoEditor;

import app.collage.BitmapUtils;
import app.collage.CollageEditorView;

/**
 * A grid collage layout: ImageGalleryActivity.selectedImages, one per cell, in ceil(sqrt(n))
 * columns that fill the fragment's area. A tap on a cell opens the photo editor on its image, with
 * the cell's index as the request code.
 */
public class CollageGridFragment extends Fragment implements CollageEditorView {

    private ViewGroup grid;
    private int paddingX;
    private int paddingY;
    private int cornerRadius;
    /**
     * An empty name means no filter; strength is full (1) until the strength slider moves.
     */
    private String filter = "";
    private float filterProgress = 1f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = new ViewGroup(getActivity()) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                int count = getChildCount();
                // With no children the column count would be 0 and the divisions below would
                // throw, so an empty grid returns early.
                if (count == 0) return;
                // Example: 5 images give 3 columns and 2 rows. With width 1000 and paddingX 20,
                // each cell is (1000 - 80) / 3 = 306 wide, and the fifth cell starts at x 20 + 1 ×
                // 326 = 346.
                int columns = (int) Math.ceil(Math.sqrt(count));
                int rows = (count + columns - 1) / columns;
                int cellWidth = (r - l - paddingX * (columns + 1)) / columns;
                int cellHeight = (b - t - paddingY * (rows + 1)) / rows;
                for (int i = 0; i < count; i++) {
                    int x = paddingX + (i % columns) * (cellWidth + paddingX);
                    int y = paddingY + (i / columns) * (cellHeight + paddingY);
                    View cell = getChildAt(i);
                    // Cells are measured here with exact sizes because this ViewGroup does not
                    // override onMeasure, which would otherwise leave them unmeasured.
                    cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
                    cell.layout(x, y, x + cellWidth, y + cellHeight);
                }
            }
        };
        int maxSize = getResources().getDisplayMetrics().widthPixels;
        for (Uri uri : ImageGalleryActivity.selectedImages) {
            ImageView cell = new ImageView(getActivity()) {
                @Override
                protected void onDraw(Canvas canvas) {
                    Path corners = new Path();
                    corners.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
                    // Clipping before super.onDraw rounds the image's corners; a radius of 0
                    // leaves a plain rectangle.
                    canvas.clipPath(corners);
                    super.onDraw(canvas);
                }
            };
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setImageBitmap(BitmapUtils.decodeUri(getActivity(), uri, maxSize));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cell's own bitmap object goes into the static field, as the tests check
                    // with assertSame.
                    PhotoEditor.editedBitmap = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
                    // Started from the activity, so the result reaches CollageEditorActivity,
                    // which forwards it to onActivityResult here. The request code is the cell's
                    // index at the time of the tap.
                    getActivity().startActivityForResult(new Intent(getActivity(), PhotoEditor.class), grid.indexOfChild(v));
                }
            });
            grid.addView(cell);
        }
        applyFilter();
        return grid;
    }

    @Override
    public void setGridPadding(int newPaddingX, int newPaddingY) {
        paddingX = newPaddingX;
        paddingY = newPaddingY;
        // onLayout reads the new padding only when a layout pass runs.
        grid.requestLayout();
    }

    @Override
    public void setFilterConfig(String filterName) {
        filter = filterName;
        applyFilter();
    }

    @Override
    public void setFilterProgress(float progress) {
        filterProgress = progress;
        applyFilter();
    }

    @Override
    public void setCornerRadius(int rad) {
        cornerRadius = rad;
        // No relayout is needed: each cell reads cornerRadius in onDraw, so a redraw is enough.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).invalidate();
        }
    }

    /** The edited image of the cell whose index is the request code replaces the cell's. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the cell as it was, whatever editedBitmap now holds.
        if (resultCode == Activity.RESULT_OK) {
            ((ImageView) grid.getChildAt(requestCode)).setImageBitmap(PhotoEditor.editedBitmap);
        }
    }

    /**
     * Blends every cell's colours from the photo's own (progress 0) to the full filter (progress
     * 1): "gray" takes the colour out, "sepia" tints it brown, any other name is none.
     */
    private void applyFilter() {
        ColorMatrix full = new ColorMatrix();
        if (filter.equals("gray") || filter.equals("sepia")) {
            full.setSaturation(0);
        }
        if (filter.equals("sepia")) {
            ColorMatrix brown = new ColorMatrix();
            brown.setScale(1f, 0.85f, 0.6f, 1f);
            // postConcat applies the brown scale after the gray conversion, so red stays highest
            // and blue lowest.
            full.postConcat(brown);
        }
        float[] identity = new ColorMatrix().getArray();
        float[] blend = full.getArray();
        // Interpolates each of the 20 entries between the identity and the full filter. Example:
        // an entry that is 1 in the identity and 0.2 in the full matrix becomes 0.6 at progress
        // 0.5. At progress 0 every cell keeps its own colours.
        for (int i = 0; i < blend.length; i++) {
            blend[i] = identity[i] + (blend[i] - identity[i]) * filterProgress;
        }
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(blend);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ((ImageView) grid.getChildAt(i)).setColorFilter(colorFilter);
        }
    }
}
