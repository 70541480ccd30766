/*
 * Lists trending GIFs in a RecyclerView and lets each row's send area share its GIF. Binding loads
 * the downsampled fixed-height URL through Utils.LoadImage with a spinner, and sets a send handler
 * that calls downloadImage with that URL and the entry id. downloadImage keeps files as id.gif
 * under a package-named folder on external storage. It downloads missing files with a progress
 * dialog through a lazily made download manager, then hands the file to Utils.shareGif. addAll
 * replaces the list, and a null entry from addLoadingView is a blank loading row that
 * removeLoadingView drops.
 */
package com.obtenor.washington.emoji.sticker.UI.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.TrendingGIFModel;
import com.obtenor.washington.dirty.sticker.widgets.ProgressHUD;

import java.io.File;
import java.util.ArrayList;

public class TrendingGIFAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Null entries mark loading rows; a list given to the constructor is used as this very object.
     */
    ArrayList<TrendingGIFModel.Data> dataViews = new ArrayList<>();
    private ThinDownloadManager downloadManager;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;
    /**
     * Holds only the most recent dialog, and each download's callbacks dismiss whatever it holds
     * when they fire.
     */
    public ProgressHUD mProgressHUD;
    private EmojiClickListener clickListener;

    public TrendingGIFAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public TrendingGIFAdapter(ArrayList<TrendingGIFModel.Data> dataViews) {
        this.dataViews = dataViews;
    }

    /*
     * Add a list of GIF data
     */
    public void addAll(ArrayList<TrendingGIFModel.Data> files) {
        try {
            dataViews.clear();
            dataViews.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    /*
     * get item of list
     */
    public TrendingGIFModel.Data getItemAtPosition(int position) {
        return dataViews.get(position);
    }

    /*
     * add loading view
     */
    public void addLoadingView() {
        //add loading item
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dataViews.add(null);
                notifyItemInserted(dataViews.size() - 1);
            }
        });
    }

    /*
     * Remove loader view
     */
    public void removeLoadingView() {
        //Remove loading item
        dataViews.remove(dataViews.size() - 1);
        notifyItemRemoved(dataViews.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list constructor gives no context, so the list's own is taken.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trending_gif, parent, false);
        RecyclerView.ViewHolder vh = new StaggeredHolder(view);
        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TrendingGIFModel.Data dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);

        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder =  (StaggeredHolder) holder;

           Utils.LoadImage(mContext,dataView.getImages().getFixed_height_downsampled().getUrl(),staggeredHolder.iv_gif, staggeredHolder.progress);


            // A fresh listener is set on each bind, so a recycled row always sends the entry it
            // currently shows, with position and dataView captured for that bind.
            staggeredHolder.lin_sendgif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG", "onClick:>>> " +position+dataView.getImages().getFixed_height_downsampled().getUrl());

                    downloadImage(mContext,1,dataView.getImages().getFixed_height_downsampled().getUrl(),dataView.getId().toString());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataViews == null ? 0 : dataViews.size();
    }

    public class StaggeredHolder extends RecyclerView.ViewHolder{

        ImageView iv_gif;
        LinearLayout lout_main,lin_sendgif;
        SpinKitView progress;
        public StaggeredHolder(View itemView) {
            super(itemView);
            iv_gif = itemView.findViewById(R.id.iv_gif);
            lout_main = itemView.findViewById(R.id.lout_main);
           progress = itemView.findViewById(R.id.spin_kit);
          lin_sendgif = itemView.findViewById(R.id.lin_sendgif);

        }


    }

    // downloads the GIF into the app folder on external storage (if not there yet) and shares it
    public void  downloadImage(final Context mContext, final  int type, String convertedImageUrl,String gifId) {

        // Nothing happens at all unless Utils.appInstalledOrNot returns true for this context.
        if (Utils.appInstalledOrNot(mContext)) {

            // The first call creates a manager with a pool of 4 download threads and stores it in
            // the field; later calls reuse it.
            if (downloadManager == null) {
                downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
            }
            // The entry id becomes the file name: an id of 12 is stored as 12.gif, one cached file
            // per id.
            final String fileName = gifId+".gif";

            // The check looks for the file under the external storage root, the package name and
            // the file name; when it is there, the else branch shares it with no download or
            // dialog.
            if (!new File(Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName).exists()) {


                    // The dialog is shown before the request is queued, and only the listener
                    // callbacks below close it.
                    mProgressHUD = ProgressHUD.show(mContext, "Please Wait...", true, false, null);

                if (mProgressHUD != null) {
                    mProgressHUD.show();
                }

                Uri downloadUri = Uri.parse(convertedImageUrl);

                File root = new File(Environment.getExternalStorageDirectory(), mContext.getPackageName());//Creating app directory on external storage
                // The folder has to exist before the download can write into it.
                if (!root.exists()) {
                    root.mkdirs();
                }
                // The destination is the same path that the existence check and shareGif use, so
                // the next call for this id finds a finished download.
                Uri destinationUri = Uri.parse(Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName);
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .addCustomHeader("Auth-Token", "YourTokenApiKey")
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                        .setDownloadListener(new DownloadStatusListener() {
                            @Override
                            public void onDownloadComplete(int id) {
                                // The dialog closes before sharing starts, and shareGif gets the
                                // full path of the saved file.
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                                  Utils.shareGif(mContext,Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName);

                            }

                            @Override
                            public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                                // On failure only the dialog closes; nothing is shared.
                                Log.e("TAG", "onDownloadComplete: 12354");
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }

                            }

                            @Override
                            public void onProgress(int id, long totalBytes, long downlaodedBytes, int progress) {
                                Log.e("TAG", "onDownloadComplete: 98746");
                                // The dialog is dismissed at the first progress report, so it
                                // stays up only until data starts arriving.
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }

                            }
                        });
                // The request is queued on the manager, this method returns at once, and the
                // listener methods run as the request reports or finishes.
                downloadManager.add(downloadRequest);

            } else {

                    Utils.shareGif(mContext,Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName);

            }

        }
    }



}
