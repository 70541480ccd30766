/*
 * Shows a one-column list of texts fetched for the intention key passed in the Intent, and opens
 * the detail screen for a tapped text. onCreate reads the "listKey" and "Tital" extras, sets the
 * toolbar, and Init loads a banner, builds the adapter and then starts the request. The response
 * handler takes the first element of the top-level JSON array, maps it with Gson, appends its
 * texts to tempDatas, shuffles them and hands the same list to the adapter. The progress dialog
 * shown by getGoodMsg is hidden on every outcome.
 */
package com.obtenor.washington.emoji.sticker.UI.activityes;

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
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.UI.adapters.GoodMsgListAdapter;
import com.obtenor.washington.dirty.sticker.models.GoodMsgListModel;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class GoodMessagesListActivity extends BaseActivity implements EmojiClickListener{

    Context mContext;
    RecyclerView recyclerviewEmojiCat;
    private GridLayoutManager gridLayoutManager;
    private GoodMsgListAdapter mGoodMsgListAdapter;
    /**
     * The initial value is replaced in onCreate by the "listKey" extra.
     */
    String listKey = "9B2C8B";
    String tital = "";
    /**
     * Holds the fetched texts in shuffled order; onEmojiClick indexes into it by adapter position,
     * so it must keep the same order the adapter was given.
     */
    ArrayList<GoodMsgListModel.Texts> tempDatas = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = this.getApplicationContext();
        // These keys are the ones RecipientsSubCatActivity puts when a category is tapped.
        listKey = getIntent().getStringExtra("listKey");
        tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital,true);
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
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mGoodMsgListAdapter = new GoodMsgListAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mGoodMsgListAdapter);
        mGoodMsgListAdapter.setClickListener(this);
    }
    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent =  new Intent(getApplicationContext(),GoodMsgDetailsActivity.class);
        // Passes the tapped text's prototype id, its content and the screen title under the keys
        // GoodMsgDetailsActivity reads: "PrototypeId", "Text" and "tital".
        mIntent.putExtra("PrototypeId",tempDatas.get(position).getText().getPrototypeId());
        mIntent.putExtra("Text",tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("tital",tital);
        startActivity(mIntent);
    }
    public void getGoodMsg() {
        showDialog();
        // listKey goes in as a path segment without URL encoding, and maxrank=12 is sent as a
        // query parameter.
        String url = "http://api.cvd.io/popular/humourapp/populartexts/intention/"+listKey+"?maxrank=12";
        Log.e("TAG", "getGoodMsg: "+url );
        AsyncHttpClient client = new AsyncHttpClient();
        // 120000 ms gives a two-minute timeout.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetGoodMegResponseHandler());
    }
    /**
     * A non-static inner class, so its callbacks can reach the activity's adapter, tempDatas and
     * dialog methods.
     */
    public class GetGoodMegResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // new String(byte[]) decodes with the platform default charset.
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>> "+res );
            try {
                // The body must be a JSON array whose first element is the object to map;
                // getString(0) returns that element as text, so a body like [ {...} ] yields
                // {...}. An empty array throws JSONException here and goes to the catch block.
                JSONArray jsonArray = new JSONArray(res);
                String valueString = jsonArray.getString(0);


                GoodMsgListModel goodMsgListModel = new Gson().fromJson(valueString,
                        GoodMsgListModel.class);
                Log.e("TAG", "onSuccess: "+goodMsgListModel.getTexts().size() );
                tempDatas.addAll(goodMsgListModel.getTexts());
                // Shuffling before addAll gives a new order on each load while keeping tempDatas
                // and the adapter in the same order.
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
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request only dismisses the progress dialog; no message is shown and the
            // list stays empty.
            hideDialog();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; any other item goes to the superclass, whose
        // result is returned.
        boolean retVal = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;

    }
    /**
     * Writes sBody to a file named sFileName in a "Notes" folder at the external storage root,
     * creating the folder if needed. FileWriter without an append flag replaces any existing
     * content. The finally block closes the writer even if the write fails, and an IOException is
     * only printed, so no "Saved" toast appears.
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
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
