/*
 * Shows a one-column list of text messages for one intention and opens a details screen when one
 * is tapped. onCreate reads the intention key and title from the launching Intent, then Init loads
 * a banner ad, builds the adapter and starts the HTTP request. The response handler parses the
 * first element of the returned JSON array into a GoodMsgListModel, appends its texts to
 * tempDatas, shuffles them and hands them to the adapter. onEmojiClick indexes into the same
 * shuffled tempDatas, so a tap opens the right message only while the adapter shows items in
 * tempDatas order.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.UI.adapters.GoodMsgListAdapter;
import com.obtenor.washington.dirty.sticker.models.GoodMsgListModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodMessagesListActivity extends BaseActivity implements EmojiClickListener {
    Context mContext;
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerviewEmojiCat;
    private GoodMsgListAdapter mGoodMsgListAdapter;
    /**
     * Default key, replaced in onCreate by the listKey extra; if that extra is absent
     * getStringExtra returns null and string concatenation puts the text "null" into the request
     * path.
     */
    String listKey = "9B2C8B";
    String tital = "";
    /**
     * Holds the fetched texts in shuffled order; adapter positions passed to onEmojiClick index
     * into this list.
     */
    ArrayList<GoodMsgListModel.Texts> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        // RecipientsSubCatActivity sets both extras under these exact keys, including the
        // capitalised "Tital".
        listKey = getIntent().getStringExtra("listKey");
        tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();

    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);
        // The adapter must exist before getGoodMsg runs, because the response handler writes into
        // mGoodMsgListAdapter.
        setAdapter();
        getGoodMsg();

    }

    private void setAdapter() {
        // A span count of 1 makes the grid behave as a single-column list.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mGoodMsgListAdapter = new GoodMsgListAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mGoodMsgListAdapter);
        mGoodMsgListAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {

        Intent mIntent = new Intent(getApplicationContext(), GoodMsgDetailsActivity.class);
        // PrototypeId keys the image lookup in GoodMsgDetailsActivity, Text is shown and shared
        // there, and tital becomes its toolbar title under the lowercase key that screen reads.
        mIntent.putExtra("PrototypeId", tempDatas.get(position).getText().getPrototypeId());
        mIntent.putExtra("Text", tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("tital", tital);

        startActivity(mIntent);

    }


    public void getGoodMsg() {
        showDialog();
        // listKey is the last path segment, and the maxrank query parameter is fixed at 12.
        String url = "http://api.cvd.io/popular/humourapp/populartexts/intention/" + listKey + "?maxrank=12";
        Log.e("TAG", "getGoodMsg: " + url);
        AsyncHttpClient client = new AsyncHttpClient();
        // 2 * 60000 ms gives a two-minute timeout.
        client.setTimeout(2 * 60000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGoodMegResponseHandler());
    }


    /**
     * An inner, non-static class, so its callbacks can reach the activity's adapter, list and
     * dialog helpers.
     */
    public class GetGoodMegResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish follows both success and failure, so the progress dialog is hidden whatever
            // the outcome.
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> " + res);
            try {
                // The body must be a JSON array whose first element holds the texts object; only
                // that element is read, and getString turns it back into JSON text for Gson.
                JSONArray jsonArray = new JSONArray(res);
                String valueString = jsonArray.getString(0);
                GoodMsgListModel goodMsgListModel = new Gson().fromJson(valueString, GoodMsgListModel.class);
                Log.e("TAG", "onSuccess: " + goodMsgListModel.getTexts().size());
                // addAll appends, so a second successful response adds to the list rather than
                // replacing it.
                tempDatas.addAll(goodMsgListModel.getTexts());
                // Shuffling gives a different order on each load, and the shuffled tempDatas is
                // what the adapter receives.
                Collections.shuffle(tempDatas);
                mGoodMsgListAdapter.addAll(tempDatas);
                mGoodMsgListAdapter.notifyDataSetChanged();
                hideDialog();

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
                hideDialog();

            }

        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up toolbar item closes this screen and returns to the previous one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Writes sBody to sFileName inside a Notes folder on external storage, creating the folder
     * when missing and replacing any existing file, then toasts "Saved"; an IOException is only
     * printed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                // Closing in finally releases the file even when append or flush throws.
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
