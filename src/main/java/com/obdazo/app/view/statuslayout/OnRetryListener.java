package com.obdazo.app.view.statuslayout;

public interface OnRetryListener {
    void onRetry();
}
