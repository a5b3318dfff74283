/*
 * Gives the video listener registered under key the response message with a fixed suffix appended.
 * run throws NullPointerException when no listener is registered for the key or adData is null.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.model.ConfigResponse;

public class VideoConfigErrorTask implements Runnable
{
    public final VideoManager manager;
    public final String key;
    public final ConfigResponse adData;

    public VideoConfigErrorTask(VideoManager manager, String key, ConfigResponse adData)
    {
        this.manager = manager;
        this.key = key;
        this.adData = adData;
    }

    @Override
    public void run()
    {
        manager.videoListenerList.get(this.key).onAdFailed(adData.getMessage()  + ",\u8bf7\u68c0\u67e5key\u662f\u5426\u914d\u7f6e\u6b63\u786e");
    }
}
