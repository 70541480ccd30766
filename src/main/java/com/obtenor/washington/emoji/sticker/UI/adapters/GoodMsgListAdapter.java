/*
 * Shows text entries in a RecyclerView, one row per entry holding the entry's text content. addAll
 * replaces the list. A null entry from addLoadingView is a blank loading row, and
 * removeLoadingView drops the last entry. Taps reach the listener from setClickListener with the
 * row's adapter position.
 */
package com.obtenor.washington.emoji.sticker.UI.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.models.GoodMsgListModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;

public class GoodMsgListAdapter extends RecyclerView.Adapter{
    Context mContext;
    /**
     * Null entries are loading rows; the list constructor replaces this list with the caller's
     * object.
     */
    ArrayList<GoodMsgListModel.Texts> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;

    public GoodMsgListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public GoodMsgListAdapter(ArrayList<GoodMsgListModel.Texts> dataViews) {
        this.dataViews = dataViews;
    }

    /*
     * Add a list of text data
     */
    public void addAll(ArrayList<GoodMsgListModel.Texts> files) {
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
    public GoodMsgListModel.Texts getItemAtPosition(int position) {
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

        // viewType is ignored; every row gets the same holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_goodmsg_list, parent, false);
        RecyclerView.ViewHolder vh = new StaggeredHolder(view);
        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodMsgListModel.Texts dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);

        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder =  (StaggeredHolder) holder;

            // getText() must be non-null for a non-null entry or this throws; toString() turns the
            // content into the shown string.
            staggeredHolder.tv_emoji_details.setText(dataView.getText().getContent().toString());


        }

    }

    @Override
    public int getItemCount() {
        return dataViews == null ? 0 : dataViews.size();
    }
    public class StaggeredHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CustomTextView tv_emoji_details;
       LinearLayout lout_main;
        public StaggeredHolder(View itemView) {
            super(itemView);
            tv_emoji_details = itemView.findViewById(R.id.tv_emoji_details);
            lout_main = itemView.findViewById(R.id.lout_main);
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // NO_POSITION (-1) is passed on unchanged if the row is being removed.
                clickListener.onEmojiClick(v, getAdapterPosition());
            }
        }
    }
}
