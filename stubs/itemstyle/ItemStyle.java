// Part of the stand-in for the outside image picker library (see picker.GalleryPicker): how the
// picker draws one kind of grid cell. The picker reads the values straight from the builder.
package itemstyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ItemStyle {

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        public boolean rounded;
        public int cornerRadius;
        public int textColor;
        public int selectedTextColor;
        public int textSize = 14;
        public int borderColor;
        public int selectedBorderColor;
        public int borderWidth;
        public String font;
        public int textGravity;
        public int layoutType;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        public String loadingIcon;
        public int loadingIconWidth;
        public int loadingIconHeight;
        public String errorIcon;
        public boolean selectable;
        public int badgeWidth;
        public int badgeHeight;
        public int badgeMargin;
        public Bitmap badgeBackground;
        public int badgeTextSize;
        public int badgeTextColor;
        public boolean showCheckIcons;
        public String checkedIcon;
        public String uncheckedIcon;
        public int checkIconWidth;
        public int checkIconHeight;
        public int checkIconMargin;
        public int checkIconPadding;

        public Builder setRounded(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setTextColors(int textColor, int selectedTextColor) {
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBorder(int borderColor, int selectedBorderColor, int borderWidth) {
            this.borderColor = borderColor;
            this.selectedBorderColor = selectedBorderColor;
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setFont(String font) {
            this.font = font;
            return this;
        }

        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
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

        public Builder setSelectable(boolean selectable) {
            this.selectable = selectable;
            return this;
        }

        public Builder setCounterBadge(int width, int height, int margin, Bitmap background, int textSize, int textColor) {
            this.badgeWidth = width;
            this.badgeHeight = height;
            this.badgeMargin = margin;
            this.badgeBackground = background;
            this.badgeTextSize = textSize;
            this.badgeTextColor = textColor;
            return this;
        }

        public Builder setCheckIcons(boolean show, String checkedIcon, String uncheckedIcon, int width, int height, int margin, int padding) {
            this.showCheckIcons = show;
            this.checkedIcon = checkedIcon;
            this.uncheckedIcon = uncheckedIcon;
            this.checkIconWidth = width;
            this.checkIconHeight = height;
            this.checkIconMargin = margin;
            this.checkIconPadding = padding;
            return this;
        }
    }
}
