package com.obdazo.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obdazo.app.base.BaseApplication;

public class SystemUtil {
    private static final SystemUtil instance = new SystemUtil();

    public static SystemUtil getInstance() {
        return instance;
    }

    /**
     * Puts the text on the clipboard.
     */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
