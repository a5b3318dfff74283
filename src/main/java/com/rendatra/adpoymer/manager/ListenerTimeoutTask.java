/*
 * Runnable that gives its spread listener a fixed failure message when run. It stores the owner
 * task but never reads it.
 */
package com.rendatra.adpoymer.manager;

import com.rendatra.adpoymer.interfaces.SpreadListener;

public class ListenerTimeoutTask implements Runnable
{
    public final SpreadRequestTask owner;
    public final SpreadListener listener;

    public ListenerTimeoutTask(SpreadRequestTask owner, SpreadListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.onAdFailed("\u8bf7\u6c42\u8d85\u65f6");
    }
}
