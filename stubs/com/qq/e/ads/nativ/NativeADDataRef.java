// Stand-in for the Tencent GDT SDK (com.qq.e): one ad of the legacy native API. Texts are plain
// placeholders, no images; exposure and click are reported by the caller through it.
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeADDataRef {
    private final int index;

    NativeADDataRef(int index) {
        this.index = index;
    }

    public String getTitle() {
        return "GDT 广告 " + index;
    }

    public String getDesc() {
        return "GDT 原生广告占位";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAPP() {
        return false;
    }

    public void onExposured(View view) {
    }

    public void onClicked(View view) {
    }
}
