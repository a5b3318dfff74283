/*
 * Binds IntegralEntity records to item_integral_list rows.
 */
package com.obdazo.app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.IntegralEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class IntegralListAdapter extends BaseQuickAdapter<IntegralEntity, BaseViewHolder> {

    public IntegralListAdapter(List<IntegralEntity> data) {
        super(R.layout.item_integral_list, data);

    }


    @Override
    public void convert(BaseViewHolder helper, IntegralEntity item) {

        // Content fills tvType and title fills tvNum, so renaming or moving those ids changes
        // which entity field appears where.
        helper.setText(R.id.tvType, item.getContent());
        helper.setText(R.id.tvTime, item.getCtime());
        helper.setText(R.id.tvNum, item.getTitle());
    }
}
