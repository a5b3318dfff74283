package com.obdazo.app.ui.adapter;

import com.obdazo.app.R;
import com.obdazo.app.model.BannerEntity;
import com.obdazo.app.utils.GlideUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The carousel pictures, loaded from each banner's image URL.
 */
public class ImageNetAdapter extends BannerImageAdapter<BannerEntity> {

    public ImageNetAdapter(List<BannerEntity> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerEntity data, int position, int size) {
        GlideUtils.loadImageView(data.getImg(), holder.imageView, R.drawable.pic_default);
    }
}
