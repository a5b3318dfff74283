package com.rendatra.adpoymer.interfaces;

/**
 * Events of one native ad bound to the caller's views.
 */
public interface NativeInfoListener {
    void onADExposed();

    void onADClicked();

    void onADError(String message);
}
