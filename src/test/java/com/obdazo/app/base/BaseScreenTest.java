package com.obdazo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdazo.app.MainActivity;
import com.obdazo.app.R;
import com.obdazo.app.base.activity.BaseActivity;
import com.obdazo.app.ui.activity.IntegralTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The base screen (BaseActivity) as every screen of the app gets it: the status layouts around its
 * content, and the double-tap guard in front of its clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @Test
    public void statusLayoutsSwapWithTheContent() {
        IntegralTransferActivity screen = Robolectric.buildActivity(IntegralTransferActivity.class).setup().get();
        assertEquals(R.layout.activity_integral_transfer, screen.getCurrentlayoutId());

        screen.showEmptyData("暂无记录");
        assertEquals(R.layout.layout_status_empty, screen.getCurrentlayoutId());
        TextView tip = screen.findViewById(R.id.tv_status_empty_content);
        assertTrue(tip.isShown());
        assertEquals("暂无记录", tip.getText().toString());

        // online, an error shows the error layout; offline, the no-network layout
        screen.showError();
        assertEquals(R.layout.layout_status_error, screen.getCurrentlayoutId());
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.showError();
        assertEquals(R.layout.layout_status_networkerror, screen.getCurrentlayoutId());
        assertTrue(screen.findViewById(R.id.tv_set_network).isShown());
        assertFalse(tip.isShown());

        screen.showContent();
        assertEquals(R.layout.activity_integral_transfer, screen.getCurrentlayoutId());
        assertTrue(screen.findViewById(R.id.tv_centre_text).isShown());
    }

    @Test
    public void aSecondTapWithinTheWindowIsDropped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = main.rlMine;
        mine.performClick();
        assertEquals(MainActivity.PAGE_MINE, main.nsViewPager.getCurrentItem());

        main.nsViewPager.setCurrentItem(MainActivity.PAGE_HOME);
        mine.performClick();
        assertEquals(MainActivity.PAGE_HOME, main.nsViewPager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.MIN_CLICK_DELAY_TIME));
        mine.performClick();
        assertEquals(MainActivity.PAGE_MINE, main.nsViewPager.getCurrentItem());
    }
}
