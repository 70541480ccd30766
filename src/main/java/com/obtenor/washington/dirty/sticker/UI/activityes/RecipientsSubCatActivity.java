/*
 * Lists intention categories in one column and opens GoodMessagesListActivity for the tapped one.
 * Init first looks for a cached copy under the RECIPIENTS_DATA preference; if one exists, it is
 * decoded with PreferenceHelper.GetData, shuffled and shown without a request. Otherwise, when
 * online, getIntentions fetches the categories, each element of the returned JSON array is parsed
 * into a GoodMessagesCatModel, and the shuffled list is saved through PreferenceHelper.SaveData
 * and shown. tempDatas is both what the adapter receives and what onEmojiClick indexes into.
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

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.UI.adapters.GoodMessagesCatAdapter;
import com.obtenor.washington.dirty.sticker.extra.PreferenceHelper;
import com.obtenor.washington.dirty.sticker.models.GoodMessagesCatModel;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class RecipientsSubCatActivity extends BaseActivity implements EmojiClickListener {
    Context mContext;
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerviewEmojiCat;
    private GoodMessagesCatAdapter mGoodMessagesCatAdapter;
    /**
     * Categories in the shuffled order shown; replaced wholesale when read from the cache,
     * appended to when fetched.
     */
    ArrayList<GoodMessagesCatModel> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catemoji_list);
        mContext = getApplicationContext();
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        recyclerviewEmojiCat.setHasFixedSize(true);
        // The adapter is created before either branch below fills it.
        setAdapter();
        String oldData = PreferenceHelper.getFromUserDefaults(getApplicationContext(), "RECIPIENTS_DATA");
        // Null, empty and the literal text "null" all count as no cache, so any of them leads to a
        // fetch.
        if (oldData == null || oldData.isEmpty() || oldData.equals("null")) {
            if (isInternetConnected()) {
                getIntentions();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
            }

        } else {
            // The cached list replaces tempDatas, so onEmojiClick sees the same shuffled order the
            // adapter gets.
            tempDatas = PreferenceHelper.GetData(oldData);
            Collections.shuffle(tempDatas);
            mGoodMessagesCatAdapter.addAll(tempDatas);
            mGoodMessagesCatAdapter.notifyDataSetChanged();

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
        // value is only logged.
        String value = tempDatas.get(position).toString();
        Log.e("TAG", "onEmojiClick: " + value);
        Intent mIntent = new Intent(getApplicationContext(), GoodMessagesListActivity.class);
        // The label becomes the next screen's title and the intention id its listKey, under the
        // keys GoodMessagesListActivity reads.
        mIntent.putExtra("Tital", tempDatas.get(position).getLabel().toString());
        mIntent.putExtra("listKey", tempDatas.get(position).getIntentionId().toString());
        startActivity(mIntent);

    }

    public void getIntentions() {

        String url = "http://api.cvd.io/TextMessages/intentions";

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(2 * 60000);
        client.addHeader("Accept", ";application/json");
        client.get(url, new GetIntentionsResponseHandler());
    }


    public class GetIntentionsResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);

            try {
                JSONArray jsonArray = new JSONArray(res);
                String valueString = jsonArray.getString(0);
                // Each array element is parsed on its own, so n objects yield n categories; an
                // empty array already throws at getString(0), so nothing is saved or shown.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.get(i).toString();
                    GoodMessagesCatModel goodMessagesCatModel = new Gson().fromJson(value, GoodMessagesCatModel.class);
                    tempDatas.add(goodMessagesCatModel);
                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());
                Collections.shuffle(tempDatas);
                // The list is saved after shuffling, so a later launch reads this order from the
                // cache and then shuffles it again.
                PreferenceHelper.SaveData(getApplicationContext(), tempDatas);
                mGoodMessagesCatAdapter.addAll(tempDatas);
                mGoodMessagesCatAdapter.notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();

            }

        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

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
