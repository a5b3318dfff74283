package com.rendatra.adpoymer.tool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image off the main thread and answers on it.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageLoadCallback {
        void onSuccess(Drawable drawable);

        void onFailure(Exception e);
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String url, final ImageLoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            handler.post(new Runnable() {
                public void run() {
                    callback.onFailure(new IOException("no image url"));
                }
            });
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = BitmapDecoder.decode(url);
                handler.post(new Runnable() {
                    public void run() {
                        if (bitmap == null) {
                            callback.onFailure(new IOException("cannot load " + url));
                        } else {
                            callback.onSuccess(new BitmapDrawable(null, bitmap));
                        }
                    }
                });
            }
        });
    }
}
