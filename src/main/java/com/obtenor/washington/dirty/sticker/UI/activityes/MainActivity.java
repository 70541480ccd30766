/*
 * Opens the app with its own name as the toolbar title and shows the home category menu in
 * frame_container, reusing the fragment-host layout.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.fragments.MainCatFragment;

/**
 * The launcher: the home menu under the toolbar.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_load);
        String tital = getString(R.string.app_name);
        setToolbarData(tital, false);
        // After recreation the fragment manager restores the menu, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, MainCatFragment.setTital(tital)).commit();
        }
    }
}
