/*
 * Binds one news item to a three-picture row, used for view type 1. convert builds a nested
 * three-column grid inside the row, fills it with the shop logo and the two shop images through
 * NewsPicAdapter, and sets the title from the shop name. A tap on any picture in the grid is
 * passed to the outer multi-type adapter's item click listener with the row's position. That way a
 * picture tap acts like a tap on the row itself rather than being handled by the inner grid.
 */
package com.obdazo.app.ui.provider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdazo.app.R;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.ui.adapter.NewsPicAdapter;
import com.obdazo.app.view.RecycleGridDivider;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

public class NewsImage3SmallProvider extends BaseItemProvider<NewsData> {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ly_news_3_small;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsData container) {

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // A new three-span vertical grid manager is set on every bind, replacing the one left by
        // the previous item bound to this recycled row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecycleGridDivider divider = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        // Rows are recycled, so the 10dp divider is added only on the first bind; without this
        // check each rebind would stack another gap between the pictures.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(divider);
        }
        // Always three entries in this fixed order: logo, image 1, then image 2.
        ArrayList<String> maps = new ArrayList<>();
        maps.add(container.getShop_logo());
        maps.add(container.getShop_img1());
        maps.add(container.getShop_img2());
        NewsPicAdapter mAdapter = new NewsPicAdapter(maps);
        recyclerView.setAdapter(mAdapter);

        // The outer adapter is captured here so the inner click listener can reach the list this
        // row belongs to.
        final BaseProviderMultiAdapter multiAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Nothing happens when the outer adapter or its listener is missing. The position
                // passed on is the row's position read at click time, not the index of the tapped
                // picture.
                if (multiAdapter != null && multiAdapter.getOnItemClickListener() != null)
                    multiAdapter.getOnItemClickListener().onItemClick(multiAdapter, view, helper.getPosition());
            }
        });
        helper.setText(R.id.title, container.getShop_name());
    }


    public NewsImage3SmallProvider setmType(int mType) {
        return this;
    }
}
