/*
 * Shows a list of strings as rounded pictures in item_news_pic rows, each string being the image
 * source.
 */
package com.obdazo.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class NewsPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsPicAdapter(List<String> items) {
        super(R.layout.item_news_pic, items);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        // The string item goes straight to GlideUtils as the image source, with pic_default as the
        // fallback.
        GlideUtils.loadRoundedCorners(item, ivPic, 4.0F, R.drawable.pic_default);
    }
}
