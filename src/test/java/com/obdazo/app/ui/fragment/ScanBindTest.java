package com.obdazo.app.ui.fragment;

import static com.obdazo.app.ui.activity.ScreensTestSupport.await;
import static com.obdazo.app.ui.activity.ScreensTestSupport.call;
import static com.obdazo.app.ui.activity.ScreensTestSupport.lastAppDialog;
import static com.obdazo.app.ui.activity.ScreensTestSupport.loginAs;
import static com.obdazo.app.ui.activity.ScreensTestSupport.newUser;
import static com.obdazo.app.ui.activity.ScreensTestSupport.next;
import static com.obdazo.app.ui.activity.ScreensTestSupport.resetSingletons;
import static com.obdazo.app.ui.activity.ScreensTestSupport.server;
import static com.obdazo.app.ui.activity.ScreensTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.db.bean.UserEntity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import me.devilsen.czxing.view.ScanActivity;

/**
 * Binding an invitation code by scanning its QR code from the home tab (the scanner's
 * camera is the image file named by czxing.camera.frame).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanBindTest {

    @Test
    public void scanningAnInvitationQrCodeBindsTheInviter() throws Exception {
        server();
        resetSingletons();
        String inviterPhone = newUser();
        UserEntity inviter = loginAs(inviterPhone);
        // 13800000004 is the seeded account without an inviter
        loginAs("13800000004");

        BitMatrix matrix = new QRCodeWriter().encode(inviter.getUsercode(), BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                qr.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File frame = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(ScanActivity.CAMERA_FRAME, frame.getPath());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main.mHomepageMainFragment.ivScan);
            ScanActivity scan = next(main, ScanActivity.class);
            assertTrue(scan.isFinishing());
            await(() -> lastAppDialog() != null);
            Dialog dialog = lastAppDialog();
            assertEquals("绑定成功", ((TextView) dialog.findViewById(R.id.remind_content)).getText().toString());
        } finally {
            System.clearProperty(ScanActivity.CAMERA_FRAME);
        }
        JSONArray team = new JSONArray(call("/v1/extension", "authorization", inviter.getAuthorization(), "type", "0", "page", "1", "size", "10"));
        assertEquals(1, team.length());
        assertEquals("13800000004", team.getJSONObject(0).getString("mobile"));
    }
}
