/*
 * Turns an ad request error into a failure report: onError drops the error text and posts
 * AcquireFailTask to the UI thread of the adapter's context, which must be an Activity or the cast
 * throws.
 */
package com.rendatra.adpoymer.adapter;

import android.app.Activity;

import com.rendatra.adpoymer.callback.AdErrorCallback;

public class AcquireErrorListener implements AdErrorCallback {

    public final FmobiAdapter adapter;

    public AcquireErrorListener(FmobiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(String error) {
        final Activity activity = (Activity) adapter.context;
        activity.runOnUiThread(new AcquireFailTask(this));
    }
}
