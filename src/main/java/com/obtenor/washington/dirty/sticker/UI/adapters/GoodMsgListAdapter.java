/*
 * Feeds a RecyclerView with text rows, one per GoodMsgListModel.Texts item, each showing the
 * item's text content in a CustomTextView. addAll replaces the list in place. addLoadingView
 * appends a null placeholder that is drawn as a blank row, and removeLoadingView drops the last
 * entry. Taps go to the EmojiClickListener along with the tapped row's adapter position.
 */
package com.obtenor.washington.dirty.sticker.UI.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.models.GoodMsgListModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;

public class GoodMsgListAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Stays empty under the Context constructor. The list constructor shares the caller's list, so
     * changes made here show up in it, and a null list counts as zero rows in getItemCount.
     */
    ArrayList<GoodMsgListModel.Texts> dataViews = new ArrayList<>();
    private EmojiClickListener clickListener;


    public GoodMsgListAdapter(ArrayList<GoodMsgListModel.Texts> dataViews) {
        this.dataViews = dataViews;
    }

    public GoodMsgListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears and refills in place, printing and swallowing any exception such as one from a null
     * argument. It then redraws every row regardless of the outcome.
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


    public GoodMsgListModel.Texts getItemAtPosition(int position) {
        return dataViews.get(position);
    }

    /**
     * The null entry is appended through a posted Runnable, so it arrives after the current call
     * returns and on the Handler's thread, one loop pass later.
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
     * Treats the last entry as the loader. The size after removal is the removed index: three
     * items plus the loader give index 3. An empty list throws IndexOutOfBoundsException.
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

    /**
     * No Context is captured here, because binding only sets text and needs none.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_goodmsg_list, parent, false);
        StaggeredHolder viewHolder = new StaggeredHolder(view);
        return viewHolder;
    }


    /**
     * Visibility is reset on every bind, because a recycled holder may have shown the blank
     * loading row before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GoodMsgListModel.Texts dataView = dataViews.get(position);
        // The loading row's null item shows as a blank row.
        holder.itemView.setVisibility(dataView == null ? View.INVISIBLE : View.VISIBLE);
        if (dataView != null && holder instanceof StaggeredHolder) {
            final StaggeredHolder staggeredHolder = (StaggeredHolder) holder;

            // Chains getText() and getContent(), so a null at either step throws during the bind;
            // the content is turned into a String before it is set.
            staggeredHolder.tv_emoji_details.setText(dataView.getText().getContent().toString());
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
        public void onClick(View view) {
            // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while an update is pending,
            // and the listener receives it unchanged.
            if (clickListener != null) {
                clickListener.onEmojiClick(view, getAdapterPosition());
            }
        }
    }
}
