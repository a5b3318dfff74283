/*
 * Runnable that sends the Application-to-Activity cast failure message to a video listener. The
 * manager reference it stores is never read.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.interfaces.VideoListener;

public class VideoActivityErrorTask implements Runnable
{
    public final VideoManager manager;
    public final VideoListener listener;

    public VideoActivityErrorTask(VideoManager manager, VideoListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
    }
}
