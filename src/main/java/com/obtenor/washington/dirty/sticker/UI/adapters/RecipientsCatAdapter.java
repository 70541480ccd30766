/*
 * Feeds a RecyclerView with category rows, one per EmojiCatsModel.Themes item. Each row shows a
 * label and a drawable that is looked up by name in the app's own resources. After layout the
 * image cell is made square, and Glide fills it. addAll and addData replace the list in place,
 * addLoadingView appends a null loading row, and removeLoadingView trims the last entry. Taps
 * reach the EmojiClickListener together with the row's adapter position.
 */
package com.obtenor.washington.dirty.sticker.UI.adapters;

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
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows category themes like EmojiCatAdapter, but loads the drawable through Glide and makes each
 * image cell square.
 */
public class RecipientsCatAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Stays empty under the Context constructor. The list constructor swaps in the caller's list,
     * and getItemCount reports zero rows if that list is null.
     */
    ArrayList<EmojiCatsModel.Themes> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    /**
     * The list is kept by reference. mContext stays null here until the first row is created.
     */
    public RecipientsCatAdapter(ArrayList<EmojiCatsModel.Themes> dataViews) {
        this.dataViews = dataViews;
    }

    public RecipientsCatAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents in place. Any exception, for example from a null argument, is printed
     * and swallowed, and the full redraw still happens even if clear has already emptied the list.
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
     * Works like addAll without the catch, so a null list throws after the old entries have been
     * cleared.
     */
    public void addData(List<EmojiCatsModel.Themes> dataViews) {
        this.dataViews.clear();
        this.dataViews.addAll(dataViews);
        notifyDataSetChanged();
    }

    public EmojiCatsModel.Themes getItemAtPosition(int position) {
        return dataViews.get(position);
    }

    /**
     * The null entry is added through a posted Runnable, so the insert and its notification run
     * after the current call returns, not within it.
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
     * Assumes the last entry is the loader. Because the size after removal equals the removed
     * index, five themes plus the loader report row 5 removed. An empty list throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingView() {
        //Remove loading item
        dataViews.remove(dataViews.size() - 1);
        notifyItemRemoved(dataViews.size());
    }

    // allows clicks events to be caught
    public void setClickListener(EmojiClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list constructor gives no context, so the list's own is taken.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recipients_cat, parent, false);
        StaggeredHolder viewHolder = new StaggeredHolder(view);
        return viewHolder;
    }


    /**
     * Visibility is set in both directions on each bind, because a recycled holder may last have
     * shown the null loading row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EmojiCatsModel.Themes dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);
        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder = (StaggeredHolder) holder;


            // The theme's default image name is resolved as a drawable name within this app's
            // package on every bind, and a name with no matching drawable gives 0. This step needs
            // mContext, which onCreateViewHolder has already filled when the list constructor was
            // used.
            int resourceId = mContext.getResources().getIdentifier(dataView.getDefaultImage(), "drawable", mContext.getPackageName());



            // make the image cell square once its width is known
            staggeredHolder.ivwallpaper.post(new Runnable() {
                @Override
                public void run() {
                    // Reading the width inside a posted Runnable waits for layout, before which
                    // getWidth returns 0. A 300-pixel-wide cell gets a height of 300, and
                    // requestLayout applies the change.
                    int cellWidth = staggeredHolder.ivwallpaper.getWidth();
                    staggeredHolder.ivwallpaper.getLayoutParams().height = cellWidth;
                    Log.e("TAG", "onBindViewHolder: " + cellWidth);
                    staggeredHolder.ivwallpaper.requestLayout();
                }
            });
            // The resolved resource id, not the name, is given to Glide, which loads it into the
            // squared cell. The label is set from the same theme right after.
            Glide.with(mContext).load(resourceId).into(staggeredHolder.ivwallpaper);
            staggeredHolder.tv_catname.setText(dataView.getLabel());
        }
    }

    @Override
    public int getItemCount() {
        return dataViews == null ? 0 : dataViews.size();
    }

    /**
     * View Holder
     */
    public class StaggeredHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivwallpaper;
        CustomTextView tv_catname;
        LinearLayout lout_main;

        public StaggeredHolder(View itemView) {
            super(itemView);
            ivwallpaper = itemView.findViewById(R.id.ivItemGridImage);
            lout_main = itemView.findViewById(R.id.lout_main);
            tv_catname = itemView.findViewById(R.id.tv_catname);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition yields -1 (RecyclerView.NO_POSITION) while the holder's position
            // is pending, and that value is passed on as is.
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
