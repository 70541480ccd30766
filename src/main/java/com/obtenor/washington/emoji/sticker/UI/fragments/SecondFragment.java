/*
 * Inflates the shared fragment_emoji_cat layout and attaches nothing to it. setTital builds an
 * instance carrying the title argument.
 */
package com.obtenor.washington.emoji.sticker.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;

public class SecondFragment extends BaseFragment{

    public static SecondFragment setTital(String searchData) {
        SecondFragment fragment = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No Initialize step runs here, so the layout's RecyclerView gets no layout manager or
        // adapter and shows nothing.
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        mContext = getActivity();
        return rootView;
    }
    private Context mContext;
    private View rootView;
}
