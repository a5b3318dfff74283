package com.rendatra.adpoymer.view;

import android.view.View;

import com.rendatra.adpoymer.model.falcon.FalEntry;

/***
 * 图片点击
 */
public class CreativeClickListener2 implements View.OnClickListener {
    public final BannerView.BannerPagerAdapter holder;
    public final int position;

    public CreativeClickListener2(BannerView.BannerPagerAdapter bannerPagerAdapter, int index) {
        this.holder = bannerPagerAdapter;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at construction. The list must hold a CreativeBean at that index,
        // or the get or the cast throws.
        BannerView.dispatchClick(holder.banner,
                (FalEntry.DataBean.AdspaceBean.CreativeBean) BannerView.getCreatives(holder.banner).get(position));
    }
}
