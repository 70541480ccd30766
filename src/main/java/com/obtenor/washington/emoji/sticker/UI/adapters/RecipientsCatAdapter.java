/*
 * Shows theme entries in a RecyclerView, each row a square image loaded by Glide from a drawable
 * found by name, plus the entry's label. addAll or addData replace the list. A null entry from
 * addLoadingView binds as a blank loading row, and removeLoadingView drops the last entry. Row
 * taps reach the listener from setClickListener with the adapter position.
 */
package com.obtenor.washington.emoji.sticker.UI.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class RecipientsCatAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Shared by reference with a list given to the constructor, so clearing here clears the
     * caller's list.
     */
    ArrayList<EmojiCatsModel.Themes> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    public RecipientsCatAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public RecipientsCatAdapter(ArrayList<EmojiCatsModel.Themes> dataViews) {
        this.dataViews = dataViews;
    }

    /*
     * Add a list of cat data
     */
    public void addAll(ArrayList<EmojiCatsModel.Themes> files) {
        try {
            dataViews.clear();
            dataViews.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * No catch here: null input throws once the list is already empty.
     */
    public void addData(List<EmojiCatsModel.Themes> dataViews) {
        this.dataViews.clear();
        this.dataViews.addAll(dataViews);
        notifyDataSetChanged();
    }

    /*
     * get item of list
     */
    public EmojiCatsModel.Themes getItemAtPosition(int position) {
        // Returns null for a loading row; out-of-range indexes throw.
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

    //item click event
    public void setClickListener(EmojiClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list constructor gives no context, so the list's own is taken.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recipients_cat, parent, false);
        RecyclerView.ViewHolder vh = new StaggeredHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EmojiCatsModel.Themes dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);

        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder = (StaggeredHolder) holder;

            // Looks the model's image name up among this package's drawables; 0 comes back when
            // none matches.
            int id = mContext.getResources().getIdentifier(dataView.getDefaultImage(), "drawable", mContext.getPackageName());

            // make the image cell square once its width is known
            staggeredHolder.ivwallpaper.post(new Runnable() {

                public void run() {
                    // Width is 0 before layout, hence the post. A 300 px wide cell gets a height
                    // of 300 px, and requestLayout applies it.
                    int width = staggeredHolder.ivwallpaper.getWidth();
                    staggeredHolder.ivwallpaper.getLayoutParams().height = width;
                    Log.e("TAG", "onBindViewHolder: " + width);
                    staggeredHolder.ivwallpaper.requestLayout();
                }

            });

            // Glide loads the drawable by its resource id. mContext is set by now, either from a
            // constructor or from onCreateViewHolder.
            Glide.with(mContext)
                    .load(id)
                    .into(staggeredHolder.ivwallpaper);

            staggeredHolder.tv_catname.setText(dataView.getLabel());

        }

    }

    @Override
    public int getItemCount() {
        return dataViews == null ? 0 : dataViews.size();
    }

    public class StaggeredHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivwallpaper;
        LinearLayout lout_main;
        CustomTextView tv_catname;

        public StaggeredHolder(View itemView) {
            super(itemView);
            ivwallpaper = itemView.findViewById(R.id.ivItemGridImage);
            lout_main = itemView.findViewById(R.id.lout_main);
            tv_catname = itemView.findViewById(R.id.tv_catname);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) during removal, and is forwarded as
                // is.
                clickListener.onEmojiClick(v, getAdapterPosition());
            }
        }
    }
}
