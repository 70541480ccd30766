package com.obtenor.washington.dirty.sticker;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own, such as the fragments'
 * setTital factories.
 */
public class MyAppApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
