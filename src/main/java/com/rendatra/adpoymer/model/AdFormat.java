package com.rendatra.adpoymer.model;

public enum AdFormat {
    banner, //banner
    open, //开屏
    insert,//插屏
    natives,//原生
    videos;//激励

    AdFormat() {
    }

}
