/*
 * Shows one emoji image with a list of matching captions, and lets the user share the image or
 * pick a caption to send. onCreate reads the image name, a relative path and the title from the
 * intent and builds the full image address. Init then loads the image and requests captions keyed
 * by the image name. The first element of the response array is parsed with Gson into
 * EmojiDetailsModel, whose texts fill both tempDatas and the adapter. A tap passes that caption
 * and the image address to SendDataActivity, and the share button sends the bitmap the image view
 * currently holds.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.Advertize.LoadAds;
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiDetailsAdapter;
import com.obtenor.washington.dirty.sticker.extra.Utils;
import com.obtenor.washington.dirty.sticker.models.EmojiDetailsModel;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiDetailsActivity extends BaseActivity implements EmojiClickListener {

    private EmojiDetailsAdapter mEmojiDetailsAdapter;
    RecyclerView recyclerviewEmojiCat;

    Context mContext;
    EmojiDetailsModel emojiDetailsModel;
    /**
     * Replaced in onCreate by the ImageName extra and used only to key the caption request.
     */
    public String ImageName = "000018292730.jpg";
    String path = "";

    LinearLayout lin_snedphoto;
    ImageView iv_emoji;
    String tital = "";

    ArrayList<EmojiDetailsModel.Texts> tempDatas = new ArrayList<EmojiDetailsModel.Texts>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_details);
        mContext = EmojiDetailsActivity.this;
        ImageName = getIntent().getStringExtra("ImageName");
        // The Path extra is a relative path such as "x/y.png", joined to a fixed host. The result
        // is the address used for loading, sharing and SendDataActivity.
        path = "http://az767698.vo.msecnd.net/" + getIntent().getStringExtra("Path");
        Log.e("TAG", "onCreate: " + path);

        tital = getIntent().getStringExtra("tital");
        setToolbarData(tital, true);
        Init();
    }

    private void Init() {
        recyclerviewEmojiCat = findViewById(R.id.recycler_emojicat);
        lin_snedphoto = findViewById(R.id.lin_snedphoto);
        iv_emoji = findViewById(R.id.iv_emoji);
        SpinKitView progress = findViewById(R.id.spin_kit);
        Utils.LoadImage(mContext, path, iv_emoji, progress);
        setAdapter();

        if (isInternetConnected()) {
            getAfterEmoji();
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        lin_snedphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A malformed path makes new URL throw MalformedURLException, which is an
                    // IOException, so the share is skipped and the exception printed.
                    URL url = new URL(path);

                    // An ad is requested on every share tap, before the drawable is checked.
                    LoadAds loadAds = new LoadAds(getApplicationContext());
                    loadAds.AdGoogleLoard();
                    // Nothing is shared until the image has loaded into iv_emoji as a BitmapDrawable.
                    if (!(iv_emoji.getDrawable() instanceof BitmapDrawable)) {
                        return;
                    }
                    Bitmap bmp = ((BitmapDrawable) iv_emoji.getDrawable()).getBitmap();
                    Utils.ShareImageBitmapWP(mContext, bmp);
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewEmojiCat.setLayoutManager(llm);
        mEmojiDetailsAdapter = new EmojiDetailsAdapter(getApplicationContext());
        recyclerviewEmojiCat.setAdapter(mEmojiDetailsAdapter);
        mEmojiDetailsAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {
        Intent mIntent = new Intent(getApplicationContext(), SendDataActivity.class);
        // The caption comes from tempDatas at the tapped position, so tempDatas must keep the
        // adapter's order.
        mIntent.putExtra("text", tempDatas.get(position).getText().getContent().toString());
        mIntent.putExtra("path", path);
        startActivity(mIntent);
    }

    public void getAfterEmoji() {

        // The caption request is keyed only by the image name taken from the intent.
        String url = "http://api.cvd.io/popular/humourapp/matchingtexts/image/" + ImageName + "?maxrank=16";
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json; charset=utf-8");
        client.get(url, new GetAfterEmojiCatResponseHandler());
        showDialog();
    }

    public class GetAfterEmojiCatResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            // hideDialog ignores a dialog that is already gone, so this call and the ones in
            // onSuccess can both run.
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String res = new String(responseBody);
            Log.e("TAG", "onSuccess:>>??? " + res);

            try {
                JSONArray jsonArray = new JSONArray(res);
                // Only the first array element is parsed; an empty array throws JSONException and
                // shows the toast.
                String valueString = jsonArray.getString(0);

                Gson gson = new Gson();
                emojiDetailsModel = gson.fromJson(valueString, EmojiDetailsModel.class);

                Log.e("TAG", "onSuccess: " + emojiDetailsModel.getTexts().size());
                // Captions are appended to tempDatas and the whole list goes to the adapter, which
                // keeps positions aligned for onEmojiClick.
                tempDatas.addAll(emojiDetailsModel.getTexts());

                mEmojiDetailsAdapter.addAll(tempDatas);
                mEmojiDetailsAdapter.notifyDataSetChanged();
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
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Writes sBody as a text file named sFileName in a Notes folder at the root of external
     * storage, creating the folder first. An IOException is printed and the Saved toast is
     * skipped.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // FileWriter replaces any existing file with that name.
            FileWriter writer = new FileWriter(gpxfile);
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                // close runs even when append or flush throws.
                writer.close();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
