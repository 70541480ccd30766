/*
 * Feeds a RecyclerView with trending GIF rows, one per TrendingGIFModel.Data item, each previewing
 * the item's downsampled fixed-height rendition through Utils.LoadImage. Tapping a row's send area
 * calls downloadImage. That method saves the same rendition as the item id plus .gif inside a
 * folder named after the package on external storage, then passes the saved path to
 * Utils.shareGif. A file already on disk is shared without downloading. A ThinDownloadManager is
 * created on first need and kept for later taps, and a ProgressHUD is shown while a download runs.
 * addAll replaces the list, and addLoadingView and removeLoadingView add and drop a trailing null
 * row.
 */
package com.obtenor.washington.dirty.sticker.UI.adapters;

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
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.TrendingGIFModel;
import com.obtenor.washington.dirty.sticker.widgets.ProgressHUD;

import java.io.File;
import java.util.ArrayList;

public class TrendingGIFAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Stays empty under the Context constructor. The list constructor shares the caller's list
     * instead, and getItemCount treats a null list as zero rows.
     */
    ArrayList<TrendingGIFModel.Data> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;
    private ThinDownloadManager downloadManager;
    /**
     * Holds only the most recently shown HUD. The download listeners read this field when they
     * fire, so they act on whichever HUD was stored last.
     */
    public ProgressHUD mProgressHUD;
    /**
     * The number of download threads given to the ThinDownloadManager that downloadImage creates.
     */
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;


    /**
     * The list is kept by reference. mContext stays null here until the first row is created.
     */
    public TrendingGIFAdapter(ArrayList<TrendingGIFModel.Data> dataViews) {
        this.dataViews = dataViews;
    }

    public TrendingGIFAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and refills in place. Any exception, such as one from a null argument, is printed and
     * swallowed, and the whole list is redrawn regardless.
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


    public TrendingGIFModel.Data getItemAtPosition(int position) {
        return dataViews.get(position);
    }

    /**
     * The null placeholder is added through a posted Runnable, so the insert runs after the
     * current call returns.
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

    /**
     * Treats the last entry as the loader. After removal the size equals the removed index, so ten
     * GIFs plus the loader report row 10 removed. An empty list throws IndexOutOfBoundsException.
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_trending_gif, parent, false);
        StaggeredHolder viewHolder = new StaggeredHolder(view);
        return viewHolder;
    }


    /**
     * Visibility is set in both directions on each bind, because recycled holders may have shown
     * the blank loading row before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TrendingGIFModel.Data dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);
        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder = (StaggeredHolder) holder;
            // The downsampled fixed-height URL used for the preview is also the one the send tap
            // downloads, so the shared file matches what the row shows.
            Utils.LoadImage(mContext, dataView.getImages().getFixed_height_downsampled().getUrl(), staggeredHolder.iv_gif, staggeredHolder.progress);
            // Each bind replaces the send area's listener, so a recycled holder always sends its
            // current item. The listener captures the item and position as they were at bind time.
            staggeredHolder.lin_sendgif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick:>>> " + position + dataView.getImages().getFixed_height_downsampled().getUrl());
                // Passes the adapter's Context, a type of 1, the preview URL, and the item id
                // converted to text; that text becomes the file name.
                downloadImage(mContext, 1, dataView.getImages().getFixed_height_downsampled().getUrl(), dataView.getId().toString());
            }
        });
        }
    }

    @Override
    public int getItemCount() {
        return dataViews == null ? 0 : dataViews.size();
    }

    /**
     * View Holder
     */
    public class StaggeredHolder extends RecyclerView.ViewHolder {
        ImageView iv_gif;
        LinearLayout lout_main;
        SpinKitView progress;
        LinearLayout lin_sendgif;


        public StaggeredHolder(View itemView) {
            super(itemView);
            iv_gif = itemView.findViewById(R.id.iv_gif);
            lout_main = itemView.findViewById(R.id.lout_main);
            progress = itemView.findViewById(R.id.spin_kit);
            lin_sendgif = itemView.findViewById(R.id.lin_sendgif);
        }
    }

    // downloads the GIF to external storage unless it is already there, then shares it
    public void downloadImage(Context mContext, int type, String convertedImageUrl, String gifId) {
        // Nothing happens, with no HUD and no share, unless Utils.appInstalledOrNot returns true
        // for the Context passed in. Throughout this method that Context is the parameter, which
        // shadows the adapter's field.
        if (Utils.appInstalledOrNot(mContext)) {

            // The first call creates the manager with DOWNLOAD_THREAD_POOL_SIZE threads; later
            // calls reuse it.
            if (downloadManager == null) {
                downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
            }
            // With an id of 42 the file is 42.gif. Its full path is the external storage root,
            // then the package name, then 42.gif. The existence check, the download target and
            // both shares build this same path.
            String fileName = gifId + ".gif";

            // An existing file counts as already downloaded and is shared at once without any
            // network request.
            if (!new File(Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName).exists()) {
                mProgressHUD = ProgressHUD.show(mContext, "Please Wait...", true, false, null);
                if (mProgressHUD != null) {
                    mProgressHUD.show();
                }
                Uri downloadUri = Uri.parse(convertedImageUrl);
                // The package folder is created before the request is queued, since the download
                // writes straight into it.
                File root = new File(Environment.getExternalStorageDirectory(), mContext.getPackageName());
                if (!root.exists()) {
                    root.mkdirs();
                }

                Uri destinationUri = Uri.parse(Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName);
                // The request carries a custom Auth-Token header and the library's default retry
                // policy, runs at high priority, and reports back through the listener below.
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .addCustomHeader("Auth-Token", "YourTokenApiKey")
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                        .setDownloadListener(new DownloadStatusListener() {
                            @Override
                            public void onDownloadComplete(int id) {
                                // Closes the HUD if it is still showing, then shares the file at
                                // the path built above.
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                                Utils.shareGif(mContext, Environment.getExternalStorageDirectory() + "/" +mContext.getPackageName() + "/" + fileName);
                            }

                            @Override
                            public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                                Log.e("TAG", "onDownloadComplete: 12354");
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }

                            @Override
                            public void onProgress(int id, long totalBytes, long downlaodedBytes, int progress) {
                                Log.e("TAG", "onDownloadComplete: 98746");
                                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                        });
                // add queues the request on the manager's threads and returns at once. Sharing
                // happens later, in onDownloadComplete.
                downloadManager.add(downloadRequest);
            } else {
                Utils.shareGif(mContext, Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/" + fileName);
            }
        }
    }
}
