/*
 * Lists ranking entries with a circular avatar, a username and a coin figure.
 */
package com.obdazo.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.RankEntity;
import com.obdazo.app.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {

    public RankListAdapter(List<RankEntity> data) {
        super(R.layout.item_rank_list, data);
    }


    @Override
    public void convert(BaseViewHolder helper, RankEntity item) {
        // The rank is the adapter position plus 4, so the first row reads 4 and position 2 reads
        // 6.
        helper.setText(R.id.tvRank, String.valueOf(helper.getAdapterPosition() + 4));
        ImageView ivPic = helper.getView(R.id.ivPic);
        // Avatars are cropped to a circle, with default_avatar as the fallback.
        GlideUtils.loadCircleCrop(item.getHead_img(), ivPic, R.mipmap.default_avatar);
        helper.setText(R.id.tvName, item.getUsername());
        helper.setText(R.id.tvJifen, item.getNo_get_coin());
    }
}
