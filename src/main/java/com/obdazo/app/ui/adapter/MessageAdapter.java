/*
 * Binds Message items to item_message rows that show a rounded cover image, a title and a creation
 * time.
 */
package com.obdazo.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.Message;
import com.obdazo.app.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageAdapter(List<Message> data) {
        super(R.layout.item_message, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Message item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        // A radius of 4.0F is passed for the rounded corners, and pic_default as the fallback
        // drawable; GlideUtils decides what unit the radius is in.
        GlideUtils.loadRoundedCorners(item.getCover_img(), ivPic, 4.0F, R.drawable.pic_default);
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.tvTime, item.getCreate_time());
    }
}
