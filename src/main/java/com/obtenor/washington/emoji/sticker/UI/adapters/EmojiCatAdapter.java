/*
 * Feeds a RecyclerView with category rows, one per EmojiCatsModel.Themes item. Each row shows the
 * theme's label and a drawable found by name in this app's resources, set directly on the
 * ImageView. addAll and addData replace the list in place. addLoadingView appends a null entry
 * drawn as a blank row, and removeLoadingView drops the last entry. Row taps go to the
 * EmojiClickListener together with the row's adapter position.
 */
package com.obtenor.washington.emoji.sticker.UI.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class EmojiCatAdapter extends RecyclerView.Adapter {
    Context mContext;
    public static int mCellWith = 0;
    /**
     * Stays empty under the Context constructor. The list constructor replaces it with the
     * caller's list, and a null list gives zero rows in getItemCount.
     */
    ArrayList<EmojiCatsModel.Themes> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    public EmojiCatAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list by reference, so later addAll or addData calls also clear and refill
     * that list. mContext stays null until the first row is created.
     */
    public EmojiCatAdapter(ArrayList<EmojiCatsModel.Themes> dataViews) {
        this.dataViews = dataViews;
    }

    /*
     * Add a list of cat data
     */
    public void addAll(ArrayList<EmojiCatsModel.Themes> files) {
        // Any exception, such as one from a null argument, is printed and swallowed, and every row
        // is still redrawn. If clear already ran, the list stays empty.
        try {
            dataViews.clear();
            dataViews.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    /**
     * Matches addAll but without the catch, so a null list throws after the old entries are gone.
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_cat2, parent, false);
        RecyclerView.ViewHolder vh = new StaggeredHolder(view);
        return vh;
    }



    /**
     * Visibility is reset in both directions on each bind, because a recycled holder may have
     * shown the blank loading row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EmojiCatsModel.Themes dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);

        if (dataView != null && holder instanceof StaggeredHolder) {


            final StaggeredHolder staggeredHolder =  (StaggeredHolder) holder;

            // The default image name is resolved as a drawable name within this app's package on
            // every bind, and no matching drawable gives id 0. Setting the image each time
            // replaces whatever a recycled holder showed before.
            int id = mContext.getResources().getIdentifier(dataView.getDefaultImage(), "drawable", mContext.getPackageName());
            staggeredHolder.ivwallpaper.setImageResource(id);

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
                // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while the holder's
                // position is pending, and the listener receives that value unchanged.
                clickListener.onEmojiClick(v, getAdapterPosition());
            }
        }
    }
}
