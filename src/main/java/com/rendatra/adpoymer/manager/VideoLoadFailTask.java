/*
 * Sends a fixed failure message to the video listener stored under key, and throws if none is
 * registered.
 */
package com.rendatra.adpoymer.manager;

public class VideoLoadFailTask implements Runnable
{
    public final VideoManager manager;
    public final String key;

    public VideoLoadFailTask(VideoManager manager, String key)
    {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run()
    {
        manager.videoListenerList.get(this.key).onAdFailed("\u52a0\u8f7d\u5931\u8d25");
    }
}
