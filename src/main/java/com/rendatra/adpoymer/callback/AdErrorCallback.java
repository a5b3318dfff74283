package com.rendatra.adpoymer.callback;

/**
 * A failed request.
 */
public interface AdErrorCallback {
    void onError(String message);
}
