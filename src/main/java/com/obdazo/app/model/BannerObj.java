package com.obdazo.app.model;

import java.util.List;

/**
 * The /v1/slider answer: banner for the home page, business for the store page.
 */
public class BannerObj {
    public List<BannerEntity> banner;
    public List<BannerEntity> business;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<BannerEntity> getBusiness() {
        return business;
    }
}
