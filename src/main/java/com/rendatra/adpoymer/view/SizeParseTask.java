package com.rendatra.adpoymer.view;

import com.qq.e.comm.util.StringUtil;

/***
 * 大小参数解析
 */
public class SizeParseTask implements Runnable {
    public final BannerView2 carousel;

    public SizeParseTask(BannerView2 carousel) {
        this.carousel = carousel;
    }

    @Override
    public void run() {
        try {
            // Margins are comma-separated, so "8,12" yields ["8","12"]. An empty value falls back
            // to two zeros.
            if (!StringUtil.isEmpty(BannerView2.getAdData(carousel).getUhgData())) {
                BannerView2.setTopMargins(carousel, BannerView2.getAdData(carousel).getUhgData().split(","));
            } else {
                BannerView2.setTopMargins(carousel, "0,0".split(","));
            }
            if (!StringUtil.isEmpty(BannerView2.getAdData(carousel).getDhgData())) {
                BannerView2.setBottomMargins(carousel, BannerView2.getAdData(carousel).getDhgData().split(","));
            } else {
                BannerView2.setBottomMargins(carousel, "0,0".split(","));
            }
            // Popups are shown only after both margin arrays are set; any exception before this
            // point, such as null ad data, skips them.
            BannerView2.invokeShowPopups(carousel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
