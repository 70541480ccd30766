/*
 * Shows an image loaded from the "path" extra with the "text" extra under it, and shares both when
 * the send area is tapped. A tap first checks that path parses as a URL and requests a full-screen
 * ad. It then shares only if the image view already holds a BitmapDrawable, passing that bitmap
 * and the text to Utils. Init also loads a banner and schedules a chance of showing a rate dialog
 * shortly after setup.
 */
package com.obtenor.washington.emoji.sticker.UI.activityes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;
import com.obtenor.washington.dirty.sticker.widgets.RateUsDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Random;

public class SendDataActivity extends BaseActivity {
    ImageView iv_emoji;
    CustomTextView tv_text;
    Context mContext;

    LinearLayout lin_snedphoto;
    /**
     * Both are replaced in onCreate by the extras GoodMsgDetailsActivity puts.
     */
    String path = "";
    String text = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // Uses the activity itself rather than the application context; this is the context later
        // handed to the rate dialog and to the share helper.
        mContext = this;
        setToolbarData("Share emoji", true);
        path = getIntent().getStringExtra("path");
        text = getIntent().getStringExtra("text");
        Init();
    }
    private void Init() {
        lin_snedphoto = findViewById(R.id.lin_snedphoto);
        tv_text = findViewById(R.id.tv_text);
        iv_emoji = findViewById(R.id.iv_emoji);
        SpinKitView progress = findViewById(R.id.spin_kit);
        // The spinner view is passed along with the target so the loader can manage it while the
        // image arrives.
        Utils.LoadImage(mContext, path, iv_emoji,progress);
        tv_text.setText(text);
        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);

        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.e("TAG", "onClick:path "+path );
                    // Validates the path; a malformed URL skips the share
                    new URL(path);
                    LoadAds loadAds = new LoadAds(getApplicationContext());
                    // The full-screen ad is requested on every tap that passes the URL check, even
                    // if the share then stops because the image is not ready.
                    loadAds.LoadFullScreenAdd();
                    // Nothing is shared until the image has loaded as a BitmapDrawable.
                    if (!(iv_emoji.getDrawable() instanceof BitmapDrawable)) {
                        return;
                    }
                    Bitmap bitmap =((BitmapDrawable)iv_emoji.getDrawable()).getBitmap();
                    Utils.ShareImageBitmapWithTextWP(mContext,bitmap,text);
                } catch (IOException e) {
                    Log.e("TAG", "onClick:>>> "+e );
                    System.out.println(e);
                }
            }
        });
        showRateDialog(mContext);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen; any other item goes to the superclass, whose result
        // is returned.
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }
    /**
     * Saves sBody as sFileName in a "Notes" folder at the external storage root, creating the
     * folder when it is missing and overwriting any existing file. The writer is closed in
     * finally. On an IOException the stack trace is printed and the toast is skipped.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public void showRateDialog(final Context mContext){
        // A Handler made on the main thread posts to the main looper, so the runnable runs on the
        // UI thread about 100 ms later, after Init has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                // Shows the rate dialog on roughly one visit in three
                Random rand = new Random();
                int randum = rand.nextInt(3);
                // nextInt(3) returns 0, 1 or 2, and only 2 shows the dialog.
                if (randum == 2){
                    RateUsDialog rateUsDialog = RateUsDialog.show(mContext, "Please Wait...", true, true, null);
                    if (rateUsDialog != null){
                        rateUsDialog.show(); 
                    }
                }
            }
        }, 100);

    }
}
