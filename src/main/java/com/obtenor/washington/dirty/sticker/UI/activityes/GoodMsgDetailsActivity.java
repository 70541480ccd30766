/*
 * Shows one chosen text message above a two-column grid of matching images and opens the share
 * screen when an image is tapped. onCreate reads the prototype id, text and title from the Intent
 * built by GoodMessagesListActivity; Init shows the text, builds the adapter, starts the image
 * request and loads a banner ad. The response handler parses the first element of the returned
 * JSON array into a GoodMsgDetailsModel and appends its images to tempDatas, which the adapter
 * then displays. Tapping the message text passes it to Utils.ShareText.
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
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.UI.adapters.GoodMsgDetailsAdapter;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.GoodMsgDetailsModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class GoodMsgDetailsActivity extends BaseActivity implements EmojiClickListener {
    Context mContext;
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerviewEmojiCat;
    CustomTextView tv_txt_msg;
    private GoodMsgDetailsAdapter mGoodMsgDetailsAdapter;

    /**
     * Default id, replaced in onCreate by the PrototypeId extra.
     */
    String PrototypeId = "D7BEC7";
    String TextMsg = "Text";
    String tital = "";

    /**
     * Images in response order; onEmojiClick indexes into this list by adapter position.
     */
    ArrayList<GoodMsgDetailsModel.Images> tempDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_msg_deatsils);
        mContext = getApplicationContext();
        PrototypeId = getIntent().getStringExtra("PrototypeId");
        TextMsg = getIntent().getStringExtra("Text");
        // Lowercase "tital" matches the key GoodMessagesListActivity puts, not the "Tital" key
        // that screen itself reads.
        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size, so it can skip re-measuring the container.
        recyclerviewEmojiCat.setHasFixedSize(true);
        tv_txt_msg = findViewById(R.id.tv_txt_msg);
        tv_txt_msg.setText(TextMsg);
        // setAdapter runs before getMatchingImages, so the response handler finds
        // mGoodMsgDetailsAdapter already created.
        setAdapter();
        getMatchingImages();
        tv_txt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShareText(getApplicationContext(),TextMsg);
            }
        });

        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);
    }

    private void setAdapter() {
        // A span count of 2 lays the images out in two columns.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mGoodMsgDetailsAdapter = new GoodMsgDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mGoodMsgDetailsAdapter);
        mGoodMsgDetailsAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        // value is only logged; the image link itself goes to SendDataActivity as the path extra,
        // and that screen loads it and shares it with the text.
        String value = tempDatas.get(position).getImageLink().toString();
        Log.e("TAG", "onEmojiClick: " + value);
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        mIntent.putExtra("text", TextMsg);
        mIntent.putExtra("path", tempDatas.get(position).getImageLink());
        startActivity(mIntent);

    }


    public void getMatchingImages() {
        Log.e("TAG", "getMatchingImages: " + PrototypeId);
        // The prototype id is the last path segment, and the maxrank query parameter is fixed at
        // 8.
        String url = "http://api.cvd.io/popular/humourapp/matchingimages/prototypeids/" + PrototypeId + "?maxrank=8";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(2 * 60000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetMatchingImagesResponseHandler());
        // The dialog is shown after the request is queued; the client delivers its callbacks
        // later, so hideDialog in onFinish still closes it.
        showDialog();
    }


    public class GetMatchingImagesResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish runs after either outcome, so the dialog never stays open after the request
            // ends.
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess res " + res);
            try {
                JSONArray jsonArray = new JSONArray(res);
                String valueString = jsonArray.getString(0);
                Log.e("TAG", "onSuccess  valueString " + valueString);
                // Only the first array element is parsed, and it must be JSON text matching
                // GoodMsgDetailsModel.
                GoodMsgDetailsModel goodMsgDetailsModel = new Gson().fromJson(valueString, GoodMsgDetailsModel.class);
                tempDatas.addAll(goodMsgDetailsModel.getImages());
                mGoodMsgDetailsAdapter.addAll(tempDatas);
                mGoodMsgDetailsAdapter.notifyDataSetChanged();
                hideDialog();

            } catch (Exception e) {
                e.printStackTrace();
                hideDialog();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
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
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
