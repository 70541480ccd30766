/*
 * Shows a vertical list of daily ideas fetched as a JSON array over HTTP, and opens
 * SendDataActivity with an idea's text and image link when a row is tapped. onCreateView inflates
 * the layout and calls Initialize. Initialize attaches the adapter first and then starts
 * getDailyIdeas, but only when a connection is present. The response handler parses the array into
 * tempDatas, shuffles it and hands it to the adapter. Clicks read tempDatas by adapter position,
 * so both must keep the same order. generateNoteOnSD separately writes a text body to a file in a
 * Notes folder on external storage.
 */
package com.obtenor.washington.dirty.sticker.UI.fragments;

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
import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseFragment;
import com.obtenor.washington.dirty.sticker.UI.activityes.SendDataActivity;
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

public class DailyIdesFragment extends BaseFragment implements EmojiClickListener {

    RecyclerView recycler_daily_ideas;
    DailyIdeasAdapter dailyIdeasAdapter;
    /**
     * Filled only by the response handler; onEmojiClick indexes it with adapter positions.
     */
    ArrayList<DailyIdeasModel> tempDatas = new ArrayList<>();
    private Context mContext;
    private View rootView;

    /**
     * Builds the fragment with searchData stored in its arguments, under the key read from the
     * title string resource.
     */
    public static DailyIdesFragment setTital(String searchData) {
        DailyIdesFragment myFragment = new DailyIdesFragment();

        Bundle args = new Bundle();
        args.putString(MyAppApplication.getContext().getString(R.string.title), searchData);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_ideas, container, false);
        // Kept for the click handler and the response handler's error toast, both of which run
        // after this method has returned.
        mContext = getActivity();
        Initialize();
        return rootView;
    }

    private void Initialize() {
        recycler_daily_ideas = rootView.findViewById(R.id.recycler_daily_ideas);
        recycler_daily_ideas.setHasFixedSize(true);
        // The adapter exists before the request starts, so the response handler always has one to
        // fill.
        setAdapter();

        if (isInternetConnected())
            getDailyIdeas();
        else
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();

    }

    private void setAdapter() {

        recycler_daily_ideas.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dailyIdeasAdapter = new DailyIdeasAdapter(getActivity());
        recycler_daily_ideas.setAdapter(dailyIdeasAdapter);
        dailyIdeasAdapter.setClickListener(this);
    }

    @Override
    public void onEmojiClick(View view, int position) {

        Intent mIntent = new Intent(mContext, SendDataActivity.class);
        // position comes from the adapter and indexes tempDatas, which holds the same shuffled
        // items in the same order.
        mIntent.putExtra("text", tempDatas.get(position).getContent().toString());
        mIntent.putExtra("path", tempDatas.get(position).getImageLink().toString());
        startActivity(mIntent);
    }


    public void getDailyIdeas() {
        // The dialog shown here is hidden in onFinish, which the library calls after either
        // onSuccess or onFailure.
        showDialog();
        final String url = "http://api.cvd.io/popular/humourapp/IdeasOfTheDay/ByIntention?nbcards=30&deviceid=YOUR_DEVICE_ID&version=1";

        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 120000 ms is two minutes.
        client.setTimeout(120000);
        client.addHeader("Accept", "application/json");
        client.get(url, new GetDailyIdeasResponseHandler());
    }

    public class GetDailyIdeasResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFinish() {
            super.onFinish();
            hideDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            // Decodes the body with the platform default charset before JSON parsing.
            String res = new String(responseBody);
            try {

                final JSONArray jsonArray = new JSONArray(res);
                // Fails with a JSONException on an empty response array
                jsonArray.getString(0);
                tempDatas.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into JSON text and mapped onto DailyIdeasModel
                    // by Gson.
                    String value = jsonArray.get(i).toString();
                    DailyIdeasModel dailyIdeasModel = new Gson().fromJson(value, DailyIdeasModel.class);
                    // tempDatas was cleared above, so a second response replaces the first.
                    tempDatas.add(dailyIdeasModel);
                }
                Log.e("TAG", "onSuccess:size " + tempDatas.size());

                // Shuffling before addAll gives a new random order on each load, while tempDatas
                // and the adapter stay aligned.
                Collections.shuffle(tempDatas);
                dailyIdeasAdapter.addAll(tempDatas);
                dailyIdeasAdapter.notifyDataSetChanged();

                hideDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a JSON array, or an empty array, ends here with a toast.
                // tempDatas keeps its previous contents, because both throwing calls come before
                // clear.
                Toast.makeText(mContext, "something want to wrong please try again later", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request only hides the dialog: no message is shown and the list keeps its
            // previous contents.
            hideDialog();
        }
    }

    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            // Creates the Notes directory at the root of external storage on first use, including
            // any missing parent directories.
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // FileWriter without an append flag truncates the file, so an existing file with the
            // same name is overwritten.
            FileWriter writer = new FileWriter(gpxfile);
            try {
                writer.append(sBody);
                writer.flush();
            } finally {
                // Closing in finally releases the file even when the write throws.
                writer.close();
            }
            // The toast appears only after a successful write; an IOException is just printed.
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
}
