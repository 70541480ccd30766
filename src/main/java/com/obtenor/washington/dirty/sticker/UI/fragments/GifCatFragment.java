/*
 * Shows GIF categories from the bundled gif_cate_list.json asset in a three-column grid, and opens
 * CategoryGIFListActivity for the tapped category. It reuses the emoji category layout and
 * EmojiCatAdapter, and differs from the emoji screen only in the asset it reads and the activity
 * it opens. mContext is set before Initialize because the asset load needs it. mDatas keeps the
 * adapter's order, so click positions index it directly.
 */
package com.obtenor.washington.dirty.sticker.UI.fragments;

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
import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.activityes.CategoryGIFListActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiCatAdapter;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class GifCatFragment extends BaseFragment implements EmojiClickListener {

    private RecyclerView recyclerviewEmojiCat;
    private Context mContext;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    public static int pageNo = 1;
    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();
    private EmojiCatAdapter mEmojiCatAdapter;
    EmojiCatsModel emojiCatsModel;
    int tempDataSize = 0;

    /**
     * Builds the fragment with searchData stored in its arguments, under the key read from the
     * title string resource.
     */
    public static GifCatFragment setTital(String searchData) {
        GifCatFragment myFragment = new GifCatFragment();

        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same grid layout and recycler id as the emoji category screen.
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
        recyclerviewEmojiCat = rootView.findViewById(R.id.recycler_emojicat);
        setAdapter();
        getBeforeEmoji();
    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new EmojiCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getActivity(), CategoryGIFListActivity.class);
        // Passes the tapped theme's path and label under the "path" and "Tital" keys expected by
        // the GIF list screen.
        mIntent.putExtra("path", mDatas.get(position).getPath());
        mIntent.putExtra("Tital", mDatas.get(position).getLabel());
        startActivity(mIntent);
    }

    public void getBeforeEmoji() {
        // Loads the GIF category list from assets and maps it onto the same EmojiCatsModel shape
        // used for emoji categories.
        String data = Utils.loadJSONFromAsset(mContext, "gif_cate_list.json");
        emojiCatsModel = new Gson().fromJson(data, EmojiCatsModel.class);
        tempDataSize = emojiCatsModel.getThemes().size();

        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());

        // Clearing first keeps a repeated call from duplicating entries in mDatas.
        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
        // The adapter is filled from mDatas after the copy, so each grid position matches an
        // mDatas index.
        mEmojiCatAdapter.addData(mDatas);
        mEmojiCatAdapter.notifyDataSetChanged();

    }
}
