/*
 * Inflates the shared category grid layout and does nothing more: no adapter is attached and no
 * data is loaded.
 */
package com.obtenor.washington.dirty.sticker.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;

public class SecondFragment extends BaseFragment {

    private Context mContext;
    private View rootView;

    /**
     * Builds the fragment with searchData stored in its arguments, under the key read from the
     * title string resource.
     */
    public static SecondFragment setTital(String searchData) {
        SecondFragment myFragment = new SecondFragment();

        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the emoji category layout, whose grid stays empty here.
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        mContext = getActivity();
        return rootView;
    }
}
