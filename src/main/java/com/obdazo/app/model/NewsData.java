package com.obdazo.app.model;

import android.view.View;

/**
 * A merchant of /v1/merchant. mType picks the row layout (1, 2, 3; 4 is an ad row); create_time is in milliseconds.
 */
public class NewsData {
    public int id;
    public String shop_name;
    public String shop_logo;
    public String shop_img1;
    public String shop_img2;
    public long create_time;
    public int mType;

    /**
     * The native ad view of an ad row (mType 4), never sent by the server.
     */
    public transient View adView;

    public NewsData() {
    }

    public NewsData(int mType) {
        this.mType = mType;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_img1() {
        return shop_img1;
    }

    public String getShop_img2() {
        return shop_img2;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getmType() {
        return mType;
    }
}
