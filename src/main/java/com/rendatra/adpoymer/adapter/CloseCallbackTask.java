/*
 * Runnable that reports an ad close, with an empty message, to a NativeAdAdapter's spreadListener,
 * which is set only for the "_open" scene.
 */
package com.rendatra.adpoymer.adapter;

public class CloseCallbackTask implements Runnable {
    public final NativeAdAdapter loader;

    public CloseCallbackTask(final NativeAdAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.spreadListener.onAdClose("");
    }
}
