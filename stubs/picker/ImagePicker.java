// Part of the stand-in for the outside image picker library (see picker.GalleryPicker): the
// settings of a picker, read by GalleryPicker.
package picker;

import android.app.Activity;
import android.widget.ImageView;

import itemstyle.ItemStyle;
import pickerconfig.PickerSettings;
import pickerconfig.Ratio;

public class ImagePicker {

    public enum MediaType { IMAGE }

    public enum CounterStyle { SELECTED_NUMBER_OUT_OF_MAX_ALLOWED }

    public static Builder create(Activity activity, GalleryPicker.Callback callback) {
        return new Builder(activity, callback);
    }

    public static class Builder {
        final Activity activity;
        final GalleryPicker.Callback callback;
        boolean cameraEnabled;
        int maxSelection = Integer.MAX_VALUE;
        MediaType mediaType = MediaType.IMAGE;
        CounterStyle counterStyle;
        int albumColumns = 2;
        Ratio albumRatio = new Ratio(1f, 1f);
        int imageColumns = 3;
        Ratio imageRatio = new Ratio(1f, 1f);
        int landscapeAlbumColumns;
        int landscapeImageColumns;
        int albumSpacing;
        int imageSpacing;
        boolean previewEnabled;
        ImageView.ScaleType scaleType;
        int titleMode;
        int toolbarColor;
        PickerSettings.SelectionMode selectionMode;
        boolean selectionConfirm;
        String backIcon;
        String doneIcon;
        int toolbarIconWidth;
        int toolbarIconHeight;
        int toolbarIconPadding;
        boolean showToolbar;
        ItemStyle.Builder albumStyle = new ItemStyle.Builder();
        ItemStyle.Builder imageStyle = new ItemStyle.Builder();
        ItemStyle.Builder selectedStyle = new ItemStyle.Builder();
        ItemStyle.Builder cameraStyle;
        String loadingIcon;
        int loadingIconWidth;
        int loadingIconHeight;
        String errorIcon;
        boolean titleFontEnabled;
        String titleFont;
        int statusBarColor;

        Builder(Activity activity, GalleryPicker.Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public Builder setCameraEnabled(boolean cameraEnabled) {
            this.cameraEnabled = cameraEnabled;
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setCounterStyle(CounterStyle counterStyle) {
            this.counterStyle = counterStyle;
            return this;
        }

        public Builder setAlbumColumns(int columns, Ratio ratio) {
            this.albumColumns = columns;
            this.albumRatio = ratio;
            return this;
        }

        public Builder setImageColumns(int columns, Ratio ratio) {
            this.imageColumns = columns;
            this.imageRatio = ratio;
            return this;
        }

        public Builder setLandscapeAlbumColumns(int columns) {
            this.landscapeAlbumColumns = columns;
            return this;
        }

        public Builder setLandscapeImageColumns(int columns) {
            this.landscapeImageColumns = columns;
            return this;
        }

        public Builder setAlbumSpacing(int spacing) {
            this.albumSpacing = spacing;
            return this;
        }

        public Builder setImageSpacing(int spacing) {
            this.imageSpacing = spacing;
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setTitleMode(int titleMode) {
            this.titleMode = titleMode;
            return this;
        }

        public Builder setToolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public Builder setSelectionMode(PickerSettings.SelectionMode selectionMode, boolean confirm) {
            this.selectionMode = selectionMode;
            this.selectionConfirm = confirm;
            return this;
        }

        public Builder setToolbarIcons(String backIcon, String doneIcon, int width, int height, int padding) {
            this.backIcon = backIcon;
            this.doneIcon = doneIcon;
            this.toolbarIconWidth = width;
            this.toolbarIconHeight = height;
            this.toolbarIconPadding = padding;
            return this;
        }

        public Builder setShowToolbar(boolean showToolbar) {
            this.showToolbar = showToolbar;
            return this;
        }

        public Builder setAlbumStyle(ItemStyle.Builder style) {
            this.albumStyle = style;
            return this;
        }

        public Builder setImageStyle(ItemStyle.Builder style) {
            this.imageStyle = style;
            return this;
        }

        public Builder setSelectedStyle(ItemStyle.Builder style) {
            this.selectedStyle = style;
            return this;
        }

        public Builder setCameraStyle(ItemStyle.Builder style) {
            this.cameraStyle = style;
            return this;
        }

        public Builder setDoneIcon(String doneIcon) {
            this.doneIcon = doneIcon;
            return this;
        }

        public Builder setLoadingIcon(String loadingIcon, int width, int height) {
            this.loadingIcon = loadingIcon;
            this.loadingIconWidth = width;
            this.loadingIconHeight = height;
            return this;
        }

        public Builder setErrorIcon(String errorIcon) {
            this.errorIcon = errorIcon;
            return this;
        }

        public Builder setTitleFont(boolean enabled, String font) {
            this.titleFontEnabled = enabled;
            this.titleFont = font;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public GalleryPicker build() {
            return new GalleryPicker(this);
        }
    }
}
