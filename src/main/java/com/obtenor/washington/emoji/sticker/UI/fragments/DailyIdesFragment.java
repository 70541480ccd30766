/*
 * Fetches a JSON array of idea cards over HTTP, turns each element into a DailyIdeasModel with
 * Gson, shuffles them and hands them to a vertical RecyclerView adapter. Tapping a card opens
 * SendDataActivity with that card's text and image link. onCreateView must set rootView and
 * mContext before Initialize. Initialize builds the adapter before starting the request, because
 * the response handler writes straight into dailyIdeasAdapter. tempDatas is the shared list: the
 * handler fills it and onEmojiClick indexes it, so a clicked position maps to the card at that
 * index in the shuffled list.
 */
package com.obtenor.washington.emoji.sticker.UI.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obtenor.washington.dirty.sticker.MyAppApplication;
import com.obtenor.washington.emoji.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.emoji.sticker.UI.activityes.SendDataActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.DailyIdeasAdapter;
import com.obtenor.washington.dirty.sticker.UI.adapters.EmojiClickListener;
import com.obtenor.washington.dirty.sticker.models.DailyIdeasModel;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class DailyIdesFragment extends BaseFragment implements EmojiClickListener{

    @Override
    public void onEmojiClick(View view, int position) {
        // position indexes tempDatas, the same shuffled list given to the adapter. A null content
        // or image link makes toString() throw NullPointerException before the activity starts.
        Intent mIntent=new Intent(mContext, SendDataActivity.class);
        mIntent.putExtra("text",tempDatas.get(position).getContent().toString());
        mIntent.putExtra("path",tempDatas.get(position).getImageLink().toString());
        startActivity(mIntent);
    }

    /**
     * A static factory takes the place of a constructor with arguments. It stores searchData in
     * the arguments Bundle under the key from R.string.title, read through the application context
     * because the new fragment has no context yet.
     */
    public static DailyIdesFragment setTital(String searchData) {
        DailyIdesFragment fragment = new DailyIdesFragment();
        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Writes sBody to sFileName in a Notes folder under the external storage root, creating the
     * folder if needed. FileWriter without an append flag truncates, so an existing note of that
     * name is replaced. An IOException, including one caused by a folder mkdirs could not create,
     * is printed and the "Saved" toast is skipped.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if(!root.exists()) {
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
        } catch(IOException e) {
            e.printStackTrace();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_ideas, container, false);
        // Captured here because onEmojiClick and the error toast in the response handler use it
        // later.
        mContext = getActivity();
        Initialize();
        return rootView;
    }
    private Context mContext;
    private View rootView;
    RecyclerView recycler_daily_ideas;
    DailyIdeasAdapter dailyIdeasAdapter;
    ArrayList<DailyIdeasModel> tempDatas = new ArrayList<>();
    private void Initialize() {
        recycler_daily_ideas = rootView.findViewById(R.id.recycler_daily_ideas);
        recycler_daily_ideas.setHasFixedSize(true);
        setAdapter();
        // When offline, no request is made and the list stays empty until the view is created
        // again.
        if (isInternetConnected())
            getDailyIdeas();
        else
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
    }

    private void setAdapter() {
        recycler_daily_ideas.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        dailyIdeasAdapter=new DailyIdeasAdapter(getActivity());
        recycler_daily_ideas.setAdapter(dailyIdeasAdapter);
        dailyIdeasAdapter.setClickListener(this);
    }

    public void getDailyIdeas() {
        // The handler closes this dialog. onFinish calls hideDialog, and onSuccess and onFailure
        // do too, so hideDialog runs twice on those paths.
        showDialog();
        String url = "http://api.cvd.io/popular/humourapp/IdeasOfTheDay/ByIntention?nbcards=30&deviceid=YOUR_DEVICE_ID&version=1";
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds: 120 * 1000 = 120000, two minutes.
        client.setTimeout(120 * 1000);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetDailyIdeasResponseHandler());
    }
    /**
     * An inner, non-static class, so its callbacks can reach tempDatas, dailyIdeasAdapter,
     * mContext and hideDialog on the enclosing fragment.
     */
    public class GetDailyIdeasResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String res = new String(responseBody);
            try {
                JSONArray jsonArray = new JSONArray(res);
                // getString(0) throws JSONException on an empty array. An empty response therefore
                // shows the error toast, and tempDatas keeps its earlier items uncleared.
                jsonArray.getString(0);
                tempDatas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // toString() turns each element back into JSON text so Gson can map it onto
                    // DailyIdeasModel.
                    String obj = jsonArray.get(i).toString();
                    DailyIdeasModel dailyIdeasModel = new Gson().fromJson(obj, DailyIdeasModel.class);
                    // The list was cleared above, so another successful load replaces the earlier
                    // items.
                    tempDatas.add(dailyIdeasModel);
                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());
                // Shuffling gives a different card order on each load. Clicks stay matched because
                // onEmojiClick reads this same shuffled list.
                Collections.shuffle(tempDatas);
                dailyIdeasAdapter.addAll(tempDatas);
                dailyIdeasAdapter.notifyDataSetChanged();
                hideDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hideDialog();
        }
    }
}
