package com.rendatra.adpoymer.model;

import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

public class LyContentAdData {

    public ContentAdData contentAdData;

    public int lyAdType;

    public View lyView;

    public ContentAdData getContentAdData() {
        return contentAdData;
    }

    public int getLyAdType() {
        return lyAdType;
    }

    public View getLyView() {
        return lyView;
    }

    public void setContentAdData(ContentAdData contentAdData) {
        this.contentAdData = contentAdData;
    }

    public void setLyAdType(int lyAdType) {
        this.lyAdType = lyAdType;
    }

    public void setLyView(View lyView) {
        this.lyView = lyView;
    }
}
