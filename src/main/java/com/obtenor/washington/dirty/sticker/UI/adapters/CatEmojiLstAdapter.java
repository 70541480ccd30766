/*
 * Binds a list of image paths to grid cells built from the row_good_msg_details layout.
 * onBindViewHolder prefixes the host address to each path and hands it to Utils.LoadImage along
 * with the cell's spinner. The owner fills the grid through addAll and gets taps through
 * setClickListener as an adapter position, so it can look up the tapped path in its own list.
 */
package com.obtenor.washington.dirty.sticker.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.extra.Utils;

import java.util.ArrayList;

/**
 * Grid cells of one category's pictures. Each path is loaded from the image host that
 * EmojiDetailsActivity uses, and taps are reported through the click listener.
 */
public class CatEmojiLstAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Owned by the adapter: addAll copies the elements in, so later changes to the caller's list
     * do not show here.
     */
    ArrayList<String> dataViews = new ArrayList<>();
    /**
     * Null until setClickListener is called; taps before then are dropped.
     */
    private EmojiClickListener clickListener;

    /**
     * The cells show pictures only, so the category's title is not kept.
     */
    public CatEmojiLstAdapter(Context context, String tital) {
        this.mContext = context;
    }

    /**
     * Replaces the contents.
     */
    public void addAll(ArrayList<String> files) {
        dataViews.clear();
        dataViews.addAll(files);
        notifyDataSetChanged();
    }

    public void setClickListener(EmojiClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_good_msg_details, parent, false);
        return new StaggeredHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaggeredHolder staggeredHolder = (StaggeredHolder) holder;
        // Each bind starts a fresh load into the recycled cell's view, and Glide replaces any
        // earlier request on that view, so a reused cell ends up with the picture for its new
        // position.
        Utils.LoadImage(mContext, "http://az767698.vo.msecnd.net/" + dataViews.get(position),
                staggeredHolder.iv_emoji, staggeredHolder.progress);
    }

    @Override
    public int getItemCount() {
        return dataViews.size();
    }

    public class StaggeredHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_emoji;
        SpinKitView progress;

        public StaggeredHolder(View itemView) {
            super(itemView);
            iv_emoji = itemView.findViewById(R.id.iv_msg_dit);
            progress = itemView.findViewById(R.id.spin_kit);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns NO_POSITION (-1) for a cell that was removed or is
            // awaiting layout, and the listener receives that value unchanged.
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
