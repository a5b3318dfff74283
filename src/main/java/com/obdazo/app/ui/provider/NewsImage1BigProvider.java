/*
 * Binds one news item to the large single-image row for a multi-type list adapter, which uses this
 * provider for items of view type 2. convert shows the item's first shop image with rounded
 * corners (radius value 4, pic_default as placeholder) and puts the shop name in the title.
 */
package com.obdazo.app.ui.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.utils.GlideUtils;

public class NewsImage1BigProvider extends BaseItemProvider<NewsData> {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ly_news_1_big;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsData container) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        GlideUtils.loadRoundedCorners(container.getShop_img1(), ivPic, 4.0F, R.drawable.pic_default);
        helper.setText(R.id.title, container.getShop_name());
    }


    public NewsImage1BigProvider setmType(int mType) {
        return this;
    }
}
