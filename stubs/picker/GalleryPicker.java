// Stand-in for the outside image picker library, which no registry serves: a small working picker
// over the image files of the shared Pictures folder. Each folder that holds images is an album;
// a tap opens it, a tap on an image selects it, up to the maximum. Settings that it has nothing to
// apply to (camera, preview, media type, title mode, loading icons) are kept by the builder only.
package picker;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import itemstyle.ItemStyle;
import pickerconfig.Ratio;

public class GalleryPicker {

    public interface Callback {
        void onDone(ArrayList<String> filePaths);

        void onImageSelected(Uri uri, boolean isCamera);

        void onLimitReached(int maxLimit);

        void onOpened();

        void onCancel();
    }

    private final ImagePicker.Builder settings;
    private final Activity activity;
    private final TreeMap<File, List<File>> albums = new TreeMap<>();
    private final ArrayList<String> selected = new ArrayList<>();
    /** The album whose images are shown, or null while the albums are shown. */
    private File openAlbum;
    private LinearLayout view;
    private TextView title;
    private GridLayout grid;

    GalleryPicker(ImagePicker.Builder settings) {
        this.settings = settings;
        this.activity = settings.activity;
    }

    public void start() {
        albums.clear();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        activity.getWindow().setStatusBarColor(settings.statusBarColor);

        LinearLayout toolbar = new LinearLayout(activity);
        toolbar.setBackgroundColor(settings.toolbarColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setVisibility(settings.showToolbar ? View.VISIBLE : View.GONE);
        TextView back = toolbarControl(settings.backIcon, "Back");
        back.setOnClickListener(v -> onBackPressed());
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        if (settings.titleFontEnabled) title.setTypeface(font(settings.titleFont));
        TextView done = toolbarControl(settings.doneIcon, "Done");
        done.setOnClickListener(v -> settings.callback.onDone(new ArrayList<>(selected)));
        toolbar.addView(back);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(done);

        grid = new GridLayout(activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(grid);
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.addView(toolbar);
        view.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        show(null);
        settings.callback.onOpened();
    }

    public View getView() {
        return view;
    }

    /** From an album back to the albums; on the albums, cancels the picker. */
    public void onBackPressed() {
        if (openAlbum != null) {
            show(null);
        } else {
            settings.callback.onCancel();
        }
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                if (bounds.outWidth > 0) albums.computeIfAbsent(dir, k -> new ArrayList<>()).add(file);
            }
        }
    }

    private void show(File album) {
        openAlbum = album;
        boolean showAlbums = album == null;
        ItemStyle.Builder style = showAlbums ? settings.albumStyle : settings.imageStyle;
        int columns = showAlbums ? settings.albumColumns : settings.imageColumns;
        int landscapeColumns = showAlbums ? settings.landscapeAlbumColumns : settings.landscapeImageColumns;
        if (landscapeColumns > 0 && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = landscapeColumns;
        }
        Ratio ratio = showAlbums ? settings.albumRatio : settings.imageRatio;
        int spacing = dp(showAlbums ? settings.albumSpacing : settings.imageSpacing);
        int width = (activity.getResources().getDisplayMetrics().widthPixels - spacing * (columns + 1)) / columns;
        int height = (int) (width * ratio.height / ratio.width);

        grid.removeAllViews();
        grid.setColumnCount(columns);
        grid.setPadding(0, 0, spacing, spacing);
        for (File item : showAlbums ? albums.keySet() : albums.get(album)) {
            FrameLayout cell = cell(showAlbums ? albums.get(item).get(0) : item, style, Math.max(width, height));
            if (showAlbums) {
                addAlbumLabel(cell, item, style);
            } else {
                addSelectionMarks(cell, item, style);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width;
            params.height = height;
            params.setMargins(spacing, spacing, 0, 0);
            grid.addView(cell, params);
        }
        updateTitle();
    }

    /** A thumbnail of the file, in the style's scale type, border and corners. */
    private FrameLayout cell(File file, ItemStyle.Builder style, int size) {
        FrameLayout cell = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        Bitmap thumbnail = thumbnail(file, size);
        if (thumbnail != null) {
            image.setScaleType(style.scaleType);
            image.setImageBitmap(thumbnail);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageDrawable(icon(style.errorIcon));
        }
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(style.borderWidth), style.borderColor);
        border.setCornerRadius(style.rounded ? dp(style.cornerRadius) : 0);
        cell.setForeground(border);
        return cell;
    }

    private void addAlbumLabel(FrameLayout cell, File album, ItemStyle.Builder style) {
        TextView label = new TextView(activity);
        label.setText(album.getName());
        label.setTextColor(style.textColor);
        label.setTextSize(style.textSize);
        label.setGravity(style.textGravity);
        label.setBackgroundColor(0xCCFFFFFF);
        if (style.font != null) label.setTypeface(font(style.font));
        cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        cell.setOnClickListener(v -> show(album));
    }

    /** The counter badge with the image's place in the selection, and the selected style's check icon. */
    private void addSelectionMarks(FrameLayout cell, File file, ItemStyle.Builder style) {
        ItemStyle.Builder checkStyle = settings.selectedStyle;
        ImageView check = new ImageView(activity);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(size(checkStyle.checkIconWidth), size(checkStyle.checkIconHeight), Gravity.TOP | Gravity.END);
        checkParams.setMargins(0, dp(checkStyle.checkIconMargin), dp(checkStyle.checkIconMargin), 0);
        check.setVisibility(checkStyle.showCheckIcons ? View.VISIBLE : View.GONE);
        cell.addView(check, checkParams);

        TextView badge = new TextView(activity);
        if (style.badgeBackground != null) badge.setBackground(new BitmapDrawable(activity.getResources(), style.badgeBackground));
        badge.setTextColor(style.badgeTextColor);
        badge.setTextSize(style.badgeTextSize);
        badge.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(size(style.badgeWidth), size(style.badgeHeight), Gravity.TOP | Gravity.START);
        badgeParams.setMargins(dp(style.badgeMargin), dp(style.badgeMargin), 0, 0);
        cell.addView(badge, badgeParams);

        Runnable mark = () -> {
            int place = selected.indexOf(file.getPath()) + 1;
            badge.setText(String.valueOf(place));
            badge.setVisibility(place > 0 ? View.VISIBLE : View.GONE);
            check.setImageDrawable(icon(place > 0 ? checkStyle.checkedIcon : checkStyle.uncheckedIcon));
        };
        mark.run();
        cell.setOnClickListener(v -> {
            if (select(file)) mark.run();
        });
    }

    private boolean select(File file) {
        if (selected.contains(file.getPath())) return false;
        if (selected.size() >= settings.maxSelection) {
            settings.callback.onLimitReached(settings.maxSelection);
            return false;
        }
        selected.add(file.getPath());
        settings.callback.onImageSelected(Uri.fromFile(file), false);
        updateTitle();
        return true;
    }

    private void updateTitle() {
        String text = openAlbum == null ? "Albums" : openAlbum.getName();
        if (settings.counterStyle == ImagePicker.CounterStyle.SELECTED_NUMBER_OUT_OF_MAX_ALLOWED) {
            text += "  " + selected.size() + "/" + settings.maxSelection;
        }
        title.setText(text);
    }

    private TextView toolbarControl(String iconName, String word) {
        TextView control = new TextView(activity);
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(settings.toolbarIconPadding);
        control.setPadding(padding, padding, padding, padding);
        control.setCompoundDrawablePadding(padding);
        Drawable icon = icon(iconName);
        if (icon != null) {
            icon.setBounds(0, 0, dp(settings.toolbarIconWidth), dp(settings.toolbarIconHeight));
            control.setCompoundDrawables(icon, null, null, null);
        }
        return control;
    }

    private static Bitmap thumbnail(File file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** A drawable of the app, looked up by name; null when there is none. */
    private Drawable icon(String name) {
        int id = name == null ? 0 : activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        return id == 0 ? null : activity.getDrawable(id);
    }

    private Typeface font(String asset) {
        return Typeface.createFromAsset(activity.getAssets(), asset);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** A size in dp; 0 or less keeps the content's own size. */
    private int size(int value) {
        return value > 0 ? dp(value) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
