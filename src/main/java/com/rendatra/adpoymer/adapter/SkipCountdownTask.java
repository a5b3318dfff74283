/*
 * One UI-thread countdown step for the splash skip button. It shows the loader's current count,
 * then decrements it, and stops the loader's timer once the count goes below zero.
 */
package com.rendatra.adpoymer.adapter;

public class SkipCountdownTask implements Runnable {

    public final SkipCountdownStarter starter;

    public SkipCountdownTask(SkipCountdownStarter skipCountdownStarter) {
        this.starter = skipCountdownStarter;
    }

    @Override
    public void run() {
        GdtAdLoader.getSkipView(starter.manager).setText(GdtAdLoader.getCountdown(starter.manager) + " | 跳过");
        // The text is set before the decrement. A start of 5 therefore shows 5, 4, 3, 2, 1, 0 over
        // six steps.
        GdtAdLoader.decrementCountdown(starter.manager);
        //倒计时结束时停止计时器
        if (GdtAdLoader.getCountdown(starter.manager) <= -1) {
            // The timer stops on the step that shows 0, after the count has dropped to -1.
            GdtAdLoader.stopTimer(starter.manager);
        }
    }

}
