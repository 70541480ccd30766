/*
 * Shows six fixed category tiles and opens FragmentLoadActivity with the tapped tile's index and a
 * label. Initialize binds every tile to this click listener, then loads the themes from the
 * main_cate_list.json asset into mDatas. onClick turns the view id into an index from 0 to 5, and
 * setData looks up the label at that index. The asset's first six themes must therefore be in the
 * same order as the tiles.
 */
package com.obtenor.washington.dirty.sticker.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class MainCatFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout lin_daily_idea;
    LinearLayout lin_emoji;
    LinearLayout lin_gif;
    LinearLayout lin_good_msg;
    LinearLayout lin_recipient;
    LinearLayout lin_trending_gif;
    EmojiCatsModel emojiCatsModel;
    private Context mContext;
    private View rootView;
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static int pageNo = 1;

    /**
     * Builds the fragment with searchData stored in its arguments, under the key read from the
     * title string resource.
     */
    public static MainCatFragment setTital(String searchData) {
        MainCatFragment myFragment = new MainCatFragment();

        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Holds the theme count from the last asset load.
     */
    int tempDataSize = 0;
    public ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        mContext = getActivity();
        Initialize();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void Initialize() {
        lin_emoji = rootView.findViewById(R.id.lin_emoji);
        lin_daily_idea = rootView.findViewById(R.id.lin_daily_idea);
        lin_gif = rootView.findViewById(R.id.lin_gif);
        lin_good_msg = rootView.findViewById(R.id.lin_good_msg);
        lin_recipient = rootView.findViewById(R.id.lin_recipient);
        lin_trending_gif = rootView.findViewById(R.id.lin_tranding_gif);

        lin_emoji.setOnClickListener(this);
        lin_daily_idea.setOnClickListener(this);
        lin_gif.setOnClickListener(this);
        lin_good_msg.setOnClickListener(this);
        lin_recipient.setOnClickListener(this);
        lin_trending_gif.setOnClickListener(this);

        // Runs after the listeners are set, but before any click can need mDatas.
        getBeforeEmoji();
    }

    public void getBeforeEmoji() {
        String data = Utils.loadJSONFromAsset(mContext, "main_cate_list.json");
        emojiCatsModel = new Gson().fromJson(data, EmojiCatsModel.class);
        tempDataSize = emojiCatsModel.getThemes().size();

        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());

        // mDatas is not cleared here, so each call appends to it; indexes 0 to 5 still reach the
        // themes from the first load.
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
    }

    @Override
    public void onClick(View view) {

        // An id that matches no case leaves pos at 0, the emoji tile's index.
        int pos = 0;
        switch (view.getId()) {
            case R.id.lin_emoji:
                pos = 0;
                break;
            case R.id.lin_daily_idea:
                pos = 1;
                break;
            case R.id.lin_gif:
                pos = 2;
                break;
            case R.id.lin_good_msg:
                pos = 3;
                break;
            case R.id.lin_recipient:
                pos = 4;
                break;
            case R.id.lin_tranding_gif:
                pos = 5;
                break;
        }
        // For example, tapping lin_gif gives pos 2, and setData sends Pos 2 with the label of the
        // third theme.
        setData(pos);
    }

    private void setData(int pos) {
        Intent mIntent = new Intent(getActivity(), FragmentLoadActivity.class);
        mIntent.putExtra("Pos", pos);
        // get throws IndexOutOfBoundsException if the asset lists fewer than pos + 1 themes.
        mIntent.putExtra("Tital", mDatas.get(pos).getLabel());
        startActivity(mIntent);
    }
}
