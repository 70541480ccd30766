/*
 * Fragment counterpart of the activity base, with the same show and hide pair for the progress
 * dialog and the same connectivity check. Both use getActivity() as their context, so they belong
 * between attach and detach.
 */
package com.obtenor.washington.dirty.sticker.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.obtenor.washington.dirty.sticker.extra.ConnectionDetector;
import com.obtenor.washington.dirty.sticker.widgets.ProgressHUD;

public class BaseFragment extends Fragment {

    public ProgressHUD mProgressHUD;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showDialog() {
        mProgressHUD = ProgressHUD.show(getActivity(), "Please Wait...", true,
                false, null);
        if (mProgressHUD != null) {
            mProgressHUD.show();
        }
    }

    public void hideDialog() {
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Checks through the host activity rather than the application context.
     */
    public boolean isInternetConnected() {
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        return isInternetPresent;
    }
}
