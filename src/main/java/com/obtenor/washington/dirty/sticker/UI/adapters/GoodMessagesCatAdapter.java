/*
 * Lists GoodMessagesCatModel items as single-text rows from row_goodmsg_list, putting each label
 * into the view with id tv_emoji_details. Data arrives through addAll, which replaces the previous
 * list. A tap passes the adapter position to the EmojiClickListener, so the caller can read the
 * chosen intention from its own list.
 */
package com.obtenor.washington.dirty.sticker.UI.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.models.GoodMessagesCatModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;

/**
 * One text row per intention, showing its label. Taps are reported through the click listener.
 */
public class GoodMessagesCatAdapter extends RecyclerView.Adapter {
    Context mContext;
    ArrayList<GoodMessagesCatModel> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    public GoodMessagesCatAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents.
     */
    public void addAll(ArrayList<GoodMessagesCatModel> files) {
        // Clearing before copying means a second call shows only the new items; an empty list
        // leaves no rows.
        dataViews.clear();
        dataViews.addAll(files);
        notifyDataSetChanged();
    }

    public void setClickListener(EmojiClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_goodmsg_list, parent, false);
        return new StaggeredHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StaggeredHolder) holder).tv_label.setText(dataViews.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return dataViews.size();
    }

    public class StaggeredHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView tv_label;

        public StaggeredHolder(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_emoji_details);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be NO_POSITION (-1) for a row that was removed or is awaiting
            // layout.
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
