package com.obdazo.app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import f.e.a.a.u;
import f.f.a.b;
import f.f.a.m.p.j_2;
import f.f.a.m.r.d.i_2;
import f.f.a.m.r.d.z;
import f.f.a.q.f_2;

/**
 * Every loader reads mImageView.getContext() first, so mImageView must be non-null. The same
 * defaultImg is passed to both V and k.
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
        f_2 options = new f_2()
                .h(j_2.a_4)
                .V(defaultImg)
                .k(defaultImg);

        b.u(mImageView.getContext())
                .j(imgid)
                .a(options)
                .v0(mImageView);
    }

    /**
     * 加载普通的图片
     *
     * @param imgUrl
     * @param mImageView
     * @param defaultImg
     */
    public static void loadImageView(String imgUrl, ImageView mImageView, int defaultImg) {
        // Unlike the resource-id overload, this chain also calls c() before k.
        f_2 options = new f_2()
                .h(j_2.a_4)
                .V(defaultImg)
                .c()
                .k(defaultImg);

        b.u(mImageView.getContext())
                .k(imgUrl)
                .a(options)
                .v0(mImageView);
    }

    /**
     * 将图片转换成圆形
     *
     * @param imgUrl
     * @param mImageView
     * @param defaultImg
     */
    public static void loadCircleCrop(String imgUrl, ImageView mImageView, int defaultImg) {

        // A separate f_2 from k0() is applied after the shared options.
        f_2 bitmapTransform = f_2.k0();

        f_2 options = new f_2()
                .h(j_2.a_4)
                .V(defaultImg)
                .k(defaultImg);

        b.u(mImageView.getContext())
                .k(imgUrl)
                .a(options)
                .a(bitmapTransform)
                .v0(mImageView);
    }

    /**
     * 将图片转换成圆形
     *
     * @param bitmap
     * @param mImageView
     * @param defaultImg
     */
    public static void loadCircleCrop(Bitmap bitmap, ImageView mImageView, int defaultImg) {

        f_2 bitmapTransform = f_2.k0();

        f_2 options = new f_2()
                .h(j_2.a_4)
                .V(defaultImg)
                .k(defaultImg);

        b.u(mImageView.getContext())
                .i(bitmap)
                .a(options)
                .a(bitmapTransform)
                .v0(mImageView);
    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl
     * @param mImageView
     * @param defaultImg
     */
    public static void loadRoundedCorners(String imgUrl, ImageView mImageView, float round, int defaultImg) {

        f_2 options = new f_2()
                .h(j_2.a_4)
                .V(defaultImg)
                .k(defaultImg);

        // round is passed through u.a before z receives it, and i_2 and z are given together in
        // one i0 call.
        b.u(mImageView.getContext())
                .k(imgUrl)
                .a(options)
                .i0(new i_2(), new z(u.a(round)))
                .v0(mImageView);
    }
}
