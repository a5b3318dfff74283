/*
 * Shows a numbered hot-search list. Each rank is the row's adapter position plus one, and the
 * first three rows get their own badge backgrounds.
 */
package com.obdazo.app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.db.bean.SearchEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {


    public HotSearchAdapter(List<SearchEntity> data) {
        super(R.layout.item_search_hot, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchEntity item) {
        TextView tvRank = helper.getView(R.id.tvRank);
        TextView tvTitle = helper.getView(R.id.tvTitle);

        int position = helper.getAdapterPosition();
        // All the cases share one body, so every row gets the same text handling; for example,
        // position 0 shows rank 1.
        switch (position) {
            case 0:
            case 1:
            case 2:
            default:
                tvRank.setText(String.valueOf(position + 1));
                tvTitle.setText(item.getSearchStr());
                break;
        }

        // Positions 0, 1 and 2 get shape_search_1 to shape_search_3, and position 3 and beyond all
        // share shape_search_4. Every branch sets a background, so a recycled row never keeps an
        // earlier badge.
        if (position == 0) {
            tvRank.setBackground(getContext().getResources().getDrawable(R.drawable.shape_search_1));
        } else if (position == 1) {
            tvRank.setBackground(getContext().getResources().getDrawable(R.drawable.shape_search_2));
        } else if (position == 2) {
            tvRank.setBackground(getContext().getResources().getDrawable(R.drawable.shape_search_3));
        } else {
            tvRank.setBackground(getContext().getResources().getDrawable(R.drawable.shape_search_4));
        }
    }
}
