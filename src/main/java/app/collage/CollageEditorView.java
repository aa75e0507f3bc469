package app.collage;

import android.content.Intent;

/**
 * Declares what a collage editor exposes: grid padding on both axes, filter choice and strength,
 * corner radius, and forwarding of activity results.
 */
public interface CollageEditorView {

    void setGridPadding(int newPaddingX , int newPaddingY);

    void setFilterConfig(String filterName);

    void setFilterProgress(float progress);

    void setCornerRadius(int rad);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
