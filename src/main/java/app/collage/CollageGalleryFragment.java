/*
 * Embeds a configured multi-select image picker in the fragment's layout and routes its events.
 * Each selected Uri goes to the host ImageGalleryActivity through addImage. On done, the fragment
 * either opens CollageEditorActivity with a layout chosen by how many images are selected, opens
 * FreeCollageActivity, or finishes with RESULT_OK, depending on two boolean arguments. The back
 * key is passed on to the picker. A flag keeps the limit message to one dialog at a time. On
 * destroy, the fragment clears Glide's caches and requests a garbage collection.
 */
package app.collage;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ZenneZo.BabyCollage.CollageEditorActivity;
import com.ZenneZo.BabyCollage.FreeCollageActivity;
import com.ZenneZo.BabyCollage.ImageGalleryActivity;
import com.ZenneZo.BabyCollage.fragments.FragmentsManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import dialogres.DialogIds;
import dialogres.DialogLayouts;
import dialogres.DialogStrings;
import itemstyle.ItemStyle;
import picker.GalleryPicker;
import picker.ImagePicker;
import pickerconfig.PickerSettings;
import pickerconfig.Ratio;

public class CollageGalleryFragment extends Fragment {

    /**
     * Built in onViewCreated. The back-key listener reads it and checks it for null.
     */
    private GalleryPicker picker;
    private GalleryPicker.Callback pickerCallback;
    private ImageGalleryActivity galleryActivity;
    /**
     * Set after a message dialog is shown and cleared by that dialog's dismiss listener, so at
     * most one message dialog is open at a time.
     */
    private boolean dialogShowing=false;

    /**
     * Runs pending finalizers, then asks the runtime for a collection. Both are only requests, and
     * any exception is logged rather than passed on.
     */
    public void collectGarbage()
    {
        try {
            System.runFinalization();
            Runtime.getRuntime().gc();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new CrashReporter().logException(e,"Exception");
        }
    }

    /**
     * Does nothing while a message dialog is already open. Tapping OK and cancelling with back
     * both dismiss the dialog, so both paths clear dialogShowing.
     */
    public void showMessageDialog(String message) {
        if (!dialogShowing) {

            final Dialog messageDialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog);
            messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            messageDialog.setCancelable(true);
            messageDialog.setContentView(DialogLayouts.message);
            TextView msg = messageDialog.findViewById(DialogIds.messageText);
            Button okbtn = messageDialog.findViewById(DialogIds.okButton);
            msg.setText(message);
            okbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
            messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                }
            });
            dialogShowing = true;
        }
    }

    /**
     * Drops the activity reference, clears Glide's disk cache on a background thread and its memory
     * cache before asking for a collection.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try {
            galleryActivity=null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new CrashReporter().logException(e,"Exception");
        }

        // The application context is captured so that the background thread does not hold the
        // activity.
        final Context context = getActivity().getApplicationContext();
        // Glide needs clearDiskCache to run off the main thread, while clearMemory just below must
        // run on it.
        new Thread((new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        })).start();
        Glide.get(getActivity()).clearMemory();
        collectGarbage();
    }

    /**
     * Defaults to 10 and is replaced by the "maxSelectionSize" intent extra in onViewCreated. Only
     * the free collage mode uses it as the picker limit.
     */
    public int maxSelectionSize=10;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        galleryActivity=(ImageGalleryActivity)getActivity();
        Log.i("onView ", "created");
        maxSelectionSize=getActivity().getIntent().getIntExtra("maxSelectionSize",10);
        pickerCallback = new GalleryPicker.Callback() {

            @Override
            public void onDone(ArrayList filePaths) {
                // getArguments() must be non-null and carries the mode. When
                // "isOpenedForFreeCollage" is false, the standard collage editor flow runs.
                if (!getArguments().getBoolean("isOpenedForFreeCollage")) {
                    try {
                        // FragmentsManager supplies the layouts for the current count of selected
                        // images. The class name of the first layout is passed to the editor, and
                        // the result comes back to this fragment under request code 1234.
                        Fragment[] fragmentsToDisplay = FragmentsManager.getFragmentsByCount(ImageGalleryActivity.selectedImages.size());
                        if (fragmentsToDisplay.length > 0) {
                            String className = fragmentsToDisplay[0].getClass().getName();
                            Intent i = new Intent(getActivity(), CollageEditorActivity.class);
                            i.putExtra("className", className);
                            startActivityForResult(i, 1234);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(StringIds.noMatchingLayout), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new CrashReporter().logException(e,"Exception");
                    }
                } else {
                    // In add-more mode nothing is launched: the host activity reports RESULT_OK
                    // and closes.
                    if (getArguments().getBoolean("forAddMoreIMages")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        if (ImageGalleryActivity.freeCollageImages != null && ImageGalleryActivity.freeCollageImages.size() > 0) {
                            //Launch the collage
                            Intent i = new Intent(getActivity(), FreeCollageActivity.class);
                            // Started from the activity rather than the fragment, so the result
                            // for request code 195 goes to the activity's onActivityResult.
                            getActivity().startActivityForResult(i, 195);
                        } else {
                            Toast.makeText(getActivity(), StringIds.selectImages, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onImageSelected(Uri uri, boolean isCamera) {
                Log.e("selected uri", "" + uri);
                // Each picked image is forwarded right away, so the activity's list grows as the
                // user selects.
                galleryActivity.addImage(uri);
            }

            @Override
            public void onLimitReached(int maxLimit) {
                if (getActivity() != null) {
                    // The message joins three string resources with spaces and ends with a period.
                    // getActivity() is checked first because the callback can fire after detach.
                    String msg = getActivity().getString(DialogStrings.limitIntro) + " " + getActivity().getString(DialogStrings.limitAmount) + " " + getActivity().getString(DialogStrings.limitItems) + ".";
                    showMessageDialog(msg);
                }
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onCancel() {
                // Cancelling the picker closes the whole host activity, not just this fragment.
                getActivity().finish();
            }

        };
        ImagePicker.Builder builder = ImagePicker.create(getActivity(), pickerCallback);
        // Both branches turn the camera off. The standard editor is capped at 10 images, while
        // free collage uses the limit from the intent.
        if (!getArguments().getBoolean("isOpenedForFreeCollage")) {
            builder.setCameraEnabled(false);
            builder.setMaxSelection(10);
        } else {
            builder.setCameraEnabled(false);
            builder.setMaxSelection(maxSelectionSize);
        }
        // Decoded once and handed to the image style as the counter badge bitmap.
        Bitmap icPlaceHolder = BitmapFactory.decodeResource(getActivity().getResources(), ResourceIds.placeholderIcon);

        // Styles the album tiles: rounded, accent-colored text and border, centered text with the
        // named font, and cropped thumbnails.
        ItemStyle.Builder albumOptions = ItemStyle.with(getActivity())
                .setRounded(true)
                .setCornerRadius(12)
                .setTextColors(ContextCompat.getColor(getActivity(), ColorIds.accentColor), ContextCompat.getColor(getActivity(), ColorIds.accentColor))
                .setTextSize(14)
                .setBorder(ContextCompat.getColor(getActivity(), ColorIds.accentColor), ContextCompat.getColor(getActivity(), ColorIds.accentColor), 2)
                .setFont("Roboto-Medium.ttf")
                .setTextGravity(Gravity.CENTER)
                .setLayoutType(3)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingIcon("loading", 50, 50)
                .setErrorIcon("img_error");
        // Styles the unselected image tiles. They can be selected and show a counter badge built
        // from the placeholder bitmap.
        ItemStyle.Builder imageOptions = ItemStyle.with(getActivity())
                .setRounded(true)
                .setCornerRadius(5)
                .setLayoutType(1)
                .setBorder(ContextCompat.getColor(getActivity(), ColorIds.accentColor), ContextCompat.getColor(getActivity(), ColorIds.accentColor), 2)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setSelectable(true)
                .setCounterBadge(18, 18, 2, icPlaceHolder, 11, -1)
                .setLoadingIcon("loading", 50, 50)
                .setErrorIcon("img_error")
                .setTextGravity(Gravity.CENTER);

        // Styles the selected image tiles, which show the "selected" and "unselected" check icons
        // instead of a counter.
        ItemStyle.Builder checkOptions = ItemStyle.with(getActivity()).setRounded(true)
                .setCornerRadius(5)
                .setLayoutType(2)
                .setBorder(ContextCompat.getColor(getActivity(), ColorIds.accentColor), ContextCompat.getColor(getActivity(), ColorIds.accentColor), 2)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setSelectable(true)
                .setCheckIcons(true, "selected", "unselected", -1, -1, 0, 11)
                .setLoadingIcon("loading", 50, 50)
                .setErrorIcon("img_error");

        // Styles the camera tile with no rounding and a stretched image. It stays configured even
        // though the camera is disabled above.
        ItemStyle.Builder cameraOptions = ItemStyle.with(getActivity()).setCornerRadius(0)
                .setScaleType(ImageView.ScaleType.FIT_XY)
                .setSelectable(true)
                .setErrorIcon("img_error");

        // Builds the picker for images only, with multiple selection and a counter showing
        // selected against the maximum. It uses 2 album columns and 3 image columns in both
        // orientations, square cells and the toolbar color.
        picker = builder.setMediaType(ImagePicker.MediaType.IMAGE)
                .setCounterStyle(ImagePicker.CounterStyle.SELECTED_NUMBER_OUT_OF_MAX_ALLOWED)
                .setAlbumColumns(2, new Ratio(1f, 1f))
                .setImageColumns(3, new Ratio(1f, 1f))
                .setImageSpacing(3)
                .setLandscapeImageColumns(3)
                .setLandscapeAlbumColumns(2)
                .setAlbumSpacing(2)
                .setPreviewEnabled(false)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setTitleMode(1)
                .setToolbarColor(ContextCompat.getColor(getActivity(), ColorIds.toolbarColor))
                .setSelectionMode(PickerSettings.SelectionMode.MULTIPLE, false)
                .setToolbarIcons("ic_back", "ic_done", 40, 40, 10)
                .setShowToolbar(true)
                .setAlbumStyle(albumOptions)
                .setImageStyle(imageOptions)
                .setSelectedStyle(checkOptions)
                .setCameraStyle(cameraOptions)
                .setDoneIcon("ic_done")
                .setLoadingIcon("loading", 30, 30)
                .setErrorIcon("img_error")
                .setTitleFont(true, "Roboto-Medium.ttf")
                .setStatusBarColor(ContextCompat.getColor(getActivity(), ColorIds.toolbarColor)).build();
        // The picker is started before its view is added to the photoContainer inside this
        // fragment's layout.
        picker.start();
        ((RelativeLayout) view.findViewById(ViewIds.photoContainer)).addView(picker.getView());
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Only the key release is handled: it is consumed and passed to the picker.
                    // The press returns false, so it is not consumed.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i("back press"," ok");
                        if(picker!=null)
                            picker.onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the layout must contain the photoContainer RelativeLayout
        // that onViewCreated looks up.
        return inflater.inflate(LayoutIds.galleryFragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
