/*
 * Stand-in for the czxing library's scanner builder (me.devilsen.czxing.Scanner), which Maven Central
 * does not serve. The look settings (colours, border, scan line, flash light) have nothing to draw
 * on this host and are accepted as given; start() opens the stand-in scan screen with the title and
 * hands it the result delegate.
 */
package me.devilsen.czxing;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import me.devilsen.czxing.view.ScanActivity;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class Scanner {

    private final Context context;
    private String title;
    private ScanActivityDelegate.OnScanDelegate scanDelegate;

    private Scanner(Context context) {
        this.context = context;
    }

    public static Scanner with(Context context) {
        return new Scanner(context);
    }

    public Scanner setMaskColor(int color) { return this; }

    public Scanner setBorderColor(int color) { return this; }

    public Scanner setBorderSize(int size) { return this; }

    public Scanner setCornerColor(int color) { return this; }

    public Scanner setScanLineColors(List<Integer> colors) { return this; }

    public Scanner setScanMode(int mode) { return this; }

    public Scanner setTitle(String title) {
        this.title = title;
        return this;
    }

    public Scanner showAlbum(boolean show) { return this; }

    public Scanner setScanNoticeText(String text) { return this; }

    public Scanner setFlashLightOnText(String text) { return this; }

    public Scanner setFlashLightOffText(String text) { return this; }

    public Scanner setFlashLightOnDrawable(int drawable) { return this; }

    public Scanner setFlashLightOffDrawable(int drawable) { return this; }

    public Scanner setFlashLightInvisible() { return this; }

    public Scanner continuousScan() { return this; }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate delegate) {
        this.scanDelegate = delegate;
        return this;
    }

    public void start() {
        ScanActivityDelegate.getInstance().setScanResultDelegate(scanDelegate);
        Intent intent = new Intent(context, ScanActivity.class).putExtra(ScanActivity.EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
