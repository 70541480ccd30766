/*
 * Holds DailyIdeasModel items and binds each one to a row_daily_ideas row. It sets the idea's text
 * and loads its image link through Utils.LoadImage, with the row's spinner showing until the image
 * arrives. The owner replaces the data with addAll and learns of taps through the
 * EmojiClickListener. The listener receives the adapter position and indexes its own copy of the
 * list with it.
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
import com.obtenor.washington.dirty.sticker.models.DailyIdeasModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;

/**
 * Rows of daily ideas: the idea's picture and its text. Taps are reported through the click
 * listener.
 */
public class DailyIdeasAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Filled only through addAll, which copies the given items, so the caller's list can change
     * afterwards without affecting the rows.
     */
    ArrayList<DailyIdeasModel> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    public DailyIdeasAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents.
     */
    public void addAll(ArrayList<DailyIdeasModel> files) {
        // Clearing first makes a second call show only the new items rather than both sets; an
        // empty list empties the view.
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
                .inflate(R.layout.row_daily_ideas, parent, false);
        return new StaggeredHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyIdeasModel dataView = dataViews.get(position);
        StaggeredHolder staggeredHolder = (StaggeredHolder) holder;
        // The image link goes to Glide as a complete address with no prefix added, unlike the
        // paths in the category picture grid.
        Utils.LoadImage(mContext, dataView.getImageLink(), staggeredHolder.iv_idea, staggeredHolder.progress);
        staggeredHolder.tv_idea.setText(dataView.getContent());
    }

    @Override
    public int getItemCount() {
        return dataViews.size();
    }

    public class StaggeredHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_idea;
        SpinKitView progress;
        CustomTextView tv_idea;

        public StaggeredHolder(View itemView) {
            super(itemView);
            iv_idea = itemView.findViewById(R.id.iv_idea);
            progress = itemView.findViewById(R.id.spin_kit);
            tv_idea = itemView.findViewById(R.id.tv_idea);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be NO_POSITION (-1) for a row that was removed or is awaiting
            // layout, so the listener should check it before indexing.
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
