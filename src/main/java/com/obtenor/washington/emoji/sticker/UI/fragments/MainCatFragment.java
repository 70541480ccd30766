/*
 * Acts as the main menu: six fixed tiles in fragment_main, each mapped in onClick to an index from
 * 0 to 5 that opens FragmentLoadActivity. The titles come from main_cate_list.json, read with Gson
 * into mDatas. setData uses the tile index both as the "Pos" extra and to pick the title, so the
 * asset's themes must follow the tile order and number at least six.
 */
package com.obtenor.washington.emoji.sticker.UI.fragments;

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
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;

import java.util.ArrayList;

public class MainCatFragment extends BaseFragment implements View.OnClickListener {
    public static int pageNo = 1;
    EmojiCatsModel emojiCatsModel;
    private Context mContext;
    private View rootView;
    int tempDataSize = 0;
    LinearLayout lin_emoji, lin_daily_idea, lin_gif, lin_good_msg, lin_recipient, lin_trending_gif;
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
        // The trending tile is found by the id lin_tranding_gif, the same id the onClick switch
        // tests.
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
        getBeforeEmoji();
    }

    public static MainCatFragment setTital(String searchData) {
        MainCatFragment fragment = new MainCatFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the grid fragments, this appends without clearing mDatas, so each onCreateView on the
     * same instance adds another copy of the themes. With six themes, a second view makes twelve
     * entries, but indices 0 to 5 still reach the first copy, so the titles are unchanged.
     */
    public void getBeforeEmoji() {
        String jsonString = Utils.loadJSONFromAsset(mContext, "main_cate_list.json");
        emojiCatsModel = new Gson().fromJson(jsonString, EmojiCatsModel.class);
        tempDataSize = emojiCatsModel.getThemes().size();
        Log.e("TAG", "onSuccess: " + emojiCatsModel.getThemes().size());
        for (int i = 0; i < emojiCatsModel.getThemes().size(); i++) {
            mDatas.add(emojiCatsModel.getThemes().get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // pos starts at 0, so a view id matching no case opens the first entry.
        int pos=0;
        switch (v.getId()) {
            case R.id.lin_emoji:
                pos=0;
                break;
            case R.id.lin_daily_idea:
                pos=1;
                break;
            case R.id.lin_gif:
                pos=2;
                break;
            case R.id.lin_good_msg:
                pos=3;
                break;
            case R.id.lin_recipient:
                pos=4;
                break;
            case R.id.lin_tranding_gif:
                pos=5;
                break;
        }
        setData(pos);
    }
    /**
     * mDatas.get(pos) throws IndexOutOfBoundsException when the asset lists fewer than pos + 1
     * themes. For example, with five themes, tapping the trending tile (pos 5) fails.
     */
    private void setData(int pos) {
        Intent mIntent = new Intent(getActivity(), FragmentLoadActivity.class);
        mIntent.putExtra("Pos",pos);
        mIntent.putExtra("Tital",mDatas.get(pos).getLabel());
        startActivity(mIntent);
    }
}
