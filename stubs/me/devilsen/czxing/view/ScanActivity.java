/*
 * Stand-in for the czxing library's scan screen (me.devilsen.czxing.view.ScanActivity), which Maven
 * Central does not serve. The camera is a device this host lacks: the frame it would see is the image
 * file named by the system property "czxing.camera.frame". The screen decodes that frame with zxing
 * core and hands a QR code's text to the caller's delegate; without a readable code it stays open.
 */
package me.devilsen.czxing.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.devilsen.czxing.code.BarcodeFormat;

public class ScanActivity extends Activity {

    public static final String EXTRA_TITLE = "czxing.title";
    public static final String CAMERA_FRAME = "czxing.camera.frame";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap bitmap = frame(System.getProperty(CAMERA_FRAME));
        String text = bitmap == null ? null : decode(bitmap);
        ScanActivityDelegate.OnScanDelegate delegate = ScanActivityDelegate.getInstance().getScanDelegate();
        if (text != null && delegate != null) {
            delegate.onScanResult(this, text, BarcodeFormat.QR_CODE);
        }
    }

    /** The camera's frame: the image file at path, or null. */
    static Bitmap frame(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        } catch (IOException e) {
            return null;
        }
    }

    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
