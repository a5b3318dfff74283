package com.rendatra.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * The interstitial's close button: a press outside the centre band counts as a click on the
 * current ad, any other press closes.
 */
public class BannerTouchListener3 implements View.OnTouchListener {
    public final InsertAdDialog dialog;

    public BannerTouchListener3(InsertAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int index = InsertAdDialog.getViewPager(dialog).getCurrentItem() % InsertAdDialog.getAds(dialog).size();
            if (AdReporter.checkSwipeOut(InsertAdDialog.getContext(dialog), event.getX(), view.getWidth(), InsertAdDialog.getAdConfig(dialog), null)) {
                InsertAdDialog.handleClick(dialog, InsertAdDialog.getAds(dialog).get(index), view);
            } else {
                InsertAdDialog.getPopupWindow(dialog).dismiss();
                dialog.pauseRotation();
                InsertAdDialog.getListener(dialog).onAdDismiss("");
            }
        }
        return true;
    }
}
