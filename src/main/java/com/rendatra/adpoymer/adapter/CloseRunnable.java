/*
 * When run, tells the owning BaiduAdapter's spreadListener that the splash ad closed, with an
 * empty message.
 */
package com.rendatra.adpoymer.adapter;

public class CloseRunnable implements Runnable {
    public final BaiduAdapter owner;

    public CloseRunnable(BaiduAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.spreadListener.onAdClose("");
    }

}
