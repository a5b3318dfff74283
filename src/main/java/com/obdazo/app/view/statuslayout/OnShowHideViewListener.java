package com.obdazo.app.view.statuslayout;

import android.view.View;

public interface OnShowHideViewListener {
    void onShowView(View view, int id);

    void onHideView(View view, int id);
}
