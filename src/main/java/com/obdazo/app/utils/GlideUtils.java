package com.obdazo.app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every loader reads mImageView.getContext() first, so mImageView must be non-null. The same
 * defaultImg is passed to both placeholder and error.
 */
public class GlideUtils {

    /**
     * 加载普通的图片
     *
     * @param imgid
     * @param mImageView
     * @param defaultImg
     */
    public static void loadImageView(int imgid, ImageView mImageView, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg)
                .error(defaultImg);

        Glide.with(mImageView.getContext())
                .load(imgid)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 加载普通的图片
     *
     * @param imgUrl
     * @param mImageView
     * @param defaultImg
     */
    public static void loadImageView(String imgUrl, ImageView mImageView, int defaultImg) {
        // Unlike the resource-id overload, this chain also calls centerCrop() before error.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg)
                .centerCrop()
                .error(defaultImg);

        Glide.with(mImageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 将图片转换成圆形
     *
     * @param imgUrl
     * @param mImageView
     * @param defaultImg
     */
    public static void loadCircleCrop(String imgUrl, ImageView mImageView, int defaultImg) {

        // A separate RequestOptions from circleCropTransform() is applied after the shared options.
        RequestOptions bitmapTransform = RequestOptions.circleCropTransform();

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg)
                .error(defaultImg);

        Glide.with(mImageView.getContext())
                .load(imgUrl)
                .apply(options)
                .apply(bitmapTransform)
                .into(mImageView);
    }

    /**
     * 将图片转换成圆形
     *
     * @param bitmap
     * @param mImageView
     * @param defaultImg
     */
    public static void loadCircleCrop(Bitmap bitmap, ImageView mImageView, int defaultImg) {

        RequestOptions bitmapTransform = RequestOptions.circleCropTransform();

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg)
                .error(defaultImg);

        Glide.with(mImageView.getContext())
                .load(bitmap)
                .apply(options)
                .apply(bitmapTransform)
                .into(mImageView);
    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl
     * @param mImageView
     * @param defaultImg
     */
    public static void loadRoundedCorners(String imgUrl, ImageView mImageView, float round, int defaultImg) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg)
                .error(defaultImg);

        // round is passed through SizeUtils.dp2px before RoundedCorners receives it, and both
        // transformations are given together in one transform call.
        Glide.with(mImageView.getContext())
                .load(imgUrl)
                .apply(options)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(round)))
                .into(mImageView);
    }
}
