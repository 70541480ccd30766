/*
 * Base for the app's screens. It gives subclasses a modal progress dialog to show before a network
 * call and hide when the call ends, a toolbar setup that puts the title in a custom text view and
 * switches the back arrow on or off, and a connectivity check. setToolbarData looks the toolbar up
 * in the inflated layout, so subclasses must call it after setContentView.
 */
package com.obtenor.washington.dirty.sticker.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.extra.ConnectionDetector;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;
import com.obtenor.washington.dirty.sticker.widgets.ProgressHUD;

public class BaseActivity extends AppCompatActivity {
    public ProgressHUD mProgressHUD;

    private Toolbar toolbar;
    public CustomTextView tvTital;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Each call creates a new dialog and overwrites mProgressHUD, so hideDialog can only reach the
     * most recent one.
     */
    public void showDialog() {
        mProgressHUD = ProgressHUD.show(BaseActivity.this, "Please Wait...", true,
                false, null);
        if (mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already dismissed, so response handlers can call
     * it from both onSuccess and onFinish.
     */
    public void hideDialog() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }
    /**
     * The back icon is set in both branches; isBack only decides whether it is displayed and acts
     * as home, which subclasses handle as android.R.id.home.
     */
    public void setToolbarData(String tital, boolean isBack) {
        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(tital);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only tvTital shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        if (isBack) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Builds a fresh detector on every call, and the result overwrites isInternetPresent each
     * time.
     */
    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        return isInternetPresent;
    }
}
