/*
 * Previews one image with its message and shares both when the send area is tapped. onCreate reads
 * the path and text extras set by GoodMsgDetailsActivity, and Init loads the image from path into
 * iv_emoji with a spinner, then shows the text and a banner ad. The click handler parses path as a
 * URL, requests a full-screen ad and then shares the bitmap currently shown in iv_emoji together
 * with the text. A rate dialog may appear shortly after the screen opens, with a one-in-three
 * chance.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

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
import com.obtenor.washington.dirty.sticker.R;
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
    Context mContext;
    LinearLayout lin_snedphoto;
    ImageView iv_emoji;
    CustomTextView tv_text;
    String path = "";
    String text = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        // mContext is the activity itself, and it is passed on to image loading, sharing and
        // RateUsDialog.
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
        // The spinner is passed along so Utils.LoadImage can manage it while the image from path
        // loads.
        Utils.LoadImage(mContext, path, iv_emoji,progress);
        tv_text.setText(text);

        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);

        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    Log.e("TAG", "onClick:path " + path);
                    // new URL throws MalformedURLException, a subclass of IOException, when path
                    // is not a valid URL, so the catch below ends the tap without sharing.
                    URL url = new URL(path);
                    LoadAds loadAds = new LoadAds(getApplicationContext());
                    // The full-screen ad is requested on every valid tap before the bitmap check,
                    // so a tap made while the image is still loading still triggers it.
                    loadAds.LoadFullScreenAdd();
                    // Nothing is shared until the image has loaded into iv_emoji as a BitmapDrawable.
                    if (!(iv_emoji.getDrawable() instanceof BitmapDrawable)) {
                        return;
                    }
                    // Shares the pixels already on screen rather than downloading path again.
                    Bitmap bitmap = ((BitmapDrawable) iv_emoji.getDrawable()).getBitmap();
                    Utils.ShareImageBitmapWithTextWP(mContext, bitmap, text);
                } catch (IOException e) {
                    Log.e("TAG", "onClick:>>> " + e);
                    System.out.println(e);
                }
            }
        });

        showRateDialog(mContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes sBody to sFileName inside a Notes folder on external storage, creating the folder
     * when missing and replacing any existing file, then toasts "Saved"; an IOException is only
     * printed.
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
                // Closing in finally releases the file even when append or flush throws.
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showRateDialog(final Context mContext) {

        // A Handler created with no arguments binds to the calling thread's looper, here the main
        // thread, so the dialog is built on the UI thread.
        Handler handler = new Handler();
        // The 100 ms delay runs the check after onCreate has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // nextInt(3) returns 0, 1 or 2 with equal chance, so the dialog is offered on one
                // screen opening in three on average.
                if (new Random().nextInt(3) == 2) {
                    RateUsDialog rateUsDialog = RateUsDialog.show(mContext, "Please Wait...", true, true, null);
                    if (rateUsDialog != null) {
                        rateUsDialog.show();
                    }
                }
            }
        }, 100);
    }

}
