/*
 * Lists intention categories in one column and opens GoodMessagesListActivity for the tapped one.
 * Init first tries a cached copy stored in preferences under "RECIPIENTS_DATA". If there is none,
 * it fetches the list from the network when a connection is available. A successful fetch is
 * parsed element by element with Gson, shuffled, saved to that cache and shown. Both paths shuffle
 * tempDatas before giving it to the adapter, so click positions map to the same entries.
 */
package com.obtenor.washington.emoji.sticker.UI.activityes;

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

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.UI.adapters.GoodMessagesCatAdapter;
import com.obtenor.washington.dirty.sticker.extra.PreferenceHelper;
import com.obtenor.washington.dirty.sticker.models.GoodMessagesCatModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class RecipientsSubCatActivity extends BaseActivity implements EmojiClickListener {

    Context mContext;
    RecyclerView recyclerviewEmojiCat;
    private GridLayoutManager gridLayoutManager;
    private GoodMessagesCatAdapter mGoodMessagesCatAdapter;
    /**
     * Either replaced by the cached list or appended to by the network response. onEmojiClick
     * relies on its order matching the adapter.
     */
    ArrayList<GoodMessagesCatModel> tempDatas = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = this.getApplicationContext();
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital,true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);

        setAdapter();
        String oldData = PreferenceHelper.getFromUserDefaults(getApplicationContext(), "RECIPIENTS_DATA");
        // The cache is used only when the stored string is non-null, non-empty and not the literal
        // text "null". Otherwise the network path runs.
        if (oldData != null && !oldData.isEmpty() && !oldData.equals("null")) {
            // GetData turns the stored string back into the list; shuffling it gives a new order
            // on each visit.
            tempDatas = PreferenceHelper.GetData(oldData);
            Collections.shuffle(tempDatas);
            mGoodMessagesCatAdapter.addAll(tempDatas);
            mGoodMessagesCatAdapter.notifyDataSetChanged();

        }else {
            // With no cache and no connection, only a toast is shown and the list stays empty;
            // nothing retries later.
            if (isInternetConnected()) {
                getIntentions();

            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setAdapter() {
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mGoodMessagesCatAdapter = new GoodMessagesCatAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mGoodMessagesCatAdapter);
        mGoodMessagesCatAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        String value = tempDatas.get(position).toString();
        Log.e("TAG", "onEmojiClick: "+value );
        Intent mIntent = new Intent(getApplicationContext(),GoodMessagesListActivity.class);
        // The label becomes the next screen's title and the intention id its "listKey", the two
        // extras GoodMessagesListActivity reads.
        mIntent.putExtra("Tital",tempDatas.get(position).getLabel().toString());
        mIntent.putExtra("listKey",tempDatas.get(position).getIntentionId().toString());
        startActivity(mIntent);
    }

    /**
     * Unlike the other screens, no progress dialog is shown while this request runs.
     */
    public void getIntentions() {

        String url = "http://api.cvd.io/TextMessages/intentions";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", ";application/json");
        client.get(url, new GetIntentionsResponseHandler());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    public class GetIntentionsResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            // Only delegates, so no dialog or state is touched when the request ends.
            super.onFinish();
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // The result is discarded, but an empty array throws JSONException here, so an
                // empty response is neither cached nor shown.
                jsonArray.getString(0);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into JSON text and mapped on its own into
                    // one model.
                    String value = jsonArray.get(i).toString();
                    GoodMessagesCatModel goodMessagesCatModel = new Gson().fromJson(value,
                            GoodMessagesCatModel.class);
                    tempDatas.add(goodMessagesCatModel);
                }
                Log.e("TAG", "onSuccess:size "+ tempDatas.size());
                Collections.shuffle(tempDatas);
                // The cache is written after the shuffle. Because Init reads the cache before any
                // request, later visits reuse this list and do not fetch again while it stays
                // non-empty.
                PreferenceHelper.SaveData(getApplicationContext(), tempDatas);
                mGoodMessagesCatAdapter.addAll(tempDatas);
                mGoodMessagesCatAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    }


}
