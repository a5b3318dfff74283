package com.rendatra.adpoymer.tool;

import android.content.Context;
import android.util.Log;

/**
 * Records the exceptions the library catches.
 */
public class ErrorReporter {
    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void report(Exception e) {
        Log.e("Adpoymer", "caught", e);
    }
}
