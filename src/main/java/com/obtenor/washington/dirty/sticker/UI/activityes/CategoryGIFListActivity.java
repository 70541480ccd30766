/*
 * Lists trending GIFs in one column using two chained requests. getGIFKeys loads a JSON object
 * whose trending-gifs array holds GIF ids, joins them with commas into gifKey, and only then calls
 * getGIFImg. getGIFImg fetches all those GIFs in one request and parses them with Gson into
 * TrendingGIFModel. The progress dialog spans both requests: the first handler's onFinish leaves
 * it up and the second handler's onFinish dismisses it. Ads load and the fetch starts without a
 * connectivity check.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.TrendingGIFAdapter;
import com.obtenor.washington.dirty.sticker.models.EmojiCatsModel;
import com.obtenor.washington.dirty.sticker.models.TrendingGIFModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGIFListActivity extends BaseActivity {

    private GridLayoutManager gridLayoutManager;
    private TrendingGIFAdapter mTrendingGIFAdapter;
    RecyclerView recyclerviewEmojiCat;

    Context mContext;
    EmojiCatsModel emojiCatsModel;
    /**
     * onCreate replaces this default with the intent's path extra.
     */
    String path = "http://gw-static-apis.azurewebsites.net/data//common/giphycontent/late.json";
    public static ArrayList<EmojiCatsModel.Themes> mDatas = new ArrayList<EmojiCatsModel.Themes>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        // The activity itself, not the application, is the context for the adapter and the toasts.
        mContext = CategoryGIFListActivity.this;
        path = getIntent().getStringExtra("path");
        String tital = getIntent().getStringExtra("Tital");

        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);
        loadAds.LoadFullScreenAdd();
        // setAdapter must run before getGIFKeys because the second response handler adds to
        // mTrendingGIFAdapter.
        setAdapter();
        getGIFKeys();
    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mTrendingGIFAdapter = new TrendingGIFAdapter(mContext);
        recyclerviewEmojiCat.setAdapter(mTrendingGIFAdapter);
    }

    /**
     * Comma-joined ids written by the first request and read by getGIFImg; it stays empty until
     * that request succeeds.
     */
    public String gifKey = "";

    public void getGIFKeys() {
        // The dialog shown here stays up until the second request finishes.
        showDialog();
        String url = path;
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFKeysResponseHandler());
    }

    public void getGIFImg() {
        // For ids ["a","b","c"], gifKey is "a,b,c", so a single request returns all three.
        String url = "http://api.giphy.com/v1/gifs?api_key=YOUR_GIPHY_API_KEY&ids=" + gifKey;
        Log.e("TAG", "getGIFImg:>> " + gifKey);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGIFimgResponseHandler());
    }

    public class GetGIFKeysResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONObject jsonObject = new JSONObject(res);
                // The trending-gifs value is read as a string and parsed again as an array; a
                // missing key or a non-array value throws JSONException and ends in the toast.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("trending-gifs"));

                ArrayList<String> stringArray = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements are turned into strings, so numeric ids join the same way as string
                    // ids.
                    String value = jsonArray.get(i).toString();
                    stringArray.add(value);
                }
                // An empty array gives an empty gifKey, and the second request is still sent.
                gifKey = TextUtils.join(",", stringArray);
                Log.e("TAG", "onSuccess:data " + gifKey);
                getGIFImg();
            } catch (JSONException e1) {
                e1.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
    }

    public class GetGIFimgResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);

            try {
                Gson gson = new Gson();
                // Gson maps the body onto TrendingGIFModel; the broad Exception catch also covers
                // malformed JSON and a null data list.
                TrendingGIFModel trendingGIFModel = gson.fromJson(res, TrendingGIFModel.class);

                ArrayList<TrendingGIFModel.Data> tempDatas = new ArrayList<TrendingGIFModel.Data>();
                tempDatas.addAll(trendingGIFModel.getData());
                // Shuffling changes the display order on every load, independent of the order in
                // which the ids were requested.
                Collections.shuffle(tempDatas);
                mTrendingGIFAdapter.addAll(tempDatas);
                mTrendingGIFAdapter.notifyDataSetChanged();
            } catch (Exception e1) {
                e1.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
