package com.obtenor.washington.dirty.sticker.extra;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtenor.washington.dirty.sticker.models.GoodMessagesCatModel;

import java.util.ArrayList;

/**
 * Keeps the fetched intentions list in the default preferences as JSON, under "RECIPIENTS_DATA".
 */
public class PreferenceHelper {

    public static final String RECIPIENTS_DATA = "RECIPIENTS_DATA";

    /**
     * Returns the stored text, or null when nothing is stored under the key.
     */
    public static String getFromUserDefaults(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void SaveData(Context context, ArrayList<GoodMessagesCatModel> datas) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(RECIPIENTS_DATA, new Gson().toJson(datas)).apply();
    }

    public static ArrayList<GoodMessagesCatModel> GetData(String data) {
        return new Gson().fromJson(data, new TypeToken<ArrayList<GoodMessagesCatModel>>() {
        }.getType());
    }
}
