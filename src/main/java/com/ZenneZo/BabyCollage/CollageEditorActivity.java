/*
 * Builds the grid collage editor around a layout fragment chosen by class name and turns each
 * control's change into a call on that fragment through CollageEditorView. editorView() looks the
 * fragment up again on every event, so no reference to it is kept. The named class must be a
 * Fragment that implements CollageEditorView. Results of activities the fragment starts arrive
 * here and are passed on to it.
 */
package com.ZenneZo.BabyCollage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import app.collage.CollageEditorView;

/**
 * The grid collage editor: shows the layout fragment named by the "className" extra and pushes
 * its controls (spacing, corners, filter and its strength) into it through CollageEditorView.
 * Activity results, such as the photo editor's, are forwarded to the fragment.
 */
public class CollageEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editor);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would swap the restored one for a new instance.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("className"));
            getFragmentManager().beginTransaction().replace(R.id.collageContainer, fragment).commit();
        }
        ((SeekBar) findViewById(R.id.spacingSlider)).setOnSeekBarChangeListener(new SliderListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One slider sets both gaps, so horizontal and vertical spacing are always equal.
                editorView().setGridPadding(progress, progress);
            }
        });
        ((SeekBar) findViewById(R.id.cornerSlider)).setOnSeekBarChangeListener(new SliderListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editorView().setCornerRadius(progress);
            }
        });
        ((SeekBar) findViewById(R.id.strengthSlider)).setOnSeekBarChangeListener(new SliderListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to a fraction of the full filter: 50 becomes 0.5, and 0
                // leaves the photos' own colours.
                editorView().setFilterProgress(progress / 100f);
            }
        });
        ((RadioGroup) findViewById(R.id.filterChoice)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id falls back to "none", including the -1 that a cleared group
                // reports.
                editorView().setFilterConfig(checkedId == R.id.filterGray ? "gray" : checkedId == R.id.filterSepia ? "sepia" : "none");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; the fragment decides what a code
        // means.
        editorView().onActivityResult(requestCode, resultCode, data);
    }

    private CollageEditorView editorView() {
        return (CollageEditorView) getFragmentManager().findFragmentById(R.id.collageContainer);
    }

    private abstract static class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
