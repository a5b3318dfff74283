package com.obdazo.app.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The plain dialog that BaseDialog wraps, built with a theme.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
