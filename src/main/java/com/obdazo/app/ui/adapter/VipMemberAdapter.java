/*
 * Binds each VipEntity row of a member list: the avatar is cropped to a circle with a default
 * image while loading or missing, then the account name and mobile number are shown. The tvOpen
 * button is registered as a child click target so the adapter's child-click listener receives its
 * taps, and it is hidden on every row when isSuper is set.
 */
package com.obdazo.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.VipEntity;
import com.obdazo.app.utils.GlideUtils;

import java.util.List;

public class VipMemberAdapter extends BaseQuickAdapter<VipEntity, BaseViewHolder> {

    /**
     * Read on each convert call, so a change only shows on rows bound or refreshed afterwards.
     */
    public boolean isSuper = false;

    public VipMemberAdapter(List<VipEntity> data, boolean isSuper) {
        super(R.layout.item_vip_memeber, data);
        this.isSuper = isSuper;
        addChildClickViewIds(R.id.tvOpen);
    }

    @Override
    public void convert(BaseViewHolder helper, VipEntity item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        GlideUtils.loadCircleCrop(item.getHead_img(), ivPic, R.mipmap.default_avatar);
        helper.setText(R.id.tvNickname, item.getAccount());
        helper.setText(R.id.tvPhone, item.getMobile());
        TextView tvOpen = helper.getView(R.id.tvOpen);
        if (isSuper)
            tvOpen.setVisibility(View.GONE);
        else
            tvOpen.setVisibility(View.VISIBLE);
    }
}
