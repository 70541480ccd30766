/*
 * Shows image entries in a RecyclerView, each row a square cell whose image is fetched from the
 * entry's link through Utils.LoadImage with a spinner. addAll or addData replace the list. A null
 * entry from addLoadingView is a loading row bound as blank space, and removeLoadingView drops the
 * last entry. Row taps go to the listener from setClickListener with the adapter position.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.GoodMsgDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class GoodMsgDetailsAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Loading rows are null entries. The list constructor swaps in the caller's object, so clears
     * here empty that list too.
     */
    ArrayList<GoodMsgDetailsModel.Images> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    public GoodMsgDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public GoodMsgDetailsAdapter(ArrayList<GoodMsgDetailsModel.Images> dataViews) {
        this.dataViews = dataViews;
    }

    /*
     * Add a list of image data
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
     * No catch here, so null input throws with the list already emptied.
     */
    public void addData(List<GoodMsgDetailsModel.Images> dataViews) {
        this.dataViews.clear();
        this.dataViews.addAll(dataViews);
        notifyDataSetChanged();
    }
    /*
     * get item of list
     */
    public GoodMsgDetailsModel.Images getItemAtPosition(int position) {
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_good_msg_details, parent, false);
        RecyclerView.ViewHolder vh = new StaggeredHolder(view);
        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodMsgDetailsModel.Images dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);

        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder =  (StaggeredHolder) holder;


            // make the image cell square once its width is known
            staggeredHolder.iv_msg_dit.post(new Runnable() {

                public void run() {
                    // getWidth() is 0 before layout, which is why this runs posted. A 360 px width
                    // gives a 360 px height, and each bind of a recycled holder posts a fresh
                    // runnable.
                    int width = staggeredHolder.iv_msg_dit.getWidth();
                    staggeredHolder.iv_msg_dit.getLayoutParams().height = width;
                    Log.e("TAG", "onBindViewHolder: " + width);
                    // requestLayout makes the changed height in the layout params take effect.
                    staggeredHolder.iv_msg_dit.requestLayout();
                }

            });
            // mContext is set by the time of binding, either from the constructor or from the
            // first onCreateViewHolder.
            Utils.LoadImage(mContext, dataView.getImageLink(), staggeredHolder.iv_msg_dit, staggeredHolder.progress);


        }

    }

    @Override
    public int getItemCount() {
        return dataViews == null ? 0 : dataViews.size();
    }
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
        public void onClick(View v) {
            if (clickListener != null) {
                // The position can be NO_POSITION (-1) if the row is being removed, and is passed
                // on as is.
                clickListener.onEmojiClick(v, getAdapterPosition());
            }
        }
    }
}
