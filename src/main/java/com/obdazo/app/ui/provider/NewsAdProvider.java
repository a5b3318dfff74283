package com.obdazo.app.ui.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.NewsData;

/**
 * The ad rows (type 4) of the merchant list: shows the native ad view the row carries, if it has
 * one yet.
 */
public class NewsAdProvider extends BaseItemProvider<NewsData> {

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ly_news_ad;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsData container) {
        FrameLayout flAd = helper.getView(R.id.flAd);
        flAd.removeAllViews();
        View adView = container.getAdView();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            flAd.addView(adView);
        }
    }
}
