/*
 * Runnable that reads comma-separated widths and heights from the FeedAdHost ad config and stores
 * them on the host as string arrays. Each value falls back to two zeros when the config string is
 * empty.
 */
package com.rendatra.adpoymer.view;

import com.qq.e.comm.util.StringUtil;

public class DimensionParser implements Runnable {
    public final FeedAdHost owner;

    public DimensionParser(FeedAdHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (!StringUtil.isEmpty(FeedAdHost.getAdConfig(owner).getWidths())) {
                FeedAdHost.setWidths(owner, FeedAdHost.getAdConfig(owner).getWidths().split(","));
            } else {
                // An empty widths string becomes the array {"0", "0"}.
                FeedAdHost.setWidths(owner, "0,0".split(","));
            }
            if (!StringUtil.isEmpty(FeedAdHost.getAdConfig(owner).getHeights())) {
                FeedAdHost.setHeights(owner, FeedAdHost.getAdConfig(owner).getHeights().split(","));
            } else {
                FeedAdHost.setHeights(owner, "0,0".split(","));
            }
            // The widths just stored are then replaced by the host's default size, so only the
            // heights parsed from the config remain after this run.
            FeedAdHost.setWidths(owner, FeedAdHost.getDefaultSize(owner));
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the values already set on the host stay
            // as they are.
            e.printStackTrace();
        }
    }
}
