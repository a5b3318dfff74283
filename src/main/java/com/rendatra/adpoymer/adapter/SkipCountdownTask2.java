package com.rendatra.adpoymer.adapter;

/**
 * On the UI thread it shows the current seconds with the skip label, then lowers the count, and
 * ends the skip after the 0 tick. It needs skipView to have been set.
 */
public class SkipCountdownTask2 implements Runnable {
    public final CountdownTicker ticker;

    public SkipCountdownTask2(CountdownTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        BaiduAdapter.getSkipView(ticker.adapter).setText(BaiduAdapter.getCountdownSeconds(ticker.adapter) + " | 跳过");
        BaiduAdapter.decrementCountdown(ticker.adapter);
        if (BaiduAdapter.getCountdownSeconds(ticker.adapter) <= -1) {
            BaiduAdapter.endSkipOf(ticker.adapter);
        }
    }
}
