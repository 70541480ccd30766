/*
 * Feeds a RecyclerView with image rows, one per GoodMsgDetailsModel.Images item. Each row is drawn
 * square, and its picture is loaded from the item's link through Utils.LoadImage next to a
 * spinner. addAll or addData replaces the whole item list. addLoadingView appends a null entry
 * that stands for a loading row until removeLoadingView drops the last entry. Row taps go to the
 * EmojiClickListener set through setClickListener, together with the tapped row's adapter
 * position.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.GoodMsgDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class GoodMsgDetailsAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Stays an empty list under the Context constructor. The list constructor replaces it with the
     * caller's list, which may be null; getItemCount counts a null list as zero rows.
     */
    ArrayList<GoodMsgDetailsModel.Images> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;


    /**
     * The list is kept by reference, so addAll and addData also clear and refill the caller's
     * list. mContext stays null here until the first row is created.
     */
    public GoodMsgDetailsAdapter(ArrayList<GoodMsgDetailsModel.Images> dataViews) {
        this.dataViews = dataViews;
    }

    public GoodMsgDetailsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents in place. Any exception, such as one from a null argument, is printed
     * and swallowed, and the view is still told that the whole data set changed. If clear already
     * ran, the list is left empty.
     */
    public void addAll(ArrayList<GoodMsgDetailsModel.Images> files) {
        try {
            dataViews.clear();
            dataViews.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Does the same replacement as addAll but without the catch, so a null list throws after the
     * old entries have already been cleared.
     */
    public void addData(List<GoodMsgDetailsModel.Images> dataViews) {
        this.dataViews.clear();
        this.dataViews.addAll(dataViews);
        notifyDataSetChanged();
    }

    public GoodMsgDetailsModel.Images getItemAtPosition(int position) {
        return dataViews.get(position);
    }

    /**
     * The insert is posted to the current thread's Handler, so it runs after the present call
     * returns rather than inside a scroll or layout pass RecyclerView may be running. The loading
     * row appears one loop pass later.
     */
    public void addLoadingView() {
        //add loading item
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dataViews.add(null);
                // After the add, size minus one is the index the null entry just took.
                notifyItemInserted(dataViews.size() - 1);
            }
        });
    }

    /**
     * Assumes the last entry is the loading row. After removal, the size equals the removed row's
     * old index: four items plus the loader go from size 5 to 4, and row 4 is reported removed. An
     * empty list throws IndexOutOfBoundsException.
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
                .inflate(R.layout.row_good_msg_details, parent, false);
        StaggeredHolder viewHolder = new StaggeredHolder(view);
        return viewHolder;
    }


    /**
     * Holders are recycled, so visibility is set in both directions on every bind; a holder that
     * once showed the loader would otherwise stay invisible.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodMsgDetailsModel.Images dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);
        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder = (StaggeredHolder) holder;


            // make the image cell square once its width is known
            staggeredHolder.iv_msg_dit.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this read until the view has been laid out, because getWidth
                    // returns 0 before that. A cell 320 pixels wide gets a height of 320, and
                    // requestLayout makes the new height take effect.
                    int cellWidth = staggeredHolder.iv_msg_dit.getWidth();
                    staggeredHolder.iv_msg_dit.getLayoutParams().height = cellWidth;
                    Log.e("TAG", "onBindViewHolder: " + cellWidth);
                    staggeredHolder.iv_msg_dit.requestLayout();
                }
            });
            // Hands the link, the target view and the spinner to Utils.LoadImage, using the
            // Context from the constructor or, failing that, the one taken from the parent list.
            Utils.LoadImage(mContext, dataView.getImageLink(), staggeredHolder.iv_msg_dit, staggeredHolder.progress);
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
        ImageView iv_msg_dit;
        SpinKitView progress;

        public StaggeredHolder(View itemView) {
            super(itemView);
            iv_msg_dit = itemView.findViewById(R.id.iv_msg_dit);
            progress = itemView.findViewById(R.id.spin_kit);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder's position
            // is pending an update, and the listener receives that value unchanged.
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
