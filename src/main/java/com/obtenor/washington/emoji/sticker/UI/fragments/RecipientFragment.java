/*
 * Shows recipient categories from the bundled asset recipients_catlist1.json as a two-column grid,
 * and opens RecipientsSubCatActivity with the tapped category's label. Gson reads the asset into
 * EmojiCatsModel. Its themes are copied into mDatas, which feeds RecipientsCatAdapter and is the
 * list onEmojiClick indexes, so positions from the adapter map onto the same entries. Everything
 * loads synchronously during onCreateView; nothing comes from the network.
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
import com.obtenor.washington.emoji.sticker.UI.activityes.RecipientsSubCatActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.UI.adapters.RecipientsCatAdapter;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class RecipientFragment extends BaseFragment implements EmojiClickListener{
    /**
     * Static, so one value is shared across all instances.
     */
    public static int pageNo =1;
    private RecyclerView recyclerviewEmojiCat;
    EmojiCatsModel emojiCatsModel;
    private Context mContext;
    private View rootView;
    private GridLayoutManager gridLayoutManager;
    private RecipientsCatAdapter mRecipientsCatAdapter;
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
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerviewEmojiCat.setHasFixedSize(true);
        setAdapter();
        // getBeforeEmoji depends on setAdapter having created mRecipientsCatAdapter.
        getBeforeEmoji();
    }
    private void setAdapter() {
        // Two columns: 9 categories make five rows, the last holding one cell.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mRecipientsCatAdapter = new RecipientsCatAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mRecipientsCatAdapter);
        mRecipientsCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // Only the label is passed, under "Tital". No path is sent, unlike the emoji and GIF
        // category screens, so the label alone must be enough for the next screen. A null label
        // makes toString() throw NullPointerException.
        Intent mIntent=new Intent(getActivity(), RecipientsSubCatActivity.class);
        mIntent.putExtra("Tital",mDatas.get(position).getLabel().toString());
        startActivity(mIntent);
    }

    /**
     * Creates the fragment with searchData in its arguments under the R.string.title key, looked
     * up through the application context.
     */
    public static RecipientFragment setTital(String searchData) {
        RecipientFragment fragment = new RecipientFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        fragment.setArguments(args);
        return fragment;
    }
    public void getBeforeEmoji() {
        // A null return from the asset loader leaves emojiCatsModel null, and getThemes() throws.
        String jsonString = Utils.loadJSONFromAsset(mContext, "recipients_catlist1.json");
        emojiCatsModel = new Gson().fromJson(jsonString, EmojiCatsModel.class);
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());
        // mDatas is refilled, so a recreated view lists each category once.
        mDatas.clear();
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
        // The adapter receives mDatas after the refill, so it sees the themes in asset order.
        mRecipientsCatAdapter.addData(mDatas);
        mRecipientsCatAdapter.notifyDataSetChanged();
    }
}
