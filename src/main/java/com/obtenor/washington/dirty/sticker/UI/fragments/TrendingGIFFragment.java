/*
 * Shows a one-column list of trending GIFs that are loaded by two chained HTTP requests.
 * onCreateView inflates the layout, and Initialize attaches an empty TrendingGIFAdapter before the
 * first request goes out, so either response finds the adapter ready. GetGIFKeysResponseHandler
 * reads an id list from the content service, joins it into the shared gifKey field and then calls
 * getGIFImg, which sends those ids to the Giphy gifs endpoint. GetGIFimgResponseHandler parses
 * that reply with Gson, shuffles the entries and hands them to the adapter.
 */
package com.obtenor.washington.dirty.sticker.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.adapters.TrendingGIFAdapter;
import com.obtenor.washington.dirty.sticker.extra.WsConstant;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;
import com.obtenor.washington.dirty.sticker.models.TrendingGIFModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingGIFFragment extends BaseFragment {

    private View rootView;
    private Context mContext;
    private RecyclerView recyclerviewEmojiCat;
    private TrendingGIFAdapter mTrendingGIFAdapter;
    private GridLayoutManager gridLayoutManager;
    EmojiCatsModel emojiCatsModel;
    public static ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<>();

    int tempDataSize = 0;
    public String gifKey = "";

    /**
     * Factory that stores searchData in the fragment's arguments under a key read from
     * R.string.title. Arguments are kept when the system recreates the fragment.
     * MyAppApplication.getContext() is used because the new fragment has no context yet.
     */
    public static TrendingGIFFragment setTital(String searchData) {
        TrendingGIFFragment fragment = new TrendingGIFFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_emoji_cat, container, false);
        // Set before Initialize, since setAdapter passes mContext to the GridLayoutManager.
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
        recyclerviewEmojiCat.setHasFixedSize(true);
        // The adapter is attached before any request starts, so a response can add rows straight
        // away.
        setAdapter();
        getGIFKeys();
    }

    private void setAdapter() {
        // A span count of 1 puts one item on each row.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mTrendingGIFAdapter = new TrendingGIFAdapter(getActivity());
        recyclerviewEmojiCat.setAdapter(mTrendingGIFAdapter);
    }

    public void getGIFKeys() {
        String url = WsConstant.BASE_URL + "data/common/giphycontent/trendinggifs.json";
        AsyncHttpClient client = new AsyncHttpClient();
        // 100 * 1200 is 120000 ms, so the request has two minutes before it times out.
        client.setTimeout(100 * 1200);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFKeysResponseHandler());
    }

    public void getGIFImg() {
        // Built from gifKey, so this is only called from GetGIFKeysResponseHandler.onSuccess after
        // the id list has been joined.
        String url = "http://api.giphy.com/v1/gifs?api_key=YOUR_GIPHY_API_KEY&ids=" + gifKey;
        Log.e("TAG", "getGIFImg:>> " + gifKey);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(100 * 1200);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFimgResponseHandler());
    }

    public class GetGIFKeysResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONObject jsonObject = new JSONObject(res);
                // getString returns the array's JSON text, which is parsed again into a JSONArray.
                // A missing key or a malformed body throws JSONException and ends the chain at the
                // catch below.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("trending-gifs"));

                ArrayList<String> stringArray = new ArrayList<String>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // toString gives each entry, whether string or number, as text; for example
                    // ["abc", 42] yields "abc" and "42", which are later joined as "abc,42".
                    String value = jsonArray.get(i).toString();
                    stringArray.add(value);
                }

                // Comma-separated ids for the Giphy lookup
                gifKey = TextUtils.join(",", stringArray);
                Log.e("TAG", "onSuccess:data " + gifKey);
                // The lookup is sent only for an id list that parsed.
                getGIFImg();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }

    public class GetGIFimgResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);


            // The model's data list is copied into a new ArrayList, so the shuffle reorders the
            // copy and not the list returned by getData().
            TrendingGIFModel trendingGIFModel = new Gson().fromJson(res, TrendingGIFModel.class);
            ArrayList<TrendingGIFModel.Data> data = new ArrayList<TrendingGIFModel.Data>();
            data.addAll(trendingGIFModel.getData());
            Collections.shuffle(data);

            mTrendingGIFAdapter.addAll(data);
            // After the new items are added, RecyclerView rebinds every visible row.
            mTrendingGIFAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

        @Override
        public void onFinish() {
            super.onFinish();

        }
    }

}
