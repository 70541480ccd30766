/*
 * Static helpers shared across screens: reading a bundled asset as UTF-8 text, loading a remote
 * picture into an ImageView with a spinner, and sending content to other apps. A picture share
 * writes a JPEG into a package-named folder on external storage and turns it into a content URI
 * through the app's FileProvider. It then sends that URI with a read grant. Every file share
 * passes through the two private steps fileIntent and share. appInstalledOrNot checks the target
 * package separately; the share methods do not check it themselves.
 */
package com.obtenor.washington.dirty.sticker.extra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asset reading, picture loading and the shares. The shares marked WP, and the GIF share, go to
 * WhatsApp; the contexts handed in may be application contexts, so each share starts a new task.
 */
public class Utils {

    /**
     * Passed to setPackage so the file shares skip the chooser and go straight to this one app;
     * appInstalledOrNot looks up the same name.
     */
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";

    /**
     * Returns the asset's text, or null when it can't be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the picture as a bitmap, so the view then holds a BitmapDrawable. The spinner shows
     * until the picture is in or has failed.
     */
    public static void LoadImage(Context context, String url, ImageView imageView, final SpinKitView progress) {
        // Made visible at the start of every load, so a row reused after an earlier load shows it
        // again; both callbacks below hide it.
        progress.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // super puts the bitmap into the view, and the spinner is hidden only after that.
                super.onResourceReady(resource, glideAnimation);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progress.setVisibility(View.GONE);
            }
        });
    }

    public static boolean appInstalledOrNot(Context context) {
        try {
            // GET_ACTIVITIES is requested, but only whether the lookup throws matters:
            // NameNotFoundException means the package is absent.
            context.getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void ShareImageBitmapWP(Context context, Bitmap bitmap) throws IOException {
        ShareImageBitmapWithTextWP(context, bitmap, null);
    }

    public static void ShareImageBitmapWithTextWP(Context context, Bitmap bitmap, String text) throws IOException {
        // The file name is always the same, so each share overwrites the previous picture.
        File file = new File(getShareFolder(context), "share.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 90 on the 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent intent = fileIntent(context, file, "image/jpeg");
        // Null text, as passed by ShareImageBitmapWP, sends the picture alone.
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        share(context, intent);
    }

    public static void shareGif(Context context, String path) {
        share(context, fileIntent(context, new File(path), "image/gif"));
    }

    public static void ShareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Unlike the file shares, this one lets the user pick any app that accepts plain text; the
        // chooser needs NEW_TASK because it is the intent actually started.
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The package-named folder on external storage that the GIF downloads use too.
     */
    private static File getShareFolder(Context context) {
        File root = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        // Created on demand; an existing folder is left as it is.
        root.mkdirs();
        return root;
    }

    private static Intent fileIntent(Context context, File file, String type) {
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared for this app, and the file must lie under one of that provider's configured
        // paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void share(Context context, Intent intent) {
        intent.setPackage(WHATSAPP_PACKAGE);
        // NEW_TASK is required whenever the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
