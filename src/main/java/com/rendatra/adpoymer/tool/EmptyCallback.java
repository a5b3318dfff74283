/*
 * A no-op Callback for openUrl calls that need no fallback.
 */
package com.rendatra.adpoymer.tool;

public final class EmptyCallback implements AdUtils.Callback {
    @Override
    public void onFinish() {
        // do nothing
    }
}
