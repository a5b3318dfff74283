/*
 * Stand-in for BGAQRCode's helper (cn.bingoogolapple.qrcode.core.BGAQRCodeUtil), which Maven Central
 * does not serve. Only the member the app calls.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
