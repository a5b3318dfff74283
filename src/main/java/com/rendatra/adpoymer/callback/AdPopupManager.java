package com.rendatra.adpoymer.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rendatra.adpoymer.model.ConfigResponse;
import com.rendatra.adpoymer.view.AdPopupWindow;

/**
 * The "touch click" popup: a bar under an exposed ad, shown after the item's touchClickTimes ms,
 * whose tap counts as a tap on the ad.
 */
public class AdPopupManager {
    private static AdPopupManager instance;
    private Context context;

    public static synchronized AdPopupManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdPopupManager();
        }
        return instance;
    }

    /** Keeps the application context the popups are built in. */
    public void loadConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showPopup(Object adObject, final Context context, ConfigResponse.AdConfigItem item, String source, final View adView) {
        adView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adView.getWindowToken() == null) {
                    return;
                }
                final AdPopupWindow popup = new AdPopupWindow(context);
                TextView bar = new TextView(context);
                bar.setText("点击查看详情");
                bar.setTextColor(Color.WHITE);
                bar.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
                bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        adView.performClick();
                    }
                });
                popup.setContentView(bar);
                popup.setWidth(adView.getWidth());
                popup.showAsDropDown(adView);
            }
        }, item.getTouchClickTimes());
    }
}
