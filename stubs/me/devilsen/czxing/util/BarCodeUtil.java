/*
 * Stand-in for the czxing library's helper (me.devilsen.czxing.util.BarCodeUtil), which Maven
 * Central does not serve. Only the member the app calls.
 */
package me.devilsen.czxing.util;

import android.content.Context;

public class BarCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
