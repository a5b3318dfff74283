package com.obdazo.app.view.statuslayout;

public interface OnSetNetworkListener {
    void oNSetNetwork();
}
