// Stand-in for SimpleCropView's logger (com.isseiaoki:simplecropview), which no registry here
// serves: writes to the Android log under the library's tag.
package com.isseiaoki.simplecropview.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "SimpleCropView";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
