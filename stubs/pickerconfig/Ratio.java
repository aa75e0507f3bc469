// Part of the stand-in for the outside image picker library (see picker.GalleryPicker).
package pickerconfig;

/**
 * The width to height ratio of a grid cell.
 */
public class Ratio {
    public final float width;
    public final float height;

    public Ratio(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
