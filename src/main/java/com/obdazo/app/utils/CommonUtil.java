package com.obdazo.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

/**
 * AppUtils under the name some screens use (loadBitmapFromView, saveBitmap2File, multiply), plus
 * the two helpers only they call.
 */
public class CommonUtil extends AppUtils {

    /**
     * The text of an input, trimmed.
     */
    public static String trimEdit(TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The app's version name, "" when the package can't be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
