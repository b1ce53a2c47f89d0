package com.zendaren.cannonsoundstest.free.util;

import android.util.Log;

import com.zendaren.cannonsoundstest.free.BuildConfig;

/**
 * Debug log that speaks only in debug builds.
 */
public class ALog {

    public static void d(String tag, String msg)
    {
        if (BuildConfig.DEBUG)
        {
            Log.d(tag, msg);
        }
    }
}
