// Part of the stand-in for the outside image picker library (see picker.GalleryPicker).
package pickerconfig;

public class PickerSettings {
    public enum SelectionMode { MULTIPLE }
}
