/*
 * Lists GIF categories from the bundled asset gif_cate_list.json in a three-column grid and opens
 * CategoryGIFListActivity for the one tapped. It reuses the emoji category layout, EmojiCatAdapter
 * and the EmojiCatsModel shape, so the GIF asset must follow the same JSON structure as the emoji
 * one. onCreateView runs Initialize, which creates the adapter before getBeforeEmoji fills it.
 * mDatas is both the adapter's data and the list onEmojiClick indexes.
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
import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.activityes.CategoryGIFListActivity;
import com.obtenor.washington.emoji.sticker.UI.adapters.EmojiCatAdapter;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class GifCatFragment extends BaseFragment implements EmojiClickListener{
    /**
     * Static, so every instance of this fragment reads and writes one shared value.
     */
    public static int pageNo =1;
    private RecyclerView recyclerviewEmojiCat;
    EmojiCatsModel emojiCatsModel;
    private Context mContext;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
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
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Three columns: 7 categories fill rows of 3, 3 and 1.
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mEmojiCatAdapter = new EmojiCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mEmojiCatAdapter);
        mEmojiCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // position comes from the adapter and indexes mDatas. Both hold the themes in the order
        // the asset lists them, so the extras belong to the tapped cell.
        Intent mIntent=new Intent(getActivity(), CategoryGIFListActivity.class);
        mIntent.putExtra("path",mDatas.get(position).getPath());
        mIntent.putExtra("Tital",mDatas.get(position).getLabel());
        startActivity(mIntent);
    }
    /**
     * Builds the fragment with searchData stored under the R.string.title key. The application
     * context supplies the key because the new fragment has no context yet.
     */
    public static GifCatFragment setTital(String searchData) {
        GifCatFragment fragment = new GifCatFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        fragment.setArguments(args);
        return fragment;
    }
    public void getBeforeEmoji() {
        // If the asset loader returns null, emojiCatsModel is null and getThemes() below throws.
        String jsonString = Utils.loadJSONFromAsset(mContext, "gif_cate_list.json");
        emojiCatsModel = new Gson().fromJson(jsonString, EmojiCatsModel.class);
        tempDataSize = emojiCatsModel.getThemes().size();
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());
        // mDatas is refilled, so a recreated view shows each category once.
        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
        // The adapter receives mDatas itself, and the loop above has just refilled it from the
        // asset.
        mEmojiCatAdapter.addData(mDatas);
        mEmojiCatAdapter.notifyDataSetChanged();
    }
}
