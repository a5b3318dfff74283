/*
 * Video media listener for a FeedAdHost that acts only on errors. It passes the SDK's error
 * message to the host listener as an ad failure, and every other playback event is ignored.
 */
package com.rendatra.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class VideoErrorListener implements NativeADMediaListener {
    public final FeedAdHost owner;

    public VideoErrorListener(FeedAdHost owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoError(AdError adError) {
        // Unlike native ad errors in NativeAdEventAdapter, video errors send no report, only the
        // listener failure.
        FeedAdHost.getListener(owner).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onVideoLoaded(int i) {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoStop() {

    }
}
