package com.rendatra.adpoymer.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking image fetch (call off the main thread) and a cheap blur.
 */
public class BitmapDecoder {
    public static Bitmap decode(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.error("decode " + url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Blurs by scaling down by the radius and back up with filtering. */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        int w = Math.max(1, (int) (bitmap.getWidth() / radius));
        int h = Math.max(1, (int) (bitmap.getHeight() / radius));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
