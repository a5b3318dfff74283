/*
 * Binds Goods to item_goods_recommend cells with a title, a price and an icon.
 */
package com.obdazo.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.Goods;
import com.obdazo.app.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public RecommendGoodsAdapter(List<Goods> data) {
        super(R.layout.item_goods_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Goods item) {
        holder.setText(R.id.tvName, item.getTitle());
        // The price is set exactly as returned, with no unit suffix, unlike in HomeGoodsAdapter,
        // which appends one.
        holder.setText(R.id.tvPrice, item.getConversion_price());
        ImageView imageView = holder.getView(R.id.ivPic);
        // pic_default is passed to GlideUtils as the fallback drawable.
        GlideUtils.loadImageView(item.getIcon(), imageView, R.drawable.pic_default);
    }
}
