/*
 * Runnable that calls onAdDismiss("") on the listener AdEventRouter returns for host.owner.
 */
package com.rendatra.adpoymer.view;

public class DismissRunnable implements Runnable{

    public final ExitClickListener host;

    public DismissRunnable(ExitClickListener host){
        this.host = host;
    }

    @Override
    public void run() {
        AdEventRouter.getListener(host.owner).onAdDismiss("");
    }
}
