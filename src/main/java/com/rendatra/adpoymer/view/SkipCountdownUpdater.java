/*
 * UI-thread step that shows the remaining count with the skip label, then decrements the count. It
 * dismisses the host once the count drops below zero.
 */
package com.rendatra.adpoymer.view;

/**
 * 倒计时跳过UI效果类
 */
public class SkipCountdownUpdater implements Runnable {
    public final SkipCountdownStarter owner;

    public SkipCountdownUpdater(SkipCountdownStarter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InteractiveAdView.getCloseView(owner.host).setText(InteractiveAdView.getCountdown(owner.host) + " | 跳过");
        InteractiveAdView.decrementCountdown(owner.host);
        // For example, a count of 0 shows "0 | 跳过", drops to -1 and dismisses, so 0 is the last
        // number shown.
        if (InteractiveAdView.getCountdown(owner.host) <= -1) InteractiveAdView.invokeDismiss(owner.host);
    }
}
