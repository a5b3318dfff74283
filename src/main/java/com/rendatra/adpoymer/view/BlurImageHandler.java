/*
 * Blurs a bitmap sent as message 0 and sets the result as the background of the host's background
 * holder view. The blur radius is 20. Other message codes are ignored, and any exception is
 * printed and dropped.
 */
package com.rendatra.adpoymer.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.rendatra.adpoymer.tool.BitmapDecoder;

/**
 * @description 模糊处理
 */
public class BlurImageHandler extends Handler {
    public final FeedAdHost outer;

    public BlurImageHandler(FeedAdHost outer) {
        this.outer = outer;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // msg.obj must be a Bitmap; anything else throws ClassCastException, which the
                    // catch below absorbs.
                    Bitmap bmBg = BitmapDecoder.blur(FeedAdHost.getContext(outer), (Bitmap) msg.obj,
                            20f);
                    BitmapDrawable bmpDw = new BitmapDrawable(bmBg);
                    // Handling a message runs on the handler's thread, so it must be the UI thread
                    // for this view update to be allowed.
                    outer.backgroundHolder.view.setBackground(bmpDw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
