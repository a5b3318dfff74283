/*
 * UI-thread step posted by SpreadAdBinder after the picture is set. It tells the host listener an
 * ad was received, then adds the host root view into the container.
 */
package com.rendatra.adpoymer.view;

import com.rendatra.adpoymer.tool.Logger;

/**
 * 启动广告装载执行体
 */
public class SplashImageAttacher implements Runnable {
    public final SpreadAdBinder holder;

    public SplashImageAttacher(SpreadAdBinder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {    //将图片添加进入广告容器中
        // Exceptions are logged and not rethrown. For example, addView throws if the root view
        // already has a parent. The listener may then have been told of receipt even though the
        // view was not added.
        try {
            InteractiveAdView.getListener(holder.host).onAdReceived("");
            InteractiveAdView.getContainer(holder.host).addView(InteractiveAdView.getRootView(holder.host));
        } catch (Exception e) {
            Logger.log("loadbitmap addView splashimg exception " + e);
        }
    }
}
