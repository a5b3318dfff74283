/*
 * Runnable that decodes the FeedAdHost image URL into a Bitmap and hands it to the host's handler
 * as a message with what set to 0.
 */
package com.rendatra.adpoymer.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.rendatra.adpoymer.tool.BitmapDecoder;

public class BitmapLoader implements Runnable {
    public final FeedAdHost owner;

    public BitmapLoader(FeedAdHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Bitmap bmp = BitmapDecoder.decode(FeedAdHost.getImageUrl(owner));
        // Message.obtain takes a message from the shared pool rather than allocating a new one.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = bmp;
        // Sending through the handler lets the bitmap be used on the handler's own thread rather
        // than the thread that ran the decode.
        owner.handler.sendMessage(msg);
    }
}
