package com.rendatra.adpoymer.callback;

/**
 * The body of a successful request.
 */
public interface AdResponseCallback {
    void onResponse(String result);
}
