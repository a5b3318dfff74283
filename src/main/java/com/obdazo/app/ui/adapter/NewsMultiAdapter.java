/*
 * Chooses a layout for each news item. getItemType returns the item's own getmType value, and the
 * base adapter draws the row with whichever registered provider has a matching item type.
 */
package com.obdazo.app.ui.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.obdazo.app.model.NewsData;
import com.obdazo.app.ui.provider.NewsAdProvider;
import com.obdazo.app.ui.provider.NewsImage1BigProvider;
import com.obdazo.app.ui.provider.NewsImage1SmallProvider;
import com.obdazo.app.ui.provider.NewsImage3SmallProvider;

import java.util.List;

/**
 * Description: 新闻多布局adapter
 */
public class NewsMultiAdapter extends BaseProviderMultiAdapter<NewsData> {

    public NewsMultiAdapter(List<NewsData> items) {
        super(items);

        // Each item's getmType must equal the item type of one of these four providers for the
        // item to have a layout.
        addItemProvider(new NewsImage1SmallProvider());
        addItemProvider(new NewsImage1BigProvider());
        addItemProvider(new NewsImage3SmallProvider());
        addItemProvider(new NewsAdProvider());
    }

    @Override
    public int getItemType(List<? extends NewsData> data, int position) {
        return data.get(position).getmType();
    }
}
