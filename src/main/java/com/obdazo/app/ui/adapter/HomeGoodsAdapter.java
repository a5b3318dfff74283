/*
 * Fills item_goods_home rows with a Goods title, a price with a suffix, and an icon.
 */
package com.obdazo.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.Goods;
import com.obdazo.app.utils.GlideUtils;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public HomeGoodsAdapter(List<Goods> data) {
        super(R.layout.item_goods_home, data);

    }


    @Override
    public void convert(BaseViewHolder holder, Goods item) {
        holder.setText(R.id.tvName, item.getTitle());
        // The price gets a suffix from the string resource text_mine_jifen, looked up through
        // StringUtils each time a row is bound. RecommendGoodsAdapter shows the same price without
        // it.
        holder.setText(R.id.tvPrice, item.getConversion_price() + StringUtils.getString(R.string.text_mine_jifen));
        ImageView imageView = holder.getView(R.id.ivPic);
        // pic_default is passed to GlideUtils as the fallback drawable.
        GlideUtils.loadImageView(item.getIcon(), imageView, R.drawable.pic_default);
    }
}
