/*
 * Shows the emoji categories bundled in the asset emoji_cate_list.json as a three-column grid, and
 * opens CategoryEmojiListActivity for the tapped category. No network is used: Gson reads the
 * asset into an EmojiCatsModel, and its themes are copied into mDatas, the list that both the
 * adapter and onEmojiClick draw on. Initialize runs setAdapter before getBeforeEmoji, because
 * loading pushes the parsed themes straight into mEmojiCatAdapter.
 */
package com.obtenor.washington.emoji.sticker.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.activityes.CategoryEmojiListActivity;
import com.obtenor.washington.emoji.sticker.UI.adapters.EmojiCatAdapter;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class EmojiCatFragment extends BaseFragment implements EmojiClickListener {
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static int pageNo =1;
    private RecyclerView recyclerviewEmojiCat;
    EmojiCatsModel emojiCatsModel;
    private Context mContext;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set by getBeforeEmoji to the number of themes the asset lists.
     */
    int tempDataSize=0;
    private EmojiCatAdapter mEmojiCatAdapter;
    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        mContext = getActivity();
        Initialize();
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void Initialize() {
        recyclerviewEmojiCat=rootView.findViewById(R.id.recycler_emojicat);
        setAdapter();
        getBeforeEmoji();
    }

    private void setAdapter() {
        // Three columns: with 10 categories the grid shows four rows, the last holding one cell.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new EmojiCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // Passes the category's path and label under the keys "path" and "Tital". position indexes
        // mDatas, which holds the themes in asset order.
        Intent mIntent=new Intent(getActivity(), CategoryEmojiListActivity.class);
        mIntent.putExtra("path",mDatas.get(position).getPath());
        mIntent.putExtra("Tital",mDatas.get(position).getLabel());
        startActivity(mIntent);
    }
    /**
     * Reads the asset synchronously on the calling thread, during onCreateView, so the grid is
     * filled before the view is returned.
     */
    public void getBeforeEmoji() {
        String jsonString = Utils.loadJSONFromAsset(mContext, "emoji_cate_list.json");
        // A null string from the asset loader leaves emojiCatsModel null, and the next line throws.
        emojiCatsModel = new Gson().fromJson(jsonString, EmojiCatsModel.class);
        tempDataSize = emojiCatsModel.getThemes().size();
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());
        // mDatas is refilled, so a recreated view shows each category once.
        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
        mEmojiCatAdapter.addData(mDatas);
        mEmojiCatAdapter.notifyDataSetChanged();
    }
}
