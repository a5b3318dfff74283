// Stand-in for the Baidu mobads SDK: one native ad. Texts are plain placeholders and it carries
// no images; impression and click are reported by the caller through it.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final int index;

    NativeResponse(int index) {
        this.index = index;
    }

    public String getTitle() {
        return "百度广告 " + index;
    }

    public String getDesc() {
        return "百度原生广告占位";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getAdLogoUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }
}
