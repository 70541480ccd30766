/*
 * Builds a dialog from the progress_hud layout, sets its spinner mode and message from the
 * arguments, then shows it and returns it. The caller keeps the returned dialog in order to
 * dismiss it later.
 */
package com.obtenor.washington.dirty.sticker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtenor.washington.dirty.sticker.R;

/**
 * The wait dialog: a spinner with a message.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    /**
     * Returns the dialog already shown.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                   OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        dialog.setContentView(R.layout.progress_hud);
        ((ProgressBar) dialog.findViewById(R.id.spin_kit)).setIndeterminate(indeterminate);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        // When cancelable is false, the back key leaves the dialog up and the cancel listener is
        // never called; a null listener is accepted.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
