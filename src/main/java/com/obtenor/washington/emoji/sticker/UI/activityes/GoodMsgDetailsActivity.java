/*
 * Shows one chosen text above a two-column grid of images matched to it by prototype id, fetched
 * from a remote endpoint. onCreate reads the "PrototypeId", "Text" and "tital" extras that
 * GoodMessagesListActivity puts. Init shows the text, builds the adapter before starting the
 * request, and makes a tap on the text share it. The response handler maps the first element of
 * the JSON array with Gson and appends its images to tempDatas and to the adapter. Tapping an
 * image opens SendDataActivity with that image's link and the text.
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

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.emoji.sticker.UI.adapters.GoodMsgDetailsAdapter;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.GoodMsgDetailsModel;
import com.obtenor.washington.dirty.sticker.widgets.CustomTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;

public class GoodMsgDetailsActivity extends BaseActivity implements EmojiClickListener {

    Context mContext;
    RecyclerView recyclerviewEmojiCat;
    CustomTextView tv_txt_msg;
    private GridLayoutManager gridLayoutManager;
    private GoodMsgDetailsAdapter mGoodMsgDetailsAdapter;
    /**
     * These initial values are replaced in onCreate by the Intent extras.
     */
    String PrototypeId= "D7BEC7",TextMsg = "Text",tital = "";
    /**
     * The images are appended in response order without shuffling; onEmojiClick reads them by
     * adapter position, so the two lists must stay in step.
     */
    ArrayList<GoodMsgDetailsModel.Images> tempDatas = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_msg_deatsils);
        mContext = this.getApplicationContext();
        PrototypeId = getIntent().getStringExtra("PrototypeId");
        TextMsg = getIntent().getStringExtra("Text");
        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital,true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        recyclerviewEmojiCat.setHasFixedSize(true);
        tv_txt_msg = findViewById(R.id.tv_txt_msg);
        tv_txt_msg.setText(TextMsg);
        setAdapter();
        // setAdapter has to run first because the response handler fills mGoodMsgDetailsAdapter.
        getMatchingImages();
        tv_txt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the current TextMsg, which is the same string shown in the view.
                Utils.ShareText(getApplicationContext(),TextMsg);
            }
        });
        LoadAds loadAds = new LoadAds(getApplicationContext());
        AdView adView = findViewById(R.id.adView);
        loadAds.LoadBanner(adView);

    }

    private void setAdapter() {
        // Two columns, so the images appear side by side in pairs.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerviewEmojiCat.setLayoutManager(gridLayoutManager);
        mGoodMsgDetailsAdapter = new GoodMsgDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mGoodMsgDetailsAdapter);
        mGoodMsgDetailsAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        String value = tempDatas.get(position).getImageLink().toString();
        Log.e("TAG", "onEmojiClick: "+value );
        Intent mIntent = new Intent(getApplicationContext(),SendDataActivity.class);
        mIntent.putExtra("text",TextMsg);
        // SendDataActivity reads this value with getStringExtra("path") and checks it with new URL
        // before sharing.
        mIntent.putExtra("path",tempDatas.get(position).getImageLink());
        startActivity(mIntent);
    }
    public void getMatchingImages() {
        Log.e("TAG", "getMatchingImages: "+PrototypeId );
        // The prototype id becomes a path segment, and maxrank=8 is sent as a query parameter.
        String url = "http://api.cvd.io/popular/humourapp/matchingimages/prototypeids/"+PrototypeId+"?maxrank=8";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetMatchingImagesResponseHandler());
        // The dialog is shown after the request is queued; onFinish and the other callbacks then
        // hide it.
        showDialog();
    }
    public class GetMatchingImagesResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            Log.e("TAG", "onSuccess res "+res );
            try {
                // Expects a JSON array whose first element is the object to map; an empty array
                // throws at getString(0).
                JSONArray jsonArray = new JSONArray(res);
                String valueString = jsonArray.getString(0);

                Log.e("TAG", "onSuccess  valueString "+valueString );

                GoodMsgDetailsModel goodMsgDetailsModel = new Gson().fromJson(valueString,
                        GoodMsgDetailsModel.class);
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
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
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
}
