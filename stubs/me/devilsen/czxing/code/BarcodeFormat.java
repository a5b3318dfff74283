/*
 * Stand-in for the czxing library's barcode format (me.devilsen.czxing.code.BarcodeFormat), which
 * Maven Central does not serve. The stand-in scanner reads QR codes only.
 */
package me.devilsen.czxing.code;

public enum BarcodeFormat {
    QR_CODE
}
