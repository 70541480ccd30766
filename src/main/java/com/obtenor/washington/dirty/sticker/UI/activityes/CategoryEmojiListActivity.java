/*
 * Shows a two-column grid of emoji image paths for one category and opens the details screen for a
 * tapped item. The category path and title come from the launching intent. onCreate sets the
 * toolbar, then Init builds the adapter before the fetch starts, because the response handler
 * feeds that adapter. The server returns a JSON array of path strings, which goes into tempDatas
 * and to the adapter, so a tap position indexes tempDatas directly. Banner and full-screen ads are
 * requested whether or not the fetch ran.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.CatEmojiLstAdapter;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryEmojiListActivity extends BaseActivity implements EmojiClickListener {

    private GridLayoutManager gridLayoutManager;
    private CatEmojiLstAdapter mCatEmojiLstAdapter;
    RecyclerView recyclerviewEmojiCat;

    Context mContext;
    /**
     * This default is always replaced in onCreate by the intent's path extra.
     */
    String path = "themes/emoticons";
    String tital = " ";

    /**
     * Filled by the response handler; onEmojiClick reads grid positions back from it.
     */
    ArrayList<String> tempDatas = new ArrayList<String>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        path = getIntent().getStringExtra("path");
        tital = getIntent().getStringExtra("Tital");

        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);

        setAdapter();
        // Without a connection only a toast appears and the grid stays empty.
        if (isInternetConnected()) {
            getAfterEmoji();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);
        loadAds.LoadFullScreenAdd();
    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        // The adapter gets the title as well as the items added later.
        mCatEmojiLstAdapter = new CatEmojiLstAdapter(getApplicationContext(), tital);
        recyclerviewEmojiCat.setAdapter(mCatEmojiLstAdapter);
        mCatEmojiLstAdapter.setClickListener(CategoryEmojiListActivity.this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // For an item "a/b/c.png" the ImageName extra is "c.png" and Path is the whole string. A
        // value with no '/' gives lastIndexOf -1, so the whole string becomes the name. The
        // details screen joins Path to its host and queries captions by ImageName.
        String value = tempDatas.get(position).toString();
        Intent mIntent = new Intent(getApplicationContext(), EmojiDetailsActivity.class);
        String filename = value.substring(value.lastIndexOf("/") + 1);
        mIntent.putExtra("ImageName", filename);
        mIntent.putExtra("Path", tempDatas.get(position).toString());
        mIntent.putExtra("tital", tital);
        startActivity(mIntent);
    }

    public void getAfterEmoji() {
        showDialog();
        // The category path is appended to the file-listing endpoint with a small size option; the
        // dialog shown just before is dismissed by the handler.
        String url = "http://gw-static.azurewebsites.net/container/files/" + path + "?size=small";

        Log.e("TAG", "getAfterEmoji:>> " + url);
        AsyncHttpClient client = new AsyncHttpClient();
        // 120000 ms gives a two-minute timeout.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetAfterEmojiCatResponseHandler());
    }

    public class GetAfterEmojiCatResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes the body with the platform default charset.
            String res = new String(responseBody);

            Log.e("TAG", "onSuccess:>> " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // Each array element is read as a string; a body that is not a JSON array goes to
                // the catch and shows a toast.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String valueString = jsonArray.getString(i);
                    tempDatas.add(valueString);
                }

                // The whole accumulated list is handed over, so the adapter and tempDatas hold
                // items in the same order.
                mCatEmojiLstAdapter.addAll(tempDatas);
                mCatEmojiLstAdapter.notifyDataSetChanged();
                hideDialog();
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled by setToolbarData(tital, true) closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
