// Stand-in for the Tencent GDT SDK (com.qq.e): window events of a native ad container.
package com.qq.e.ads.nativ.widget;

import android.view.MotionEvent;

public interface ViewStatusListener {
    void onAttachToWindow();

    void onDetachFromWindow();

    void onWindowFocusChanged(boolean hasFocus);

    void onWindowVisibilityChanged(int visibility);

    void onDispatchTouchEvent(MotionEvent event);
}
