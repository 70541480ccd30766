/*
 * Shows recipient categories from the bundled recipients_catlist1.json asset in a two-column grid,
 * and opens RecipientsSubCatActivity for the tapped one. onCreateView sets mContext before
 * Initialize, because the asset load needs it. Initialize attaches RecipientsCatAdapter before
 * filling it. mDatas holds the adapter's themes in the same order, so a click position indexes it
 * directly.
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
import com.obtenor.washington.dirty.sticker.UI.activityes.RecipientsSubCatActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.UI.adapters.RecipientsCatAdapter;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class RecipientFragment extends BaseFragment implements EmojiClickListener {

    private RecyclerView recyclerviewEmojiCat;
    private Context mContext;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static int pageNo = 1;
    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();
    private RecipientsCatAdapter mRecipientsCatAdapter;
    EmojiCatsModel emojiCatsModel;

    /**
     * Builds the fragment with searchData stored in its arguments, under the key read from the
     * title string resource.
     */
    public static RecipientFragment setTital(String searchData) {
        RecipientFragment myFragment = new RecipientFragment();

        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        myFragment.setArguments(args);

        return myFragment;
    }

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
        recyclerviewEmojiCat = rootView.findViewById(R.id.recycler_emojicat);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself on item updates.
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        getBeforeEmoji();
    }

    private void setAdapter() {
        // Two columns here, against three on the emoji and GIF category grids.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mRecipientsCatAdapter = new RecipientsCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mRecipientsCatAdapter);
        mRecipientsCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getActivity(), RecipientsSubCatActivity.class);
        // Only the label is passed, under "Tital"; no path extra is sent.
        mIntent.putExtra("Tital", mDatas.get(position).getLabel().toString());
        startActivity(mIntent);
    }

    public void getBeforeEmoji() {
        // Reads the asset into a string and maps it with Gson onto EmojiCatsModel; getThemes()
        // must return a list.
        String data = Utils.loadJSONFromAsset(mContext, "recipients_catlist1.json");
        emojiCatsModel = new Gson().fromJson(data, EmojiCatsModel.class);

        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());

        // Clearing first keeps a repeated call from duplicating themes in mDatas.
        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
        // The adapter is given mDatas after the copy, so grid positions match mDatas indexes.
        mRecipientsCatAdapter.addData(mDatas);
        mRecipientsCatAdapter.notifyDataSetChanged();

    }
}
