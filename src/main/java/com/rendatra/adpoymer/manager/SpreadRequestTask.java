/*
 * Reports a spread failure at most once per stored flag. If the is_not_request_spread preference
 * is false, it posts a ListenerTimeoutTask for the key's listener on the Activity's UI thread. It
 * then sets the flag, so later runs do nothing.
 */
package com.rendatra.adpoymer.manager;

import android.app.Activity;
import android.content.Context;

import com.rendatra.adpoymer.interfaces.SpreadListener;
import com.rendatra.adpoymer.tool.PreferenceUtil;

public class SpreadRequestTask implements Runnable
{
    public final Context context;
    public final SpreadManager manager;
    public final String key;

    public SpreadRequestTask(SpreadManager manager, Context context, String key)
    {
        this.manager = manager;
        this.context = context;
        this.key = key;
    }

    @Override
    public void run()
    {
        // The context must be an Activity, or the cast below throws. The flag is written after the
        // task is posted.
        if (!PreferenceUtil.getBoolean2(context, "is_not_request_spread"))
        {
            SpreadListener listener = manager.spreadListenerList.get(key);
            ((Activity) context).runOnUiThread(new ListenerTimeoutTask(this, listener));
            PreferenceUtil.putBoolean2(context, "is_not_request_spread", true);
        }
    }
}
