/*
 * Behaves exactly like VideoActivityErrorTask: it sends the same cast-failure message to its
 * listener and never reads the stored manager.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.interfaces.VideoListener;

public class VideoActivityErrorTask2 implements Runnable
{
    public final VideoManager manager;
    public final VideoListener listener;

    public VideoActivityErrorTask2(VideoManager manager, VideoListener listener)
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
