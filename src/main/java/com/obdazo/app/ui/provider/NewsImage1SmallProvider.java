/*
 * Binds one news item to the small single-image row, used for view type 3. convert shows the first
 * shop image with rounded corners and a placeholder, the shop name as title, and the creation time
 * as a short date.
 */
package com.obdazo.app.ui.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.utils.GlideUtils;

import com.blankj.utilcode.util.TimeUtils;

public class NewsImage1SmallProvider extends BaseItemProvider<NewsData> {

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ly_news_1_small;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsData container) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        GlideUtils.loadRoundedCorners(container.getShop_img1(), ivPic, 4.0F, R.drawable.pic_default);
        helper.setText(R.id.title, container.getShop_name());
        // create_time is treated as epoch milliseconds and shown as month and day only, for
        // example 03月07日, with no year.
        String time=TimeUtils.millis2String(container.getCreate_time(),"MM月dd日");
        helper.setText(R.id.tvTime, time);
    }


    public NewsImage1SmallProvider setmType(int mType) {
        return this;
    }
}
