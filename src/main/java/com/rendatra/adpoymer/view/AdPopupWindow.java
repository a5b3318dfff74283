package com.rendatra.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over an ad, wrapping its content's height.
 */
public class AdPopupWindow extends PopupWindow {
    public AdPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }
}
