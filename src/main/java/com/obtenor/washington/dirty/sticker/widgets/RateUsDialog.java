package com.obtenor.washington.dirty.sticker.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obtenor.washington.dirty.sticker.R;

/**
 * Asks the user to rate the app: the rate button opens the app's store page, the other button
 * closes the dialog.
 */
public class RateUsDialog extends Dialog {

    public RateUsDialog(Context context) {
        super(context);
    }

    /**
     * Takes ProgressHUD's parameters; the dialog shows its own question, not the message.
     */
    public static RateUsDialog show(final Context context, CharSequence message, boolean indeterminate, boolean cancelable,
                                    OnCancelListener cancelListener) {
        final RateUsDialog dialog = new RateUsDialog(context);
        dialog.setContentView(R.layout.dialog_rate_us);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
            }
        });
        dialog.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
