/*
 * Stand-in for the czxing library's scan delegate (me.devilsen.czxing.view.ScanActivityDelegate),
 * which Maven Central does not serve: it holds the caller's result listener for the scan screen.
 */
package me.devilsen.czxing.view;

import android.app.Activity;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanActivityDelegate {

    private static final ScanActivityDelegate INSTANCE = new ScanActivityDelegate();

    private OnScanDelegate scanDelegate;

    public static ScanActivityDelegate getInstance() {
        return INSTANCE;
    }

    public void setScanResultDelegate(OnScanDelegate delegate) {
        scanDelegate = delegate;
    }

    public OnScanDelegate getScanDelegate() {
        return scanDelegate;
    }

    public interface OnScanDelegate {
        void onScanResult(Activity activity, String result, BarcodeFormat format);
    }
}
